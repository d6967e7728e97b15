/*
 * Holds typed references to the image, divider and text of the constraint_row layout, whose
 * ConstraintLayout root is exposed both by getRoot and as rowLayout. inflate builds the tree and
 * hands it to bind. bind resolves the three children by id in order and throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ConstraintRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rowLayout;

    @NonNull
    public final View rowDivider;

    @NonNull
    public final ImageView imageRow;

    @NonNull
    public final TextView textRow;

    @NonNull
    private final ConstraintLayout root;

    /**
     * bind passes the same object as root and rowLayout, so both fields always refer to one view.
     */
    private ConstraintRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout rowLayout,
            @NonNull ImageView imageRow,
            @NonNull View rowDivider,
            @NonNull TextView textRow) {
        this.root = root;
        this.rowLayout = rowLayout;
        this.imageRow = imageRow;
        this.rowDivider = rowDivider;
        this.textRow = textRow;
    }

    @NonNull
    public static ConstraintRowBinding bind(@NonNull View root) {
        // Casting before any lookup means a root of the wrong type fails with ClassCastException
        // at once, before any missing-view check can run.
        ConstraintLayout constraint = (ConstraintLayout) root;

        int id = R.id.image_row;
        ImageView imageRow = ViewBindings.findChildViewById(root, id);
        if (imageRow != null) {
            id = R.id.row_divider;
            View rowDivider = ViewBindings.findChildViewById(root, id);
            if (rowDivider != null) {
                id = R.id.text_row;
                TextView textRow = ViewBindings.findChildViewById(root, id);
                if (textRow != null) {
                    return new ConstraintRowBinding(
                            constraint,
                            constraint,
                            imageRow,
                            rowDivider,
                            textRow);
                }
            }
        }
        // id holds the last id tried, so the message names the first absent child in the order
        // image_row, row_divider, text_row.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static ConstraintRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintRowBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The parent only shapes the root's layout params here, because the attachment step is
        // left to the next line.
        View root = inflater.inflate(R.layout.constraint_row, parent, false);
        // Attaching needs a non-null parent whenever attachToRoot is true; the returned binding's
        // root is the row, never the parent.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
