/*
 * Inflates or binds a view tree with a RelativeLayout root that holds two CardViews, an ImageView
 * and a TextView, and exposes each of them as a final field. Both inflate overloads end in bind,
 * which looks up each required child by ID in a fixed order. It either builds the binding or
 * throws an exception naming the first ID it could not find. The root is stored twice: once as the
 * private value returned by getRoot and once as the public container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class CardPairBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final CardView firstCard;

    @NonNull
    public final CardView secondCard;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are matched by position, and firstCard and secondCard share a type, so swapping
     * them at the call in bind would compile yet wire the wrong cards.
     */
    private CardPairBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull CardView firstCard,
            @NonNull CardView secondCard,
            @NonNull ImageView iconImage,
            @NonNull RelativeLayout container,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.iconImage = iconImage;
        this.container = container;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static CardPairBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to resolve the root's layout_ attributes
        // against, so they are dropped and attaching the view is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardPairBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the inflater returns the inflated root, not the parent;
        // parent only supplies layout params here. Attaching happens below, and attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(R.layout.card_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardPairBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so when a lookup returns null and control falls to
        // the break, id still names the first missing view. For example, with both cards present
        // but no card_pair_icon, id is card_pair_icon at the break.
        missingId: {
            id = R.id.first_card;
            CardView firstCard = ViewBindings.findChildViewById(rootView, id);
            if (firstCard != null) {
                id = R.id.second_card;
                CardView secondCard = ViewBindings.findChildViewById(rootView, id);
                if (secondCard != null) {
                    id = R.id.card_pair_icon;
                    ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        // The root layout also serves as the container view.
                        RelativeLayout container = (RelativeLayout) rootView;
                        // The root has already been cast to RelativeLayout at this point, so a
                        // root of another type throws ClassCastException before the title is even
                        // looked up.
                        id = R.id.card_pair_title;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            // container is passed for both rootLayout and container, so getRoot()
                            // and the container field return the same RelativeLayout.
                            return new CardPairBinding(
                                    container,
                                    firstCard,
                                    secondCard,
                                    iconImage,
                                    container,
                                    titleText);
                        }
                    }
                }
            }
            break missingId;
        }
        // Reached only through the break; getResourceName turns the integer ID into its full
        // resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
