/*
 * Binds the info_row layout, a LinearLayout root holding a label, a divider, two nested
 * LinearLayouts, a title and an arrow image. The root is also exposed as rowContainer. bind
 * resolves six children by id in order and throws a NullPointerException naming the first one
 * absent. The inflate overloads create the tree and end in bind, so every instance has passed the
 * same checks.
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


public final class InfoRowBinding2 implements ViewBinding {
    @NonNull
    public final TextView textLabel;

    @NonNull
    public final View divider;

    @NonNull
    public final LinearLayout layoutContent;

    @NonNull
    public final LinearLayout layoutDetails;

    /**
     * Holds the same object as root; bind passes the cast root for both parameters.
     */
    @NonNull
    public final LinearLayout rowContainer;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final ImageView imageArrow;

    @NonNull
    private final LinearLayout root;

    /**
     * The parameters are positional, with three LinearLayouts and two TextViews among them. A
     * reordering here that is not mirrored in bind still compiles but wires, for example,
     * layoutContent into layoutDetails.
     */
    private InfoRowBinding2(
            @NonNull LinearLayout root,
            @NonNull TextView textLabel,
            @NonNull View divider,
            @NonNull LinearLayout layoutContent,
            @NonNull LinearLayout layoutDetails,
            @NonNull LinearLayout rowContainer,
            @NonNull TextView textTitle,
            @NonNull ImageView imageArrow) {
        this.root = root;
        this.textLabel = textLabel;
        this.divider = divider;
        this.layoutContent = layoutContent;
        this.layoutDetails = layoutDetails;
        this.rowContainer = rowContainer;
        this.textTitle = textTitle;
        this.imageArrow = imageArrow;
    }

    @NonNull
    public static InfoRowBinding2 bind(@NonNull View root) {
        // Lookups run text_label, divider, layout_content, layout_details, text_title,
        // image_arrow; the first null stops the chain with id left at that entry.
        int id = R.id.text_label;
        TextView textLabel = ViewBindings.findChildViewById(root, id);
        if (textLabel != null) {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(root, id);
            if (divider != null) {
                id = R.id.layout_content;
                LinearLayout layoutContent = ViewBindings.findChildViewById(root, id);
                if (layoutContent != null) {
                    id = R.id.layout_details;
                    LinearLayout layoutDetails = ViewBindings.findChildViewById(root, id);
                    if (layoutDetails != null) {
                        // The cast happens after the four lookups before it, so a root of another
                        // type throws ClassCastException before text_title is searched.
                        LinearLayout rowContainer = (LinearLayout) root;
                        id = R.id.text_title;
                        TextView textTitle = ViewBindings.findChildViewById(root, id);
                        if (textTitle != null) {
                            id = R.id.image_arrow;
                            ImageView imageArrow = ViewBindings.findChildViewById(root, id);
                            if (imageArrow != null) {
                                // rowContainer is supplied twice, once as root and once as the
                                // rowContainer field.
                                return new InfoRowBinding2(
                                        rowContainer,
                                        textLabel,
                                        divider,
                                        layoutContent,
                                        layoutDetails,
                                        rowContainer,
                                        textTitle,
                                        imageArrow);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the last tried id into its resource name; later ids in the order
        // are never checked.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static InfoRowBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InfoRowBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The inflater gets the parent only to compute the root's layout params; it never attaches
        // on its own.
        View root = inflater.inflate(R.layout.info_row, parent, false);
        // addView on a null parent throws, so callers passing true must also pass a parent.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
