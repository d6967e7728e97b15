/*
 * Binds the scroll_form layout: a NestedScrollView root with three buttons, a search field, a
 * RecyclerView and an included layout bound through IncludedLayoutBinding. The inflate overloads
 * delegate to bind, which looks up six ids in a fixed order and builds the binding only when all
 * are found. The first missing id becomes the NullPointerException message. The nested binding is
 * created last, after its root view is known to be non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ScrollFormBinding implements ViewBinding {
    @NonNull
    private final NestedScrollView root;

    @NonNull
    public final AppCompatButton primaryButton;

    /**
     * Typed as a plain Button, while the other two buttons are AppCompatButton. The generic lookup
     * is cast to the assigned type, so a layout view of an unrelated class fails that cast in
     * bind.
     */
    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final AppCompatButton tertiaryButton;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final IncludedLayoutBinding footer;

    private ScrollFormBinding(@NonNull NestedScrollView rootView, @NonNull AppCompatButton primaryButton,
                             @NonNull Button secondaryButton, @NonNull AppCompatButton tertiaryButton,
                             @NonNull EditText searchInput, @NonNull RecyclerView itemList,
                             @NonNull IncludedLayoutBinding footer) {
        this.root = rootView;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.searchInput = searchInput;
        this.itemList = itemList;
        this.footer = footer;
    }

    @Override
    @NonNull
    public NestedScrollView getRoot() {
        return root;
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Inflates detached, then attaches only when attachToParent is true, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.scroll_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollFormBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of the six lookups decides which id the exception reports when several are
            // missing. For example, with both tertiary_button and item_list absent, the message
            // names tertiary_button.
            id = R.id.primary_button;
            AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
            if (secondaryButton == null) {
                break missingId;
            }

            id = R.id.tertiary_button;
            AppCompatButton tertiaryButton = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryButton == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.item_list;
            RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
            if (itemList == null) {
                break missingId;
            }

            // The included layout is found by the toolbar id, the same id RecyclerListBinding
            // uses, but here it is bound as IncludedLayoutBinding.
            id = R.id.toolbar;
            View footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }
            IncludedLayoutBinding footerBinding = IncludedLayoutBinding.bind(footer);

            // The root must be a NestedScrollView for this cast to succeed; the order of the
            // arguments must match the constructor's parameters.
            return new ScrollFormBinding((NestedScrollView) rootView, primaryButton, secondaryButton,
                    tertiaryButton, searchInput, itemList, footerBinding);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
