/*
 * Ties the list_layout resource to typed references: a RelativeLayout root, a ListView and a
 * nested IncludedLayoutBinding. Callers either create the hierarchy with inflate or
 * inflateWithParent, which both end in bind, or pass an already inflated view straight to bind.
 * bind looks up each child by id and throws as soon as one is absent, so any instance it returns
 * holds every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ListLayoutBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ListView listView;

    @NonNull
    public final IncludedLayoutBinding includedBinding;

    private ListLayoutBinding(
            @NonNull RelativeLayout root,
            @NonNull ListView listView,
            @NonNull IncludedLayoutBinding includedBinding) {
        this.root = root;
        this.listView = listView;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static ListLayoutBinding inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing parent lets the inflater build layout params from it, while attachToRoot false
        // keeps the returned view as the layout's own root; attaching is done by hand below, so
        // attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.list_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLayoutBinding bind(@NonNull View rootView) {
        int id = R.id.list_view;
        ListView listView = ViewBindings.findChildViewById(rootView, id);
        if (listView == null) {
            return missingView(rootView, id);
        }

        id = R.id.included_layout;
        View includedBindingView = ViewBindings.findChildViewById(rootView, id);
        if (includedBindingView == null) {
            return missingView(rootView, id);
        }

        IncludedLayoutBinding includedBinding = IncludedLayoutBinding.bind(includedBindingView);
        // The cast assumes the layout's root is a RelativeLayout; any other root type throws
        // ClassCastException here.
        return new ListLayoutBinding((RelativeLayout) rootView, listView, includedBinding);
    }

    // Always throws: reports a required child view the layout lacks
    private static <T> T missingView(View rootView, int id) {
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
