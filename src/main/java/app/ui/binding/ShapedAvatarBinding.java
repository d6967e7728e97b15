/*
 * Binds the shaped_avatar layout: a LinearLayout root holding a ShapeableImageView and two
 * TextViews. inflate builds the tree and defers to bind. bind resolves the avatar, then the title,
 * then the subtitle, and fails fast with a NullPointerException naming the first missing ID. A
 * binding is created only once all three are found and the root cast succeeds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ShapedAvatarBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Typed as ShapeableImageView, so a plain ImageView under R.id.avatar_image makes the cast in
     * bind throw ClassCastException.
     */
    @androidx.annotation.NonNull
    public final ShapeableImageView avatarImage;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    private ShapedAvatarBinding(@androidx.annotation.NonNull LinearLayout root,
                                @androidx.annotation.NonNull ShapeableImageView avatarImage,
                                @androidx.annotation.NonNull TextView titleText,
                                @androidx.annotation.NonNull TextView subtitleText) {
        this.root = root;
        this.avatarImage = avatarImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ShapedAvatarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Gives an unattached root without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ShapedAvatarBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                              @androidx.annotation.Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot false keeps the returned view the layout root; a non-null parent still
        // gives that root LayoutParams from the parent.
        View root = inflater.inflate(R.layout.shaped_avatar, parent, false);
        // addView on a null parent throws NullPointerException, so attachToParent true needs a
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ShapedAvatarBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.avatar_image;
        ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
        if (avatarImage == null) {
            // Example: without avatar_image, the message ends with a resource name of the form
            // package:id/avatar_image, and the title and subtitle are never looked up.
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.avatar_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.avatar_subtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Because rootView is cast last, a root of another type fails only after the three
        // children were found.
        return new ShapedAvatarBinding((LinearLayout) rootView, avatarImage, titleText, subtitleText);
    }
}
