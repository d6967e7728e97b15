package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import o1.b_2;
import o1.c_2;
import tj.itservice.banking.R;

/**
 * Holds the icon and label of the image_text layout, found once in bind. Both fields are always
 * set after construction.
 */
public final class ImageTextBinding implements b_2 {
    @androidx.annotation.o0_2
    private final LinearLayout root;

    @androidx.annotation.o0_2
    public final ImageView iconView;

    @androidx.annotation.o0_2
    public final TextView labelText;

    private ImageTextBinding(@androidx.annotation.o0_2 LinearLayout root,
                             @androidx.annotation.o0_2 ImageView iconView,
                             @androidx.annotation.o0_2 TextView labelText) {
        this.root = root;
        this.iconView = iconView;
        this.labelText = labelText;
    }

    @Override
    @androidx.annotation.o0_2
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.o0_2
    public static ImageTextBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater) {
        // With no parent, the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.o0_2
    public static ImageTextBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater,
                                           @androidx.annotation.q0_2 ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only supplies layout params and is never attached by the inflater here.
        View root = inflater.inflate(R.layout.image_text, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.o0_2
    public static ImageTextBinding bind(@androidx.annotation.o0_2 View rootView) {
        int id;
        id = R.id.item_icon;
        // Binding stops at the first null lookup, naming that id in the message.
        ImageView iconView = (ImageView) c_2.a(rootView, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.item_label;
        TextView labelText = (TextView) c_2.a(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout or this cast throws.
        return new ImageTextBinding((LinearLayout) rootView, iconView, labelText);
    }
}
