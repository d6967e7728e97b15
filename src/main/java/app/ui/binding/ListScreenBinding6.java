/*
 * Binds the list_screen6 layout, a ConstraintLayout root with a ListView and an included toolbar
 * wrapped in its own ToolbarBinding. Both inflate overloads inflate the layout unattached,
 * optionally add it to a parent, and pass the view to bind. bind checks the list and then the
 * toolbar, and throws NullPointerException naming the first one missing.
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


public final class ListScreenBinding6 implements ViewBinding {
    @NonNull
    public final ListView list;

    /**
     * A nested binding over the child with id toolbar, built by ToolbarBinding's own bind.
     */
    @NonNull
    public final ToolbarBinding toolbar;

    @NonNull
    private final ConstraintLayout rootView;

    private ListScreenBinding6(@NonNull ConstraintLayout constraintLayout, @NonNull ListView listView, @NonNull ToolbarBinding toolbarBinding) {
        this.rootView = constraintLayout;
        this.list = listView;
        this.toolbar = toolbarBinding;
    }

    @NonNull
    public static ListScreenBinding6 bind(@NonNull View view) {
        // id of the view looked up last, reported if that view is missing
        int id = R.id.listScreenList;
        // listScreenList is checked first. If it is absent, the toolbar is never looked up and the
        // message names the list.
        ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
        if (listView != null) {
            id = R.id.toolbar;
            // The toolbar is looked up as a plain view, since ToolbarBinding resolves its own
            // children.
            View toolbarView = ViewBindings.findChildViewById(view, id);
            if (toolbarView != null) {
                // The root cast to ConstraintLayout happens only here, after both lookups succeed.
                // Exceptions from ToolbarBinding.bind pass through unchanged.
                return new ListScreenBinding6((ConstraintLayout) view, listView, ToolbarBinding.bind(toolbarView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ListScreenBinding6 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListScreenBinding6 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Passing false keeps the returned view as the layout's own root. The parent, if present,
        // only supplies layout params until addView below.
        View inflate = layoutInflater.inflate(R.layout.list_screen6, viewGroup, false);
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
