/*
 * Binds the radio_item layout, a LinearLayout with an icon, a RadioButton and a label beneath it,
 * to typed fields. bind looks up the three children by id and throws a NullPointerException with
 * the resource name of the first one missing. It reuses the root itself as contentLayout. Both
 * inflate overloads inflate detached and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class RadioItemBinding3 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView iconImage;

    /**
     * Same object as the private root, taken from the cast of the bound view rather than from an
     * id lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RadioButton radioButton;

    @NonNull
    public final TextView labelText;

    private RadioItemBinding3(
            @NonNull LinearLayout root,
            @NonNull ImageView iconImage,
            @NonNull LinearLayout contentLayout,
            @NonNull RadioButton radioButton,
            @NonNull TextView labelText
    ) {
        this.root = root;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.radioButton = radioButton;
        this.labelText = labelText;
    }

    @NonNull
    public static RadioItemBinding3 bind(@NonNull View rootView) {
        // Icon id is prefixed radio_, so it is distinct from the list_ icon id used by the list
        // picker layout.
        int id = R.id.radio_icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The cast comes after the icon lookup, so for a root of the wrong type a missing icon is
        // still reported first.
        LinearLayout contentLayout = (LinearLayout) rootView;

        id = R.id.radio_button;
        RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
        if (radioButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.radio_label_text;
        TextView labelText = ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // rootView is cast a second time for the root argument, yielding the same reference
        // already held in contentLayout.
        return new RadioItemBinding3(
                (LinearLayout) rootView,
                iconImage,
                contentLayout,
                radioButton,
                labelText
        );
    }

    @NonNull
    public static RadioItemBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioItemBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflates detached, then optionally attaches. A true attachToRoot needs a non-null
        // parent, and bind runs only after attachment.
        View root = inflater.inflate(R.layout.radio_item, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
