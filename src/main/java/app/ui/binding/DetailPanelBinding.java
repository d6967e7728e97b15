/*
 * Binds the detail_panel layout to its image, two column layouts, title and subtitle texts and a
 * divider. inflate creates the view tree, optionally adds it to a parent, and passes it to bind.
 * bind resolves the six children by ID in a fixed order and fails at the first that cannot be
 * found. The result keeps final references, so a binding stays tied to the one view tree it was
 * built from.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class DetailPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout leftColumn;

    @NonNull
    public final LinearLayout rightColumn;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Held as a plain View, so any view type carrying the divider ID is accepted.
     */
    @NonNull
    public final View divider;

    private DetailPanelBinding(@NonNull ConstraintLayout root, @NonNull ImageView image,
            @NonNull LinearLayout leftColumn, @NonNull LinearLayout rightColumn,
            @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull View divider) {
        this.root = root;
        this.image = image;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no layout params from a container and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DetailPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps inflation from attaching while parent still supplies layout params;
        // attaching is done by the addView below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.detail_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DetailPanelBinding bind(@NonNull View rootView) {
        // Tracks the ID currently being looked up. Example: if both detail_title and
        // detail_divider are absent, the break happens at detail_title, so only that name appears
        // in the message.
        int id;
        missingId: {
            id = R.id.detail_image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            id = R.id.detail_left_column;
            LinearLayout leftColumn = ViewBindings.findChildViewById(rootView, id);
            if (leftColumn == null) {
                break missingId;
            }

            id = R.id.detail_right_column;
            LinearLayout rightColumn = ViewBindings.findChildViewById(rootView, id);
            if (rightColumn == null) {
                break missingId;
            }

            id = R.id.detail_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.detail_subtitle;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.detail_divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the root must be a ConstraintLayout or the
            // cast throws.
            return new DetailPanelBinding((ConstraintLayout) rootView, image, leftColumn,
                    rightColumn, titleText, subtitleText, divider);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
