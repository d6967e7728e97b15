/*
 * Binds layout R.layout.z4, a LinearLayout root whose two ImageViews and three TextViews are found
 * by id and kept as typed fields. inflate creates the tree and calls bind. bind can also be used
 * on its own with a tree made elsewhere, as long as its root is a LinearLayout and all five ids
 * are present below it.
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


public final class ImageTextBinding5 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView valueText;

    /**
     * Private, so every instance comes from bind, which has already checked that none of these
     * views is null.
     */
    private ImageTextBinding5(@NonNull LinearLayout root, @NonNull ImageView leftIcon,
        @NonNull ImageView rightIcon, @NonNull TextView titleText, @NonNull TextView subtitleText,
        @NonNull TextView valueText) {
        this.root = root;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, adds the root to parent itself only when asked, and binds in
     * both cases. The returned object is the same whether or not the view was attached.
     */
    @NonNull
    public static ImageTextBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.z4, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImageTextBinding5 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in this order, so when several ids are absent the message reports only
            // the earliest. For example, R.id.s8 is reported before R.id.nz.
            id = R.id.s8;
            ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (leftIcon == null) {
                break missingId;
            }

            id = R.id.G8;
            ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (rightIcon == null) {
                break missingId;
            }

            id = R.id.so;
            TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.To;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.nz;
            TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            return new ImageTextBinding5((LinearLayout) rootView, leftIcon, rightIcon, titleText, subtitleText,
                valueText);
        }
        // getResourceName turns the integer id into its resource name, which is the only detail
        // the NullPointerException gives about the failure.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
