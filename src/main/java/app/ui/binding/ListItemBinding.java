/*
 * Gives typed access to the four child views of the list_item layout, two texts, an icon and a
 * value text, held under a LinearLayout root. bind checks that each child exists in a fixed order
 * and throws, naming the first missing id, before anything is built. Both inflate methods create
 * the layout and then end in bind.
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


/**
 * Every field is final and set once in the private constructor, so a binding always holds the
 * exact views that bind found.
 */
public final class ListItemBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    /**
     * Holds the view found under list_item_icon, the only non-text child this layout exposes.
     */
    @androidx.annotation.NonNull
    public final ImageView iconImage;

    @androidx.annotation.NonNull
    public final TextView valueText;

    /**
     * Only bind calls this, after confirming all four children are non-null.
     */
    private ListItemBinding(
        @androidx.annotation.NonNull LinearLayout root,
        @androidx.annotation.NonNull TextView titleText,
        @androidx.annotation.NonNull TextView subtitleText,
        @androidx.annotation.NonNull ImageView iconImage,
        @androidx.annotation.NonNull TextView valueText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static ListItemBinding bind(@androidx.annotation.NonNull View view) {
        // Holds the id being looked up. If list_item_subtitle is missing, id still equals that
        // value when the loop of checks falls through, so the error names the subtitle and not the
        // title.
        int id = R.id.list_item_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.list_item_subtitle;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.list_item_icon;
                ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconImage != null) {
                    id = R.id.list_item_value;
                    TextView valueText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (valueText != null) {
                        // The root is cast to LinearLayout only after all four lookups succeed, so
                        // a wrongly typed root fails with ClassCastException rather than the
                        // missing-view error.
                        return new ListItemBinding((LinearLayout) view, titleText, subtitleText, iconImage, valueText);
                    }
                }
            }
        }
        // Only the first missing id is reported, because later lookups never run once one returns
        // null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ListItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ListItemBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so that inflate returns the item's own root, which bind
        // needs. parent still supplies layout params when it is given.
        View root = inflater.inflate(R.layout.list_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
