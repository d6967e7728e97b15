/*
 * Ties the text_image layout's two labels and image to typed fields. bind looks them up in order
 * and builds the binding only when all three exist. Otherwise it throws a NullPointerException
 * naming the first missing id, and inflate creates the layout and then defers to bind.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class TextImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView firstLabel;

    /**
     * Bound from R.id.icon, an id shared in name with the icon of the image-text row layout.
     */
    @NonNull
    public final ImageView image;

    /**
     * Bound from R.id.textImageLabel rather than an id named after the field.
     */
    @NonNull
    public final TextView secondLabel;

    private TextImageBinding(@NonNull RelativeLayout rootView, @NonNull TextView firstLabel,
            @NonNull ImageView image, @NonNull TextView secondLabel) {
        this.rootView = rootView;
        this.firstLabel = firstLabel;
        this.image = image;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that the layout root is returned; with attachToParent true,
        // parent must be non-null, because addView is then called on it.
        View root = inflater.inflate(R.layout.text_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextImageBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id left in id for the error below.
        int id;
        missingId:
        {
            id = R.id.firstLabel;
            TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
            if (firstLabel == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.textImageLabel;
            TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
            if (secondLabel == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout.
            return new TextImageBinding((RelativeLayout) rootView, firstLabel, image, secondLabel);
        }
        // Reached only through a break; for example, a missing second label reports a name ending
        // in id/textImageLabel.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
