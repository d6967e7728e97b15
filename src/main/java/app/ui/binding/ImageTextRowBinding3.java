/*
 * Gives typed access to the icon and label views of the image_text_row3 layout under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks up each required child in a
 * fixed order, throws on the first one missing, and only then casts the root.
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


public final class ImageTextRowBinding3 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    /**
     * Set once in the private constructor, which only bind calls after its null checks, so icon
     * and label are never null on a returned binding.
     */
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView label;

    private ImageTextRowBinding3(
            @NonNull RelativeLayout root,
            @NonNull ImageView icon,
            @NonNull TextView label) {
        this.root = root;
        this.icon = icon;
        this.label = label;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextRowBinding3 bind(@NonNull View rootView) {
        int iconId = R.id.image_text_row_icon;
        // Icon is checked before label, so when both ids are absent the exception names only the
        // icon.
        ImageView icon = ViewBindings.findChildViewById(rootView, iconId);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(iconId));
        }
        int labelId = R.id.image_text_row_label;
        TextView label = ViewBindings.findChildViewById(rootView, labelId);
        if (label == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(labelId));
        }
        // The cast runs after the child checks, so a wrong root type with valid children throws
        // ClassCastException rather than a missing-view message.
        return new ImageTextRowBinding3((RelativeLayout) rootView, icon, label);
    }

    @NonNull
    public static ImageTextRowBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextRowBinding3 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_text_row3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
