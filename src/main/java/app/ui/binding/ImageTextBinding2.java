/*
 * Binds the image_text layout, a LinearLayout root with an icon image and title and subtitle text
 * views. It checks all three by id, in that order, before exposing them, and both inflate
 * overloads delegate to bind.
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


public final class ImageTextBinding2 implements ViewBinding {
    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    private final LinearLayout root;

    private ImageTextBinding2(
            @NonNull LinearLayout root,
            @NonNull ImageView imageIcon,
            @NonNull TextView textTitle,
            @NonNull TextView textSubtitle) {
        this.root = root;
        this.imageIcon = imageIcon;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View root) {
        // id is updated ahead of each lookup, so a missing text_title leaves it at
        // R.id.text_title, and text_subtitle is not searched.
        int id = R.id.image_icon;
        ImageView imageIcon = ViewBindings.findChildViewById(root, id);
        if (imageIcon != null) {
            id = R.id.text_title;
            TextView textTitle = ViewBindings.findChildViewById(root, id);
            if (textTitle != null) {
                id = R.id.text_subtitle;
                TextView textSubtitle = ViewBindings.findChildViewById(root, id);
                if (textSubtitle != null) {
                    // title and subtitle are both TextViews passed by position, so this order must
                    // match the constructor. The root is cast to LinearLayout only after all
                    // lookups succeed.
                    return new ImageTextBinding2((LinearLayout) root, imageIcon, textTitle, textSubtitle);
                }
            }
        }
        // Names the first missing child through getResourceName; only one id is ever reported.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static ImageTextBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTextBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The parent may be null here; in that case no parent layout params are applied to the
        // root.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        // Attaching requires a non-null parent, and the binding's root stays the inflated view
        // either way.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
