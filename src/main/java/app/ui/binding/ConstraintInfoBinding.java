/*
 * Ties layout R.layout.z1 to typed fields. inflate builds the view tree and passes it to bind.
 * bind finds three required children by id, casts each one and stores them with the
 * ConstraintLayout root. A missing child ends bind with a NullPointerException that names its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ConstraintInfoBinding implements ViewBinding {
    /**
     * Held privately and exposed only through getRoot. bind requires the root it is given to be a
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView label;

    private ConstraintInfoBinding(@NonNull ConstraintLayout root, @NonNull LinearLayout container,
        @NonNull View divider, @NonNull TextView label) {
        this.root = root;
        this.container = container;
        this.divider = divider;
        this.label = label;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ConstraintInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent goes to the inflater with attach set to false, so it only shapes the new root's
     * layout params. Attachment happens afterwards through addView, so attachToParent true with a
     * null parent fails there.
     */
    @NonNull
    public static ConstraintInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.z1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConstraintInfoBinding bind(@NonNull View rootView) {
        // Holds the id being looked up, so a failed lookup names the first missing view. For
        // example, if the container is found but the divider is not, the message names R.id.Xl.
        int id;
        missingId: {
            id = R.id.ee;
            LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.Xl;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.Vt;
            TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }

            return new ConstraintInfoBinding((ConstraintLayout) rootView, container, divider, label);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
