/*
 * Binds the list_item2 layout: a ConstraintLayout root holding a ListView and an included toolbar.
 * The toolbar is found as a plain view and wrapped in its own ToolbarBinding, so this binding
 * nests another one. Both inflate overloads end in bind, which throws NullPointerException naming
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ListItemBinding2 implements ViewBinding {
    @NonNull
    public final ListView list;

    /**
     * A nested binding built from the child with id toolbar, not a view of this layout.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    private final ConstraintLayout rootView;

    private ListItemBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull ListView listView, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.list = listView;
        this.toolbar = toolbarBinding;
    }

    @NonNull
    public static ListItemBinding2 bind(@NonNull View view) {
        // id of the view looked up last, reported if that view is missing
        int id = R.id.listItemList;
        ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.toolbar;
            // The toolbar is fetched untyped, because its type belongs to ToolbarBinding, which
            // checks its own children.
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                // ToolbarBinding.bind runs only after both lookups succeed. An exception it throws
                // propagates out of this bind unchanged.
                return new ListItemBinding2((ConstraintLayout) view, listView, ToolbarBinding.bind(toolbarView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListItemBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so bind gets the layout's root. When z is true, viewGroup must be
        // non-null for the manual attach.
        View inflate = layoutInflater.inflate(R.layout.list_item2, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
