/*
 * Binds the frame_action layout, whose root is a LinearLayout, to typed fields for a frame
 * container, a button, a content layout and two texts. inflate creates the view tree and passes
 * its root to bind. bind looks up each child by ID in a fixed order and throws
 * NullPointerException naming the first absent one before any instance is created. The fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class FrameActionBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final FrameLayout frameContainer;

    @androidx.annotation.NonNull
    public final Button actionButton;

    /**
     * Bound from R.id.frame_action_content.
     */
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    private FrameActionBinding(@androidx.annotation.NonNull LinearLayout root,
                               @androidx.annotation.NonNull FrameLayout frameContainer,
                               @androidx.annotation.NonNull Button actionButton,
                               @androidx.annotation.NonNull LinearLayout contentLayout,
                               @androidx.annotation.NonNull TextView titleText,
                               @androidx.annotation.NonNull TextView subtitleText) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static FrameActionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Shortcut for a detached root: with no parent, the root gets no parent-derived
        // LayoutParams and is not added anywhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static FrameActionBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                             @androidx.annotation.Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot stays false so inflate returns the new root, which bind needs; attaching
        // happens on the next lines only when asked.
        View root = inflater.inflate(R.layout.frame_action, parent, false);
        // A true attachToParent requires a non-null parent, since addView on null throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FrameActionBinding bind(@androidx.annotation.NonNull View rootView) {
        // One id variable is reused so that each error message names the lookup that failed; the
        // first failure ends bind.
        int id;
        id = R.id.frame_container;
        FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.action_button;
        // The cast throws ClassCastException if the view found under action_button is not a
        // Button.
        Button actionButton = (Button) ViewBindings.findChildViewById(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frame_action_content;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frame_action_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frame_action_subtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all five
        // children were found.
        return new FrameActionBinding((LinearLayout) rootView,
                frameContainer,
                actionButton,
                contentLayout,
                titleText,
                subtitleText);
    }
}
