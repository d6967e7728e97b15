/*
 * Binds the three_text_row layout, a LinearLayout root holding three TextViews. Each inflate path
 * hands the root to bind, which resolves firstText, secondText and thirdText in that order. bind
 * returns a binding only when all three exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ThreeTextRowBinding implements ViewBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    private final LinearLayout root;

    private ThreeTextRowBinding(@NonNull LinearLayout root,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText) {
        this.root = root;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @NonNull
    public static ThreeTextRowBinding bind(@NonNull View view) {
        // The lookup order fixes which id is reported. For example, if secondText and thirdText
        // are both absent, firstText succeeds, the check on secondText fails, and the message
        // names secondText only.
        int id = R.id.firstText;
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
        if (firstText != null) {
            id = R.id.secondText;
            TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
            if (secondText != null) {
                id = R.id.thirdText;
                TextView thirdText = (TextView) ViewBindings.findChildViewById(view, id);
                if (thirdText != null) {
                    // The root is cast only after all three children are found. A root that is not
                    // a LinearLayout throws ClassCastException here.
                    return new ThreeTextRowBinding((LinearLayout) view, firstText, secondText, thirdText);
                }
            }
        }
        // Reached only when a required child is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * With no parent, the root's layout_ attributes are not applied as LayoutParams.
     */
    @NonNull
    public static ThreeTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ThreeTextRowBinding inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent only supplies LayoutParams here. Attaching happens via addView, which needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.three_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
