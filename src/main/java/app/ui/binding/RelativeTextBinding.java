/*
 * Binds the relative text layout, whose RelativeLayout root holds one required TextView. inflate
 * forwards to inflateAttached, which inflates R.layout.relative_text and passes the root to bind;
 * bind finds the text view or throws with its resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/** Typed binding wrapper for the relative text container layout. */
public final class RelativeTextBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TextView textView;

    /**
     * Private, so instances come only from bind after the text view is found.
     */
    private RelativeTextBinding(@NonNull RelativeLayout rootLayout, @NonNull TextView textView) {
        this.rootLayout = rootLayout;
        this.textView = textView;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RelativeTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static RelativeTextBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_text, parent, false);
        // Needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RelativeTextBinding bind(@NonNull View root) {
        int viewId = R.id.relative_text_view;
        TextView textView = ViewBindings.findChildViewById(root, viewId);
        // With one child a single null check replaces the labelled block; the root must also be a
        // RelativeLayout or the cast throws ClassCastException.
        if (textView != null) {
            return new RelativeTextBinding((RelativeLayout) root, textView);
        }

        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}
