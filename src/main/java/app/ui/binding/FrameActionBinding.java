package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import o1.b_2;
import o1.c_2;
import tj.itservice.banking.R;

/**
 * Holds the five child views of the frame_action layout, found once in bind so callers read fields
 * instead of searching the view tree again. After construction every field is set.
 */
public final class FrameActionBinding implements b_2 {
    @androidx.annotation.o0_2
    private final LinearLayout root;

    @androidx.annotation.o0_2
    public final FrameLayout frameContainer;

    @androidx.annotation.o0_2
    public final Button actionButton;

    @androidx.annotation.o0_2
    public final LinearLayout contentLayout;

    @androidx.annotation.o0_2
    public final TextView titleText;

    @androidx.annotation.o0_2
    public final TextView subtitleText;

    private FrameActionBinding(@androidx.annotation.o0_2 LinearLayout root,
                               @androidx.annotation.o0_2 FrameLayout frameContainer,
                               @androidx.annotation.o0_2 Button actionButton,
                               @androidx.annotation.o0_2 LinearLayout contentLayout,
                               @androidx.annotation.o0_2 TextView titleText,
                               @androidx.annotation.o0_2 TextView subtitleText) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.actionButton = actionButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    @androidx.annotation.o0_2
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.o0_2
    public static FrameActionBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent layout params until it is added
        // somewhere.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.o0_2
    public static FrameActionBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater,
                                             @androidx.annotation.q0_2 ViewGroup parent,
                                             boolean attachToParent) {
        // The parent is passed only to build layout params and is never attached here. Attaching
        // happens below, so both paths end in bind.
        View root = inflater.inflate(R.layout.frame_action, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.o0_2
    public static FrameActionBinding bind(@androidx.annotation.o0_2 View rootView) {
        // id is reused for every lookup so that the error message names the exact view that
        // failed.
        int id;
        id = R.id.frame_container;
        // A null result stops binding at once. Only the first missing view in this order is
        // reported. A view of the wrong type throws ClassCastException instead.
        FrameLayout frameContainer = (FrameLayout) c_2.a(rootView, id);
        if (frameContainer == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.action_button;
        Button actionButton = (Button) c_2.a(rootView, id);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frame_action_content;
        LinearLayout contentLayout = (LinearLayout) c_2.a(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frame_action_title;
        TextView titleText = (TextView) c_2.a(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.frame_action_subtitle;
        TextView subtitleText = (TextView) c_2.a(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new FrameActionBinding((LinearLayout) rootView,
                frameContainer,
                actionButton,
                contentLayout,
                titleText,
                subtitleText);
    }
}
