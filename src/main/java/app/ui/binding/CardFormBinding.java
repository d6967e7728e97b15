package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import o1.b_2;
import o1.c_2;
import tj.itservice.banking.R;

/**
 * Holds the root and eight child views of the card_form layout, found once in bind. The root is a
 * ConstraintLayout, unlike most sibling bindings.
 */
public final class CardFormBinding implements b_2 {
    @androidx.annotation.o0_2
    private final ConstraintLayout root;

    @androidx.annotation.o0_2
    public final MaterialButton primaryButton;

    @androidx.annotation.o0_2
    public final MaterialButton secondaryButton;

    @androidx.annotation.o0_2
    public final CardView cardView;

    @androidx.annotation.o0_2
    public final EditText inputField;

    @androidx.annotation.o0_2
    public final ImageView iconView;

    @androidx.annotation.o0_2
    public final LinearLayout contentLayout;

    @androidx.annotation.o0_2
    public final TextView titleText;

    @androidx.annotation.o0_2
    public final TextView subtitleText;

    private CardFormBinding(@androidx.annotation.o0_2 ConstraintLayout root,
                            @androidx.annotation.o0_2 MaterialButton primaryButton,
                            @androidx.annotation.o0_2 MaterialButton secondaryButton,
                            @androidx.annotation.o0_2 CardView cardView,
                            @androidx.annotation.o0_2 EditText inputField,
                            @androidx.annotation.o0_2 ImageView iconView,
                            @androidx.annotation.o0_2 LinearLayout contentLayout,
                            @androidx.annotation.o0_2 TextView titleText,
                            @androidx.annotation.o0_2 TextView subtitleText) {
        this.root = root;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.cardView = cardView;
        this.inputField = inputField;
        this.iconView = iconView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.o0_2
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.o0_2
    public static CardFormBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.o0_2
    public static CardFormBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater,
                                          @androidx.annotation.q0_2 ViewGroup parent,
                                          boolean attachToParent) {
        // The parent only supplies layout params and is not attached here. That keeps attaching
        // and binding the same for both inflate overloads.
        View root = inflater.inflate(R.layout.card_form, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.o0_2
    public static CardFormBinding bind(@androidx.annotation.o0_2 View rootView) {
        // Reusing one id variable lets each error message name the view that failed.
        int id;
        id = R.id.primary_button;
        // Lookups run in field order and stop at the first null. A view of another type fails the
        // cast with ClassCastException rather than the NullPointerException below.
        MaterialButton primaryButton = (MaterialButton) c_2.a(rootView, id);
        if (primaryButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.secondary_button;
        MaterialButton secondaryButton = (MaterialButton) c_2.a(rootView, id);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.card_view;
        CardView cardView = (CardView) c_2.a(rootView, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.input_field;
        EditText inputField = (EditText) c_2.a(rootView, id);
        if (inputField == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.form_icon;
        ImageView iconView = (ImageView) c_2.a(rootView, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // details_layout is also bound in SwipeListBinding, so renaming it in one layout file
        // affects both bindings.
        id = R.id.details_layout;
        LinearLayout contentLayout = (LinearLayout) c_2.a(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.form_title;
        TextView titleText = (TextView) c_2.a(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // label_text is bound here as subtitleText, while SwitchRowBinding binds the same id as
        // labelText.
        id = R.id.label_text;
        TextView subtitleText = (TextView) c_2.a(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the layout's root is not a ConstraintLayout.
        return new CardFormBinding((ConstraintLayout) rootView,
                primaryButton,
                secondaryButton,
                cardView,
                inputField,
                iconView,
                contentLayout,
                titleText,
                subtitleText);
    }
}
