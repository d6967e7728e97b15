/*
 * Wraps the card_item layout: it inflates the layout, finds an icon and three text views by id,
 * and keeps them as fields next to the CardView root. Both inflate overloads end in bind, which is
 * the only caller of the private constructor. So every instance holds four non-null child views,
 * and a missing view ends in a NullPointerException instead of an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class CardItemBinding2 implements ViewBinding {
    @NonNull
    private final CardView root;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView amountText;

    /**
     * Private, so an instance exists only after bind has found all four children.
     */
    private CardItemBinding2(@NonNull CardView rootView, @NonNull ImageView iconImage,
                            @NonNull TextView titleText, @NonNull TextView subtitleText,
                            @NonNull TextView amountText) {
        this.root = rootView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflates with attach set to false even when attachToParent is true, then adds the root
        // by hand. Parent may be null only when attachToParent is false; otherwise addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardItemBinding2 bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup jump past the return to the throw. Id keeps
        // the last id tried, so if card_title_text is absent the message names card_title_text,
        // not icon_image.
        missingId: {
            id = R.id.icon_image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.card_title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.card_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.card_amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a CardView; any other root class throws
            // ClassCastException here after all four lookups pass.
            return new CardItemBinding2((CardView) rootView, iconImage, titleText, subtitleText, amountText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
