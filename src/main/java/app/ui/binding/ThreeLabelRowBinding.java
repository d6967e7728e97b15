/*
 * Gives typed access to the three_label_row layout: a LinearLayout root holding three text views.
 * bind casts the root, then checks the three text ids in order and throws naming the first one
 * absent. The root is exposed both through getRoot and as the public container field, and the
 * inflate methods create the layout before handing its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Fields are final and set once, so a binding keeps the same four views for as long as it lives.
 */
public final class ThreeLabelRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * The same view as root, passed twice by bind, so it gives public access to the row's layout
     * object.
     */
    @androidx.annotation.NonNull
    public final LinearLayout container;

    @androidx.annotation.NonNull
    public final TextView textOne;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    @androidx.annotation.NonNull
    public final TextView textThree;

    /**
     * Private, so only bind, having checked every child, can create a binding.
     */
    private ThreeLabelRowBinding(
        @androidx.annotation.NonNull LinearLayout root,
        @androidx.annotation.NonNull LinearLayout container,
        @androidx.annotation.NonNull TextView textOne,
        @androidx.annotation.NonNull TextView textTwo,
        @androidx.annotation.NonNull TextView textThree
    ) {
        this.root = root;
        this.container = container;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ThreeLabelRowBinding bind(@androidx.annotation.NonNull View view) {
        // Cast before any lookup, so a root of another type fails with ClassCastException before
        // the three text ids are checked.
        LinearLayout container = (LinearLayout) view;
        // id stays at the last value tried; if row_text_three is missing, the first two succeed
        // and the message names row_text_three.
        int id = R.id.row_text_one;
        TextView textOne = (TextView) ViewBindings.findChildViewById(view, id);
        if (textOne != null) {
            id = R.id.row_text_two;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(view, id);
            if (textTwo != null) {
                id = R.id.row_text_three;
                TextView textThree = (TextView) ViewBindings.findChildViewById(view, id);
                if (textThree != null) {
                    // container fills both root and the container field.
                    return new ThreeLabelRowBinding(container, container, textOne, textTwo, textThree);
                }
            }
        }
        // getResourceName renders the failing id in package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ThreeLabelRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ThreeLabelRowBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so inflate returns the row's own root; any attaching
        // happens through addView below.
        View root = inflater.inflate(R.layout.three_label_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
