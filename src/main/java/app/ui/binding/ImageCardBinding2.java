/*
 * Binds the image_card_2 layout, with a RelativeLayout root, to its image and included toolbar.
 * bind looks up the image and then the toolbar by ID, wraps the toolbar in a ToolbarBinding, and
 * throws naming the first absent ID; both inflate calls end in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ImageCardBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ToolbarBinding includedView;

    private ImageCardBinding2(@NonNull RelativeLayout root,
            @NonNull ImageView image, @NonNull ToolbarBinding includedView) {
        this.root = root;
        this.image = image;
        this.includedView = includedView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCardBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params here; attaching is done by addView, which needs
        // parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.image_card_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCardBinding2 bind(@NonNull View rootView) {
        // Set before each lookup; the image is checked first, so with both views absent only
        // card_image is named.
        int id;
        missingId: {
            id = R.id.card_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // Called only once the toolbar view exists; failures inside it are not reported
            // through id.
            ToolbarBinding includedViewBinding = ToolbarBinding.bind(includedView);

            // A root that is not a RelativeLayout makes this cast throw.
            return new ImageCardBinding2((RelativeLayout) rootView, image, includedViewBinding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
