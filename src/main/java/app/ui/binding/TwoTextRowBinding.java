/*
 * Binds the two_text_row layout, a LinearLayout root with title and subtitle text views. bind
 * casts the root first, then requires both text views, failing on the first missing one with its
 * resource id. contentLayout is the root under a second name rather than a separate child, so both
 * references point at one LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class TwoTextRowBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    /**
     * Always the same object as the root; it is a public field, while root is reached only through
     * getRoot().
     */
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    private TwoTextRowBinding(
            @NonNull LinearLayout root,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static TwoTextRowBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root of the wrong type throws ClassCastException
        // and no missing-view message is produced.
        LinearLayout root = (LinearLayout) rootView;
        LinearLayout contentLayout = root;
        int titleId = R.id.two_text_row_title;
        TextView titleView = ViewBindings.findChildViewById(rootView, titleId);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(titleId));
        }
        int subtitleId = R.id.two_text_row_subtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(subtitleId));
        }
        return new TwoTextRowBinding(root, contentLayout, titleView, subtitleView);
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // If attachToParent is true and parent is null, addView throws after inflation has already
        // happened.
        View root = inflater.inflate(R.layout.two_text_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
