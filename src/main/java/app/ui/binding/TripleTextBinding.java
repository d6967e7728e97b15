package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import o1.b_2;
import o1.c_2;
import tj.itservice.banking.R;

/**
 * Holds the header and three text views of the triple_text layout, found once in bind. Every field
 * is set after construction.
 */
public final class TripleTextBinding implements b_2 {
    @androidx.annotation.o0_2
    private final LinearLayout root;

    /**
     * Found by the triple_header_layout id, as a child of the LinearLayout root.
     */
    @androidx.annotation.o0_2
    public final LinearLayout headerLayout;

    @androidx.annotation.o0_2
    public final TextView titleText;

    @androidx.annotation.o0_2
    public final TextView subtitleText;

    @androidx.annotation.o0_2
    public final TextView valueText;

    private TripleTextBinding(@androidx.annotation.o0_2 LinearLayout root,
                              @androidx.annotation.o0_2 LinearLayout headerLayout,
                              @androidx.annotation.o0_2 TextView titleText,
                              @androidx.annotation.o0_2 TextView subtitleText,
                              @androidx.annotation.o0_2 TextView valueText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @androidx.annotation.o0_2
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.o0_2
    public static TripleTextBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params until added.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.o0_2
    public static TripleTextBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater,
                                            @androidx.annotation.q0_2 ViewGroup parent,
                                            boolean attachToParent) {
        // The parent supplies layout params only and is not attached here. Attaching is done
        // below, so both overloads share bind.
        View root = inflater.inflate(R.layout.triple_text, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.o0_2
    public static TripleTextBinding bind(@androidx.annotation.o0_2 View rootView) {
        // One id variable is reused so each error message names the failed view.
        int id;
        id = R.id.triple_header_layout;
        // Binding stops at the first null, so only the first missing id in this order is reported.
        // A view of the wrong type throws ClassCastException instead.
        LinearLayout headerLayout = (LinearLayout) c_2.a(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.triple_title;
        TextView titleText = (TextView) c_2.a(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.triple_subtitle;
        TextView subtitleText = (TextView) c_2.a(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.triple_value;
        TextView valueText = (TextView) c_2.a(rootView, id);
        if (valueText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout or this cast throws.
        return new TripleTextBinding((LinearLayout) rootView, headerLayout, titleText, subtitleText, valueText);
    }
}
