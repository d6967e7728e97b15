/*
 * Wraps the card option layout so callers reach its two buttons, check box and two text views
 * through typed final fields instead of repeated id lookups. The factories form one chain: inflate
 * forwards to inflateAttached with no parent, inflateAttached inflates R.layout.card_option and
 * passes the root to bind, and bind finds each child in a fixed order before calling the private
 * constructor. The fields hold references to the inflated views, so they stay valid for as long as
 * that view tree is in use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/** Typed binding wrapper for the card option layout. */
public final class CardOptionBinding implements ViewBinding {
    /**
     * Private so the root is read only through getRoot, which returns it as a CardView rather than
     * a plain View.
     */
    @NonNull
    private final CardView cardRoot;

    @NonNull
    public final Button buttonOne;

    @NonNull
    public final Button buttonTwo;

    @NonNull
    public final CheckBox optionCheckBox;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private CardOptionBinding(
            @NonNull CardView cardRoot,
            @NonNull Button buttonOne,
            @NonNull Button buttonTwo,
            @NonNull CheckBox optionCheckBox,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText) {
        this.cardRoot = cardRoot;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.optionCheckBox = optionCheckBox;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public CardView getRoot() {
        return cardRoot;
    }

    @NonNull
    public static CardOptionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static CardOptionBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false here, so inflate returns the layout's own root rather than
        // parent; parent only supplies layout params.
        View root = inflater.inflate(R.layout.card_option, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardOptionBinding bind(@NonNull View root) {
        // If card_button_one is found but card_button_two is not, viewId already holds
        // R.id.card_button_two at the break, so only the first absent view is named.
        int viewId = R.id.card_button_one;
        // A missing view breaks out with its id for the error below.
        missingId:
        {
            Button buttonOne = ViewBindings.findChildViewById(root, viewId);
            if (buttonOne == null) {
                break missingId;
            }
            viewId = R.id.card_button_two;
            Button buttonTwo = ViewBindings.findChildViewById(root, viewId);
            if (buttonTwo == null) {
                break missingId;
            }
            viewId = R.id.card_option_check_box;
            CheckBox optionCheckBox = ViewBindings.findChildViewById(root, viewId);
            if (optionCheckBox == null) {
                break missingId;
            }
            viewId = R.id.card_title_text;
            TextView titleText = ViewBindings.findChildViewById(root, viewId);
            if (titleText == null) {
                break missingId;
            }
            viewId = R.id.card_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(root, viewId);
            if (subtitleText == null) {
                break missingId;
            }
            // Root itself must be a CardView; another type throws ClassCastException here even
            // when all five children exist.
            return new CardOptionBinding(
                    (CardView) root,
                    buttonOne,
                    buttonTwo,
                    optionCheckBox,
                    titleText,
                    subtitleText
            );
        }
        // Reached only by a break out of missingId.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}
