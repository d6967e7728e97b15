/*
 * Binds the list_panel layout to its action button, check box, footer, list view, included toolbar
 * and title text. inflate creates the tree and optionally attaches it before bind resolves each
 * child by ID in a fixed order, wrapping the toolbar view in its own ToolbarBinding. If a lookup
 * returns null, bind stops and throws an exception naming that ID, so a binding object only exists
 * when all six children were found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ListPanelBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final ListView listView;

    /**
     * Nested binding for the view with the toolbar ID, giving typed access to the toolbar's
     * children.
     */
    @NonNull
    public final ToolbarBinding includedView;

    @NonNull
    public final TextView titleText;

    private ListPanelBinding(@NonNull ConstraintLayout root,
            @NonNull MaterialButton actionButton, @NonNull CheckBox checkBox,
            @NonNull LinearLayout footer, @NonNull ListView listView,
            @NonNull ToolbarBinding includedView, @NonNull TextView titleText) {
        this.root = root;
        this.actionButton = actionButton;
        this.checkBox = checkBox;
        this.footer = footer;
        this.listView = listView;
        this.includedView = includedView;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is built without container layout params and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; addView below does, and it needs a non-null parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.list_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View rootView) {
        // Reassigned before each lookup. Example: if list_view is missing, the three earlier
        // lookups pass, the break happens with id set to list_view, and the message names that
        // resource.
        int id;
        missingId: {
            id = R.id.list_action_button;
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.list_check_box;
            CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.list_footer;
            LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.list_view;
            ListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // id still equals the toolbar ID here, but an exception from ToolbarBinding.bind
            // leaves this method directly instead of reaching the message below.
            ToolbarBinding includedViewBinding = ToolbarBinding.bind(includedView);

            id = R.id.list_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout.
            return new ListPanelBinding((ConstraintLayout) rootView, actionButton, checkBox,
                    footer, listView, includedViewBinding, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
