/*
 * Wraps the image_text layout's LinearLayout root together with its icon and label views. inflate
 * creates the tree and bind resolves the two children by ID, throwing NullPointerException on the
 * first missing one. A returned binding therefore has both child fields set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ImageTextBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final ImageView iconView;

    @androidx.annotation.NonNull
    public final TextView labelText;

    private ImageTextBinding(@androidx.annotation.NonNull LinearLayout root,
                             @androidx.annotation.NonNull ImageView iconView,
                             @androidx.annotation.NonNull TextView labelText) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root is returned unattached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ImageTextBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                           @androidx.annotation.Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // Inflated unattached so that the root, not the parent, reaches bind; addView below
        // attaches it on request and needs a non-null parent.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ImageTextBinding bind(@androidx.annotation.NonNull View rootView) {
        int id;
        id = R.id.item_icon;
        // Only views beneath rootView are searched; null here means no child carries
        // R.id.item_icon.
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.item_label;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // If rootView is not a LinearLayout, this cast throws ClassCastException, after both
        // children have been found.
        return new ImageTextBinding((LinearLayout) rootView, iconView, labelText);
    }
}
