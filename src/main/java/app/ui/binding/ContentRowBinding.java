/*
 * Binds the content_row layout, whose root is a ConstraintLayout, to its content LinearLayout and
 * its included toolbar. inflate creates and optionally attaches the layout, then bind finds each
 * child by ID, wraps the toolbar view in a ToolbarBinding, and throws naming the first absent ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ContentRowBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Binding of the view with the toolbar ID; its own children are resolved by
     * ToolbarBinding.bind when this object is built.
     */
    @NonNull
    public final ToolbarBinding includedView;

    private ContentRowBinding(@NonNull ConstraintLayout root,
            @NonNull LinearLayout contentLayout, @NonNull ToolbarBinding includedView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.includedView = includedView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContentRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContentRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.content_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContentRowBinding bind(@NonNull View rootView) {
        // Updated before each lookup so the message after a break names the missing view.
        int id;
        missingId: {
            id = R.id.content_row_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // Runs only after the toolbar view is known to exist; anything it throws propagates
            // unchanged, since id is not used for it.
            ToolbarBinding includedViewBinding = ToolbarBinding.bind(includedView);

            return new ContentRowBinding((ConstraintLayout) rootView, contentLayout, includedViewBinding);
        }
        // getResourceName turns the numeric ID into a readable package:id/name string for the
        // exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
