/*
 * Binds the shape_image_row layout: a LinearLayout root holding a ShapeableImageView avatar and
 * title and subtitle text views. bind checks avatar, then title, then subtitle, failing on the
 * first missing one with an exception naming its resource id. The container field is not looked
 * up; it is the root itself, so container and getRoot() return one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import tj.itservice.banking.R;


public final class ShapeImageRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ShapeableImageView avatar;
    /**
     * Same instance as root, so padding, orientation or child changes made through container
     * affect the whole row.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    private ShapeImageRowBinding(
            @NonNull LinearLayout root,
            @NonNull ShapeableImageView avatar,
            @NonNull LinearLayout container,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.avatar = avatar;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ShapeImageRowBinding bind(@NonNull View rootView) {
        int avatarId = R.id.shape_image_row_avatar;
        ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, avatarId);
        if (avatar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(avatarId));
        }
        // The root cast sits between the avatar and title checks, so a non-LinearLayout root that
        // has an avatar throws ClassCastException before the text views are checked.
        LinearLayout container = (LinearLayout) rootView;
        int titleId = R.id.shape_image_row_title;
        TextView titleView = ViewBindings.findChildViewById(rootView, titleId);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(titleId));
        }
        int subtitleId = R.id.shape_image_row_subtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(subtitleId));
        }
        // container is passed for both the root and container parameters, which is how the two
        // fields come to share one view.
        return new ShapeImageRowBinding(container, avatar, container, titleView, subtitleView);
    }

    @NonNull
    public static ShapeImageRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShapeImageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the row is added before bind, so parent must be non-null and a
        // bind failure leaves the row attached.
        View root = inflater.inflate(R.layout.shape_image_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
