/*
 * Binds the search_list layout to a button, an edit text, a RecyclerView, an included toolbar and
 * a text view. inflate creates and optionally attaches the tree, then bind resolves each child by
 * ID in order, wraps the toolbar in a ToolbarBinding, and throws naming the first ID that is
 * absent. All references are final and set once in the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarBinding includedView;

    /**
     * Filled from the view with the description ID.
     */
    @NonNull
    public final TextView titleText;

    private SearchListBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton button, @NonNull EditText editText,
            @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding includedView,
            @NonNull TextView titleText) {
        this.root = root;
        this.button = button;
        this.editText = editText;
        this.recyclerView = recyclerView;
        this.includedView = includedView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the tree without a parent, so it has no container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflation never attaches; addView does it and requires parent
        // to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.search_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup so the message after a break names the missing child.
        int id;
        missingId: {
            id = R.id.search_button;
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.search_edit_text;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            // Example: if the RecyclerView is absent, the button and edit text have already been
            // found, id is recyclerView at the break, and the message ends with id/recyclerView.
            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // ToolbarBinding.bind is given the view with the toolbar ID only after the null check.
            // The toolbar is checked before description.
            ToolbarBinding includedViewBinding = ToolbarBinding.bind(includedView);

            id = R.id.description;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Only reached with all five children found; the root must be a ConstraintLayout or
            // the cast throws.
            return new SearchListBinding((ConstraintLayout) rootView, button, editText,
                    recyclerView, includedViewBinding, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
