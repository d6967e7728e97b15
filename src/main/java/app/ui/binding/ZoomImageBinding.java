/*
 * Binds layout R.layout.zoom_image, a ConstraintLayout whose one required child is the custom
 * ZoomImageView under R.id.gC. inflate creates the tree and passes it to bind. bind returns the
 * binding, or throws a NullPointerException naming R.id.gC if that view is absent.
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

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.ZoomImageView;

public final class ZoomImageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * Set only through bind, after the lookup has shown it is non-null.
     */
    @NonNull
    public final ZoomImageView zoomView;

    private ZoomImageBinding(@NonNull ConstraintLayout root, @NonNull ZoomImageView zoomView) {
        this.root = root;
        this.zoomView = zoomView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true the parent must be non-null, because addView is called on it after
     * the view is inflated unattached.
     */
    @NonNull
    public static ZoomImageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.zoom_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZoomImageBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.gC;
            ZoomImageView zoomView = (ZoomImageView) ViewBindings.findChildViewById(rootView, id);
            if (zoomView == null) {
                break missingId;
            }

            // Casting rootView requires a ConstraintLayout root. A root of any other type fails
            // here with ClassCastException.
            return new ZoomImageBinding((ConstraintLayout) rootView, zoomView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
