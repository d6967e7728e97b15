/*
 * Gives typed access to the views of the form3 layout: a submit button, three text inputs, two
 * containers, seven labels and the included toolbar, so callers need no id lookups of their own.
 * Callers get an instance from inflate, which builds the layout and hands its root to bind, or by
 * calling bind on a view tree they already have. bind looks up each required child in a fixed
 * order and stops at the first one missing, throwing with that view's resource name. An instance
 * therefore only exists when all fourteen child references are present, and those final references
 * are its only state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import tj.itservice.banking.R;


public final class FormBinding3 implements ViewBinding {

    /**
     * Private and read through getRoot. bind casts the passed view to ConstraintLayout, so a
     * layout whose top element is another class fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final MaterialButton submitButton;
    @NonNull
    public final EditText input1;
    @NonNull
    public final EditText input2;
    @NonNull
    public final EditText input3;
    @NonNull
    public final LinearLayout container1;
    @NonNull
    public final LinearLayout container2;
    /**
     * Binding for the included toolbar. bind finds its view under the shared toolbar id, not a
     * form3-prefixed one, and wraps it with ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding includedLayout;
    @NonNull
    public final TextView label1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is already known to
     * be non-null.
     */
    private FormBinding3(@NonNull ConstraintLayout root, @NonNull MaterialButton submitButton,
            @NonNull EditText input1, @NonNull EditText input2, @NonNull EditText input3,
            @NonNull LinearLayout container1, @NonNull LinearLayout container2,
            @NonNull ToolbarBinding includedLayout, @NonNull TextView label1,
            @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4,
            @NonNull TextView label5, @NonNull TextView label6, @NonNull TextView label7) {
        this.root = root;
        this.submitButton = submitButton;
        this.input1 = input1;
        this.input2 = input2;
        this.input3 = input3;
        this.container1 = container1;
        this.container2 = container2;
        this.includedLayout = includedLayout;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static FormBinding3 inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent, so the root gets no parent-derived layout params and stays
        // detached until the caller places getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params from it.
        // Attachment stays false so the inflater returns the layout root rather than the parent.
        View root = inflater.inflate(R.layout.form3, parent, false);
        // Because attachment is done here separately, a caller passing true must also pass a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormBinding3 bind(@NonNull View rootView) {
        // id keeps the last looked-up id, so a missing view can be named in the exception.
        int id;
        // A failed lookup breaks out of this labelled block, skipping the constructor and landing
        // on the exception below. If both input1 and label3 were absent, id would hold
        // form3_input1 at the break, so only that first missing view is named.
        missingId: {
            id = R.id.form3_submit_button;
            // findChildViewById is generic, so its result is cast to the assigned type. A view of
            // another class under this id throws ClassCastException instead of reaching the null
            // check.
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.form3_input1;
            EditText input1 = ViewBindings.findChildViewById(rootView, id);
            if (input1 == null) {
                break missingId;
            }

            id = R.id.form3_input2;
            EditText input2 = ViewBindings.findChildViewById(rootView, id);
            if (input2 == null) {
                break missingId;
            }

            id = R.id.form3_input3;
            EditText input3 = ViewBindings.findChildViewById(rootView, id);
            if (input3 == null) {
                break missingId;
            }

            id = R.id.form3_container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.form3_container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar binding is built right away. Any exception ToolbarBinding.bind throws
            // leaves this method directly rather than through the missing-id message.
            ToolbarBinding includedLayout = ToolbarBinding.bind(toolbarView);

            id = R.id.form3_label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            id = R.id.form3_label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.form3_label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.form3_label4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.form3_label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.form3_label6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.form3_label7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            // The root cast runs only after every child is found, so a missing child is reported
            // before a wrong root type.
            return new FormBinding3((ConstraintLayout) rootView, submitButton, input1, input2,
                    input3, container1, container2, includedLayout, label1, label2, label3,
                    label4, label5, label6, label7);
        }
        // Reached only through a break, so id always names the missing view. getResourceName
        // renders it in package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
