/*
 * Wraps the CoordinatorLayout at the top of the coordinator layout resource and exposes no child
 * views, so bind only null-checks and casts the root, and inflate builds the tree and passes it to
 * bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import tj.itservice.banking.R;


public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout root;

    private CoordinatorBinding(
            @NonNull CoordinatorLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return root;
    }

    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        // A cast of null would not throw, so this check is what stops a binding from holding a
        // null root.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new CoordinatorBinding((CoordinatorLayout) rootView);
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; the view is added
        // separately below, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.coordinator, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
