/*
 * Wraps the image_text_row layout, whose root is a LinearLayout with an image child and a text
 * child. inflate and inflateWithParent inflate it and pass the root to bind. bind looks up both
 * children in order and throws naming the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ImageTextRowBinding2 implements ViewBinding {
    @NonNull
    public final ImageView image;
    /**
     * Assigned the root itself in bind rather than a looked-up child, so it is the same object
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView text;
    @NonNull
    private final LinearLayout root;

    private ImageTextRowBinding2(@NonNull LinearLayout root,
            @NonNull ImageView image,
            @NonNull LinearLayout container,
            @NonNull TextView text) {
        this.root = root;
        this.image = image;
        this.container = container;
        this.text = text;
    }

    @NonNull
    public static ImageTextRowBinding2 bind(@NonNull View view) {
        // The field image maps to id rowImage, and text maps to rowText. Field and id names
        // differ, so the layout must keep those exact ids.
        int id = R.id.rowImage;
        ImageView image = (ImageView) ViewBindings.findChildViewById(view, id);
        if (image != null) {
            // The root is cast only after the image is found. A root that is not a LinearLayout
            // throws ClassCastException here.
            LinearLayout container = (LinearLayout) view;
            id = R.id.rowText;
            TextView text = (TextView) ViewBindings.findChildViewById(view, id);
            if (text != null) {
                return new ImageTextRowBinding2((LinearLayout) view, image, container, text);
            }
        }
        // Reached only when a required child is missing; id holds its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ImageTextRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ImageTextRowBinding2 inflateWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached with the parent used only for LayoutParams. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.image_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
