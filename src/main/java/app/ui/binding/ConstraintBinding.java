/*
 * Typed wrapper around the ConstraintLayout root of the constraint layout resource, with no child
 * fields; inflate builds the view tree and bind null-checks and casts its root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import tj.itservice.banking.R;


public final class ConstraintBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    private ConstraintBinding(
            @NonNull ConstraintLayout root) {
        this.root = root;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintBinding bind(@NonNull View rootView) {
        // Casting null to ConstraintLayout succeeds, so without this check a null root would be
        // stored and would only fail when first used.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new ConstraintBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater generates no layout params for the root, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
