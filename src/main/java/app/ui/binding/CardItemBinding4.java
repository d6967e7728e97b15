/*
 * Holds typed references to the four child views of the card_item layout and to its CardView root,
 * so callers reach them without repeated lookups. Either inflate overload builds the tree from
 * R.layout.card_item and hands the root to bind. bind looks up each child by id in a fixed order
 * and throws a NullPointerException naming the first id not found. The fields are final and set
 * once in the private constructor, so a binding keeps pointing at the one tree it was bound to.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class CardItemBinding4 implements ViewBinding {

    /**
     * bind casts the passed view to CardView to fill this field, so binding a root of any other
     * class fails with a ClassCastException.
     */
    @androidx.annotation.NonNull
    private final CardView rootView;


    @androidx.annotation.NonNull
    public final ImageView iconImage;


    @androidx.annotation.NonNull
    public final ImageView thumbImage;


    @androidx.annotation.NonNull
    public final TextView titleText;


    @androidx.annotation.NonNull
    public final View divider;

    private CardItemBinding4(
            @androidx.annotation.NonNull CardView rootView,
            @androidx.annotation.NonNull ImageView iconImage,
            @androidx.annotation.NonNull ImageView thumbImage,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull View divider) {
        this.rootView = rootView;
        this.iconImage = iconImage;
        this.thumbImage = thumbImage;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @androidx.annotation.NonNull
    public CardView getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static CardItemBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any parent's
        // LayoutParams, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static CardItemBinding4 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                            @androidx.annotation.Nullable android.view.ViewGroup parent,
                                            boolean attachToParent) {
        // attachToRoot is always false, so the inflater returns the layout root itself. Attaching,
        // when asked, happens through addView below, so a true attachToParent needs a non-null
        // parent.
        android.view.View root = inflater.inflate(R.layout.card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static CardItemBinding4 bind(@androidx.annotation.NonNull android.view.View view) {
        // id is set before each lookup, so the throw below reports the first missing view. For
        // example, if thumb_image is absent, icon_image succeeds, id holds R.id.thumb_image, and
        // the message names thumb_image even when later ids are also absent.
        int id = R.id.icon_image;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage != null) {
            id = R.id.thumb_image;
            ImageView thumbImage = (ImageView) ViewBindings.findChildViewById(view, id);
            if (thumbImage != null) {
                id = R.id.card_title_text;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                if (titleText != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(view, id);
                    if (divider != null) {
                        return new CardItemBinding4((CardView) view, iconImage, thumbImage, titleText, divider);
                    }
                }
            }
        }
        // id still holds the id of the view that was not found
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
