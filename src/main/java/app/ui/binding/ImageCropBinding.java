/*
 * Binds layout R.layout.z2, a ConstraintLayout that pairs a cropping widget from the
 * com.canhub.cropper library with a ZoomImageView and several image, text and progress views.
 * inflate builds the tree, and bind resolves nine required children in a fixed order, casting each
 * to its expected type before storing it. The binding holds references only and sets no listener
 * or content, so all view behaviour is left to the code holding the instance. A missing child ends
 * bind with a NullPointerException naming the id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.canhub.cropper.CropImageView;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.ZoomImageView;

public final class ImageCropBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    /**
     * Typed as the library's CropImageView, so the view under R.id.v4 must be that class or a
     * subclass, or the cast in bind fails.
     */
    @NonNull
    public final CropImageView cropView;

    @NonNull
    public final LinearLayout controls;

    @NonNull
    public final TextView caption;

    @NonNull
    public final ImageView thumbnail;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final ImageView overlay;

    @NonNull
    public final ImageView icon;

    /**
     * The custom ZoomImageView under R.id.fC. ZoomImageBinding binds the same class under a
     * different id, R.id.gC.
     */
    @NonNull
    public final ZoomImageView zoomView;

    private ImageCropBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
        @NonNull CropImageView cropView, @NonNull LinearLayout controls, @NonNull TextView caption,
        @NonNull ImageView thumbnail, @NonNull ProgressBar progress, @NonNull ImageView overlay,
        @NonNull ImageView icon, @NonNull ZoomImageView zoomView) {
        this.root = root;
        this.image = image;
        this.cropView = cropView;
        this.controls = controls;
        this.caption = caption;
        this.thumbnail = thumbnail;
        this.progress = progress;
        this.overlay = overlay;
        this.icon = icon;
        this.zoomView = zoomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Shorthand with no parent and no attachment. With no parent the inflater cannot turn the
     * root's XML layout attributes into layout params.
     */
    @NonNull
    public static ImageCropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageCropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.z2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageCropBinding bind(@NonNull View rootView) {
        // Set before every lookup so the message names the right view. For example, if the image
        // and crop view are found but R.id.w4 is not, the message names R.id.w4's resource and not
        // an earlier id.
        int id;
        missingId: {
            id = R.id.P;
            ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.v4;
            CropImageView cropView = (CropImageView) ViewBindings.findChildViewById(rootView, id);
            if (cropView == null) {
                break missingId;
            }

            id = R.id.w4;
            LinearLayout controls = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (controls == null) {
                break missingId;
            }

            id = R.id.G4;
            TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            id = R.id.N7;
            ImageView thumbnail = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbnail == null) {
                break missingId;
            }

            id = R.id.Wj;
            ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.cl;
            ImageView overlay = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.dl;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.fC;
            ZoomImageView zoomView = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
            if (zoomView == null) {
                break missingId;
            }

            // Reached only after all nine lookups succeed. The root cast requires the inflated or
            // passed view to be a ConstraintLayout.
            return new ImageCropBinding((ConstraintLayout) rootView, image, cropView, controls, caption, thumbnail,
                progress, overlay, icon, zoomView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
