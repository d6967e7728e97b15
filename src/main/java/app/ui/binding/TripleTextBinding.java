/*
 * Binds the triple_text layout: a LinearLayout root, a nested LinearLayout header and three
 * TextViews. inflate creates the tree and bind resolves the header, title, subtitle and value by
 * ID, in that order. bind throws a NullPointerException carrying the resource name of the first
 * missing ID. Once constructed, the binding's final fields point at the same views for its whole
 * life.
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

public final class TripleTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * A LinearLayout beneath the root, bound from R.id.triple_header_layout; it is a separate view
     * from the one getRoot returns.
     */
    @androidx.annotation.NonNull
    public final LinearLayout headerLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * Bound from R.id.triple_value.
     */
    @androidx.annotation.NonNull
    public final TextView valueText;

    private TripleTextBinding(@androidx.annotation.NonNull LinearLayout root,
                              @androidx.annotation.NonNull LinearLayout headerLayout,
                              @androidx.annotation.NonNull TextView titleText,
                              @androidx.annotation.NonNull TextView subtitleText,
                              @androidx.annotation.NonNull TextView valueText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static TripleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a root that is not attached and has no LayoutParams derived from a parent.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TripleTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                            @androidx.annotation.Nullable ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot stays false so the new root, not the parent, is returned and passed to
        // bind.
        View root = inflater.inflate(R.layout.triple_text, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException after
        // inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TripleTextBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is updated before each lookup so the error message names the ID being searched.
        int id;
        id = R.id.triple_header_layout;
        // findChildViewById searches beneath rootView only and returns null when no view matches.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.triple_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.triple_subtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.triple_value;
        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
        // Example: if only triple_value is missing, the first three lookups succeed and the
        // message ends with a name of the form package:id/triple_value.
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // If rootView is not a LinearLayout, this cast throws ClassCastException after all four
        // children were found.
        return new TripleTextBinding((LinearLayout) rootView, headerLayout, titleText, subtitleText, valueText);
    }
}
