/*
 * Gives callers the RecyclerView and LinearLayout under the recycler_list3 root without further
 * lookups. Both inflate overloads end in bind. bind looks up the list first and the container
 * second, and throws NullPointerException naming the ID of the first one that is absent. The root
 * itself must be a LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

/**
 * Holds the list and its container from the recycler_list3 layout, found once in bind.
 */
public final class RecyclerListBinding3 implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    @androidx.annotation.NonNull
    public final LinearLayout listContainer;

    private RecyclerListBinding3(@androidx.annotation.NonNull LinearLayout root,
                                 @androidx.annotation.NonNull RecyclerView itemList,
                                 @androidx.annotation.NonNull LinearLayout listContainer) {
        this.root = root;
        this.itemList = itemList;
        this.listContainer = listContainer;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static RecyclerListBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Produces a detached root: there is no parent to supply LayoutParams, and nothing is
        // added to a view tree.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static RecyclerListBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                               @androidx.annotation.Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot false keeps the returned view the root that bind expects; when
        // attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.recycler_list3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static RecyclerListBinding3 bind(@androidx.annotation.NonNull View rootView) {
        int id;
        // findChildViewById searches beneath rootView only, so a RecyclerView used as the root
        // itself would not be found here.
        id = R.id.item_list;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.list_container;
        LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (listContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The fields are final, so they keep pointing at these views even if the views are later
        // removed from the tree.
        return new RecyclerListBinding3((LinearLayout) rootView, itemList, listContainer);
    }
}
