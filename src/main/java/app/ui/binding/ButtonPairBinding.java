/*
 * Gives typed access to the five child views of the button_pair layout: two buttons, an image and
 * two text views under a ConstraintLayout root. Both inflate overloads end in bind. bind looks
 * each child up by id in a fixed order and builds the holder only when all five are found. The
 * first absent id aborts with a NullPointerException that names it. The instance keeps nothing but
 * references, so getRoot and the public fields point into whatever hierarchy was bound.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ButtonPairBinding implements ViewBinding {
    @NonNull
    public final ImageView imageDialog;

    @NonNull
    public final AppCompatButton buttonLeft;

    @NonNull
    public final AppCompatButton buttonRight;

    @NonNull
    public final TextView textDialogTitle;

    @NonNull
    public final TextView textDialogMessage;

    @NonNull
    private final ConstraintLayout root;

    /**
     * The parameter order differs from the field order, and it holds two AppCompatButtons and two
     * TextViews. bind must therefore pass arguments in exactly this sequence, because swapping two
     * views of the same type would still compile but wire the wrong view to each field.
     */
    private ButtonPairBinding(
            @NonNull ConstraintLayout root,
            @NonNull AppCompatButton buttonLeft,
            @NonNull AppCompatButton buttonRight,
            @NonNull ImageView imageDialog,
            @NonNull TextView textDialogTitle,
            @NonNull TextView textDialogMessage) {
        this.root = root;
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.imageDialog = imageDialog;
        this.textDialogTitle = textDialogTitle;
        this.textDialogMessage = textDialogMessage;
    }

    @NonNull
    public static ButtonPairBinding bind(@NonNull View root) {
        // id is reassigned before every lookup, so when a lookup returns null it still holds the
        // id that failed. For example, a layout lacking button_right leaves id at
        // R.id.button_right, and image_dialog and the two text views are never searched.
        int id = R.id.button_left;
        AppCompatButton buttonLeft = ViewBindings.findChildViewById(root, id);
        if (buttonLeft != null) {
            id = R.id.button_right;
            AppCompatButton buttonRight = ViewBindings.findChildViewById(root, id);
            if (buttonRight != null) {
                id = R.id.image_dialog;
                ImageView imageDialog = ViewBindings.findChildViewById(root, id);
                if (imageDialog != null) {
                    id = R.id.text_dialog_title;
                    TextView textDialogTitle = ViewBindings.findChildViewById(root, id);
                    if (textDialogTitle != null) {
                        id = R.id.text_dialog_message;
                        TextView textDialogMessage = ViewBindings.findChildViewById(root, id);
                        if (textDialogMessage != null) {
                            // The cast expects the layout root to be a ConstraintLayout; any other
                            // root type throws ClassCastException here, but only after all five
                            // children were found.
                            return new ButtonPairBinding(
                                    (ConstraintLayout) root,
                                    buttonLeft,
                                    buttonRight,
                                    imageDialog,
                                    textDialogTitle,
                                    textDialogMessage);
                        }
                    }
                }
            }
        }

        // Reached only after a failed lookup; getResourceName turns the int id into its
        // package:type/entry name, so the message shows which view is absent.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static ButtonPairBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent there are no parent layout params to apply to the inflated root, and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonPairBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {

        // Passing false while still giving the parent lets the inflater build the root's layout
        // params from the parent, yet returns the inflated view itself rather than the parent.
        View root = inflater.inflate(
                R.layout.button_pair,
                parent,
                false);

        // A true attachToRoot requires a non-null parent, since addView is called on it directly.
        if (attachToRoot) parent.addView(root);

        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
