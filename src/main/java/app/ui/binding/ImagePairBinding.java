/*
 * Binds the image_pair layout: a ConstraintLayout root with two ShapeableImageView children found
 * by id and kept as imageTop and imageBottom. Inflate builds the view tree and hands it to bind,
 * which checks both children before calling the private constructor, so a returned binding never
 * holds a null image.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import tj.itservice.banking.R;


public final class ImagePairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ShapeableImageView imageTop;

    @NonNull
    public final ShapeableImageView imageBottom;

    private ImagePairBinding(@NonNull ConstraintLayout rootView, @NonNull ShapeableImageView imageTop,
                            @NonNull ShapeableImageView imageBottom) {
        this.root = rootView;
        this.imageTop = imageTop;
        this.imageBottom = imageBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // Inflates detached, then adds the root to parent only when asked. Parent may be null only
        // if attachToParent is false.
        View root = inflater.inflate(R.layout.image_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run top first, then bottom. If both are missing, the exception names
            // image_top, because the first failure breaks out before image_bottom is tried.
            id = R.id.image_top;
            ShapeableImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = R.id.image_bottom;
            ShapeableImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ImagePairBinding((ConstraintLayout) rootView, imageTop, imageBottom);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
