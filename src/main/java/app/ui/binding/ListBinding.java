/*
 * Gives typed access to the views of the list layout: its ConstraintLayout root, a ListView and a
 * toolbar held through its own ToolbarBinding. Both inflate overloads create the layout and pass
 * the new root to bind. bind can also be called directly on a root inflated elsewhere. It looks
 * the children up in a fixed order and throws a NullPointerException naming the first one that is
 * missing, so a returned binding always has every field set.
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


public final class ListBinding implements ViewBinding {
    @NonNull private final ConstraintLayout rootView;
    @NonNull public final ToolbarBinding toolbarCommon3;
    @NonNull public final ListView lvRecords;

    private ListBinding(@NonNull ConstraintLayout rootView,
                        @NonNull ToolbarBinding toolbarCommon3,
                        @NonNull ListView lvRecords) {
        this.rootView = rootView;
        this.toolbarCommon3 = toolbarCommon3;
        this.lvRecords = lvRecords;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() { return rootView; }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListBinding inflate(@NonNull LayoutInflater inflater,
                                       @Nullable ViewGroup parent,
                                       boolean attachToParent) {
        // attachToRoot is false, so the parent only supplies layout parameters; the view is added
        // at most once, by the explicit addView below.
        View root = inflater.inflate(R.layout.list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ListBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so if lvRecords is found but toolbar is not, the
        // message names the toolbar id.
        int id;
        id = R.id.lvRecords;
        ListView lvRecords = ViewBindings.findChildViewById(rootView, id);
        if (lvRecords != null) {
            id = R.id.toolbar;
            View toolbarCommon3 = ViewBindings.findChildViewById(rootView, id);
            if (toolbarCommon3 != null) {
                ToolbarBinding toolbarCommon31 = ToolbarBinding.bind(toolbarCommon3);

                return new ListBinding((ConstraintLayout) rootView,
                        toolbarCommon31,
                        lvRecords);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
