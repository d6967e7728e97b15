/*
 * Binds the recycler_list_2 layout: a ConstraintLayout root holding a RecyclerView and a nested
 * ToolbarBinding. Bind looks up the list first, then the view with the toolbar id, and binds that
 * view in turn through ToolbarBinding.bind. Nothing here catches an exception from that nested
 * call, so it passes straight to the caller of inflate or bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class RecyclerListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final RecyclerView itemList;

    /**
     * Set only from a toolbar view that was already found, never from a null view.
     */
    @NonNull
    public final ToolbarBinding footer;

    private RecyclerListBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView itemList,
                               @NonNull ToolbarBinding footer) {
        this.root = rootView;
        this.itemList = itemList;
        this.footer = footer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Same detached inflate as the other bindings. A null parent with attachToParent true
        // fails at addView.
        View root = inflater.inflate(R.layout.recycler_list_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The include is found by the toolbar id. Its root View is then bound through
            // ToolbarBinding, so the footer field is a binding, not a view.
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            // Runs only after the null check, so ToolbarBinding.bind never receives null from this
            // method.
            ToolbarBinding footerBinding = ToolbarBinding.bind(footer);

            return new RecyclerListBinding((ConstraintLayout) rootView, itemList, footerBinding);
        }
        // Reached only through a break. Id then holds recycler_view or toolbar, whichever lookup
        // failed first.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
