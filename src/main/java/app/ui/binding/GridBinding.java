/*
 * Binds the grid layout resource, whose RelativeLayout root must hold a GridView with the
 * grid_view id; bind finds and checks that child, and inflate builds the tree before delegating to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class GridBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final GridView grid;

    private GridBinding(
            @NonNull RelativeLayout root,
            @NonNull GridView grid) {
        this.root = root;
        this.grid = grid;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static GridBinding bind(@NonNull View rootView) {
        int gridId = R.id.grid_view;
        // The id is looked up among the views under rootView; a null result becomes an exception
        // naming the resource, so a layout mismatch fails at bind time.
        GridView grid = ViewBindings.findChildViewById(rootView, gridId);
        if (grid == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(gridId));
        }
        return new GridBinding((RelativeLayout) rootView, grid);
    }

    @NonNull
    public static GridBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.grid, parent, false);
        // The view is added before bind runs, so a bind failure leaves it attached to parent;
        // parent must be non-null when this flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
