/*
 * Binds a ConstraintLayout root holding an icon ImageView and a title TextView, and fails fast if
 * either is absent. Inflation passes through bind, which checks the icon first and then the title.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ImageTextBinding3 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    private ImageTextBinding3(
            @NonNull ConstraintLayout rootLayout,
            @NonNull ImageView iconImage,
            @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImageTextBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attachToRoot false so that the returned view is the layout's own root,
        // which bind expects. Adding it to parent happens afterwards and needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.image_text_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding3 bind(@NonNull View rootView) {
        int id;
        // Each lookup stores its ID in id before searching, and a null result drops to the break.
        // The message therefore names the icon if it is absent, and names the title only when the
        // icon was found.
        missingId: {
            id = R.id.image_text_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                id = R.id.image_text_title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    // rootView must be a ConstraintLayout; the cast throws ClassCastException
                    // otherwise, and it runs only after both children were found.
                    return new ImageTextBinding3(
                            (ConstraintLayout) rootView,
                            iconImage,
                            titleText);
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
