/*
 * Binds the recycler_search layout: a ConstraintLayout root with a RecyclerView, an EditText and
 * an included layout wrapped in its own IncludedLayoutBinding. bind looks up recycler_view,
 * search_input and included_layout in that order and breaks out at the first one not found. It
 * builds the nested binding from the included view before constructing this one. The inflate
 * overloads inflate the layout detached, add it to the parent when asked, then call bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class RecyclerSearchBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final EditText searchInput;

    /**
     * Nested binding for the included layout, built from the view found under included_layout
     * rather than kept as a plain View.
     */
    @NonNull
    public final IncludedLayoutBinding includedBinding;

    private RecyclerSearchBinding(@NonNull ConstraintLayout rootView,
         @NonNull RecyclerView recyclerView, @NonNull EditText searchInput,
         @NonNull IncludedLayoutBinding includedBinding) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.searchInput = searchInput;
        this.includedBinding = includedBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecyclerSearchBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; when attachToParent is true, the parent must be
        // non-null for addView below.
        View root = inflater.inflate(R.layout.recycler_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecyclerSearchBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it holding the id that was not found.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.search_input;
            EditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.included_layout;
            // This local holds the raw included view; the binding object is made from it on the
            // next line.
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Any exception raised inside IncludedLayoutBinding.bind leaves this method directly
            // rather than through the missing-id message below.
            IncludedLayoutBinding viewIncludedLayoutBinding = IncludedLayoutBinding.bind(includedBinding);

            return new RecyclerSearchBinding((ConstraintLayout) rootView, recyclerView, searchInput,
                viewIncludedLayoutBinding);
        }
        // Reached only by a break; id then holds whichever of the three ids was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
