package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;

import o1.b_2;
import o1.c_2;
import tj.itservice.banking.R;

/**
 * Holds the switch, icon, divider and label of the switch_row layout, found once in bind. Every
 * field is non-null after construction.
 */
public final class SwitchRowBinding implements b_2 {
    @androidx.annotation.o0_2
    private final LinearLayout root;

    @androidx.annotation.o0_2
    public final MaterialSwitch toggleSwitch;

    @androidx.annotation.o0_2
    public final ImageView iconView;

    /**
     * Kept as a plain View, so any view type under divider_view binds without a cast.
     */
    @androidx.annotation.o0_2
    public final View dividerView;

    @androidx.annotation.o0_2
    public final TextView labelText;

    private SwitchRowBinding(@androidx.annotation.o0_2 LinearLayout root,
                             @androidx.annotation.o0_2 MaterialSwitch toggleSwitch,
                             @androidx.annotation.o0_2 ImageView iconView,
                             @androidx.annotation.o0_2 View dividerView,
                             @androidx.annotation.o0_2 TextView labelText) {
        this.root = root;
        this.toggleSwitch = toggleSwitch;
        this.iconView = iconView;
        this.dividerView = dividerView;
        this.labelText = labelText;
    }

    @Override
    @androidx.annotation.o0_2
    public LinearLayout getRoot() {
        return root;
    }

    @androidx.annotation.o0_2
    public static SwitchRowBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater) {
        // Inflates with no parent, so the root has no parent layout params until it is added.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.o0_2
    public static SwitchRowBinding inflate(@androidx.annotation.o0_2 LayoutInflater inflater,
                                           @androidx.annotation.q0_2 ViewGroup parent,
                                           boolean attachToParent) {
        // The parent only supplies layout params and is never attached by the inflater. Attaching
        // happens on the next step.
        View root = inflater.inflate(R.layout.switch_row, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.o0_2
    public static SwitchRowBinding bind(@androidx.annotation.o0_2 View rootView) {
        int id;
        id = R.id.toggle_switch;
        // Lookups stop at the first null, and that id names the error. A wrong view type throws
        // ClassCastException instead.
        MaterialSwitch toggleSwitch = (MaterialSwitch) c_2.a(rootView, id);
        if (toggleSwitch == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.switch_icon;
        ImageView iconView = (ImageView) c_2.a(rootView, id);
        if (iconView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.divider_view;
        // No cast here, so only a missing divider can fail this step.
        View dividerView = c_2.a(rootView, id);
        if (dividerView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // label_text is the same id CardFormBinding binds as subtitleText.
        id = R.id.label_text;
        TextView labelText = (TextView) c_2.a(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root must be a LinearLayout or this cast throws.
        return new SwitchRowBinding((LinearLayout) rootView,
                toggleSwitch,
                iconView,
                dividerView,
                labelText);
    }
}
