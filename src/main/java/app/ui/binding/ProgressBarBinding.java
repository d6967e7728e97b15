/*
 * Wraps a layout whose root is itself a ProgressBar and that has no child views to look up, so
 * bind only checks for null and casts the root. Both inflate overloads inflate
 * R.layout.progress_bar and pass the result to bind.
 */
package app.ui.binding;

import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import tj.itservice.banking.R;

public final class ProgressBarBinding implements ViewBinding {

    @androidx.annotation.NonNull
    private final ProgressBar rootView;

    private ProgressBarBinding(
            @androidx.annotation.NonNull ProgressBar rootView) {
        this.rootView = rootView;
    }

    @Override
    @androidx.annotation.NonNull
    public ProgressBar getRoot() {
        return rootView;
    }

    @androidx.annotation.NonNull
    public static ProgressBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ProgressBarBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                              @androidx.annotation.Nullable android.view.ViewGroup parent,
                                              boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater use the parent only for layout
        // params. addView below does the attaching, which needs a non-null parent.
        android.view.View root = inflater.inflate(R.layout.progress_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static ProgressBarBinding bind(@androidx.annotation.NonNull android.view.View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new ProgressBarBinding((ProgressBar) view);
    }
}
