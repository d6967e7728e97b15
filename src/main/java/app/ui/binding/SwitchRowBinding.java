/*
 * Binds the switch_row layout: a LinearLayout root with a MaterialSwitch, an icon, a divider and a
 * label. inflate builds the tree and bind resolves the four children by ID. bind throws a
 * NullPointerException naming the first missing ID before any binding exists. The divider is held
 * as a plain View, so any view type carrying its ID is accepted.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class SwitchRowBinding implements ViewBinding {
    @androidx.annotation.NonNull
    private final LinearLayout root;

    /**
     * Cast to MaterialSwitch in bind; a different switch class under R.id.toggle_switch throws
     * ClassCastException there.
     */
    @androidx.annotation.NonNull
    public final MaterialSwitch toggleSwitch;

    /**
     * Bound from R.id.switch_icon.
     */
    @androidx.annotation.NonNull
    public final ImageView iconView;

    /**
     * Declared as View and not cast in bind, so any view type with R.id.divider_view is accepted.
     */
    @androidx.annotation.NonNull
    public final View dividerView;

    /**
     * Bound from R.id.label_text; if several views under the root share that ID, the first found
     * in child order is used.
     */
    @androidx.annotation.NonNull
    public final TextView labelText;

    private SwitchRowBinding(@androidx.annotation.NonNull LinearLayout root,
                             @androidx.annotation.NonNull MaterialSwitch toggleSwitch,
                             @androidx.annotation.NonNull ImageView iconView,
                             @androidx.annotation.NonNull View dividerView,
                             @androidx.annotation.NonNull TextView labelText) {
        this.root = root;
        this.toggleSwitch = toggleSwitch;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SwitchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // With no parent, the root is returned detached and without parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SwitchRowBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                           @androidx.annotation.Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot false keeps the returned view the root that bind needs, and a non-null
        // parent still supplies its LayoutParams.
        View root = inflater.inflate(R.layout.switch_row, parent, false);
        // Attaching requires a non-null parent; addView on null throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SwitchRowBinding bind(@androidx.annotation.NonNull View rootView) {
        // One id variable is reused so the exception message names the ID whose lookup failed.
        int id;
        id = R.id.toggle_switch;
        MaterialSwitch toggleSwitch = (MaterialSwitch) ViewBindings.findChildViewById(rootView, id);
        if (toggleSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.switch_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.divider_view;
        // No cast here, unlike the other lookups, so only absence can make this step fail.
        View dividerView = ViewBindings.findChildViewById(rootView, id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.label_text;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // A root that is not a LinearLayout throws ClassCastException here, after all four
        // children were found.
        return new SwitchRowBinding((LinearLayout) rootView,
                toggleSwitch,
                iconView,
                dividerView,
                labelText);
    }
}
