/*
 * Holds typed references to the card_form views so callers reach them through fields instead of
 * repeated lookups. Either inflate overload creates the view tree and passes its root to bind.
 * bind can also be called directly on a root inflated elsewhere. It finds the eight child views by
 * ID and stops with a NullPointerException at the first one that is absent, and only then builds
 * the holder. The root must be a ConstraintLayout and each child must match its field's type, or a
 * cast throws ClassCastException.
 */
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class CardFormBinding implements ViewBinding {
    /**
     * Root of the inflated tree; it is private and reached only through getRoot, which is the view
     * to place in a window or container.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    @androidx.annotation.NonNull
    public final MaterialButton primaryButton;

    @androidx.annotation.NonNull
    public final MaterialButton secondaryButton;

    @androidx.annotation.NonNull
    public final CardView cardView;

    @androidx.annotation.NonNull
    public final EditText inputField;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    /**
     * Bound from R.id.details_layout, not from an ID matching the field name.
     */
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    /**
     * Bound from R.id.label_text; if several views under the root carry that ID, the first one
     * found in child order is used.
     */
    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * Only bind calls this, and only after every lookup has succeeded, so no field of an existing
     * instance is null.
     */
    private CardFormBinding(@androidx.annotation.NonNull ConstraintLayout root,
                            @androidx.annotation.NonNull MaterialButton primaryButton,
                            @androidx.annotation.NonNull MaterialButton secondaryButton,
                            @androidx.annotation.NonNull CardView cardView,
                            @androidx.annotation.NonNull EditText inputField,
                            @androidx.annotation.NonNull ImageView iconView,
                            @androidx.annotation.NonNull LinearLayout contentLayout,
                            @androidx.annotation.NonNull TextView titleText,
                            @androidx.annotation.NonNull TextView subtitleText) {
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
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static CardFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not turned into LayoutParams; whoever
        // adds the root to a container supplies them.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardFormBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                          @androidx.annotation.Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflates with attachToRoot false even when attachToParent is true, so the new root comes
        // back rather than the parent, which is what bind needs; a non-null parent still gives the
        // root LayoutParams.
        View root = inflater.inflate(R.layout.card_form, parent, false);
        // When true, parent must be non-null, or addView throws NullPointerException after
        // inflation has already happened.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardFormBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reassigned before each lookup so the failure message names the ID that was just
        // looked up.
        int id;
        id = R.id.primary_button;
        // findChildViewById searches the views beneath rootView, not rootView itself, and returns
        // null when no view matches.
        MaterialButton primaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (primaryButton == null) {
            // Example: if primary_button is absent, the message is the fixed prefix followed by
            // the full resource name in the form package:id/primary_button, and none of the later
            // lookups run.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.secondary_button;
        MaterialButton secondaryButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        if (secondaryButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.card_view;
        CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.input_field;
        EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.form_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.details_layout;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.form_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.label_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast last, so a root of the wrong type is reported only after all eight
        // children have been found.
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
