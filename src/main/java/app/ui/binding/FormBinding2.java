/*
 * Gives typed access to the form2 layout. Under a LinearLayout root it holds a submit floating
 * action button, a fields container, a text input and its TextInputLayout, an image, two text
 * views, a checkbox and an included footer wrapped in its own FooterBinding. bind searches nine
 * ids in sequence and throws on the first missing one. Once the footer view is found it is passed
 * to FooterBinding.bind, so a failure inside the footer comes from that nested call rather than
 * from this method's message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import tj.itservice.banking.R;


public final class FormBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout layoutFields;

    @NonNull
    public final FloatingActionButton fabSubmit;

    /**
     * A nested binding built from the view with id footer; that view's own children are resolved
     * by FooterBinding.bind, not here.
     */
    @NonNull
    public final FooterBinding footer;

    @NonNull
    public final ImageView imageForm;

    /**
     * Holds the same object as root, because bind passes the cast root in both places.
     */
    @NonNull
    public final LinearLayout formContainer;

    @NonNull
    public final TextInputEditText editInput;

    @NonNull
    public final TextView textHint;

    @NonNull
    public final MaterialCheckBox checkAgree;

    @NonNull
    public final TextView textInfo;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    private final LinearLayout root;

    /**
     * The order here is positional and differs from the field order. There are three LinearLayouts
     * (root, layoutFields, formContainer) and two TextViews, so a mismatch with the call in bind
     * compiles but swaps views.
     */
    private FormBinding2(
            @NonNull LinearLayout root,
            @NonNull FloatingActionButton fabSubmit,
            @NonNull LinearLayout layoutFields,
            @NonNull TextInputEditText editInput,
            @NonNull TextInputLayout inputLayout,
            @NonNull LinearLayout formContainer,
            @NonNull ImageView imageForm,
            @NonNull TextView textHint,
            @NonNull TextView textInfo,
            @NonNull MaterialCheckBox checkAgree,
            @NonNull FooterBinding footer) {
        this.root = root;
        this.fabSubmit = fabSubmit;
        this.layoutFields = layoutFields;
        this.editInput = editInput;
        this.inputLayout = inputLayout;
        this.formContainer = formContainer;
        this.imageForm = imageForm;
        this.textHint = textHint;
        this.textInfo = textInfo;
        this.checkAgree = checkAgree;
        this.footer = footer;
    }

    @NonNull
    public static FormBinding2 bind(@NonNull View root) {
        // id always carries the id of the latest lookup, so a null result at any step reaches the
        // throw with the right name.
        int id = R.id.fab_submit;
        FloatingActionButton fabSubmit = ViewBindings.findChildViewById(root, id);
        if (fabSubmit != null) {
            id = R.id.layout_fields;
            LinearLayout layoutFields = ViewBindings.findChildViewById(root, id);
            if (layoutFields != null) {
                id = R.id.edit_input;
                TextInputEditText editInput = ViewBindings.findChildViewById(root, id);
                if (editInput != null) {
                    id = R.id.input_layout;
                    TextInputLayout inputLayout = ViewBindings.findChildViewById(root, id);
                    if (inputLayout != null) {
                        // The root cast sits between the input_layout and image_form lookups. A
                        // root that is not a LinearLayout passes the first four checks, then
                        // throws ClassCastException before image_form is searched.
                        LinearLayout formContainer = (LinearLayout) root;
                        id = R.id.image_form;
                        ImageView imageForm = ViewBindings.findChildViewById(root, id);
                        if (imageForm != null) {
                            id = R.id.text_hint;
                            TextView textHint = ViewBindings.findChildViewById(root, id);
                            if (textHint != null) {
                                id = R.id.text_info;
                                TextView textInfo = ViewBindings.findChildViewById(root, id);
                                if (textInfo != null) {
                                    id = R.id.check_agree;
                                    MaterialCheckBox checkAgree = ViewBindings.findChildViewById(root, id);
                                    if (checkAgree != null) {
                                        id = R.id.footer;
                                        // The footer is fetched as a plain View so it can be bound
                                        // separately; a null leaves id at R.id.footer for the
                                        // error message.
                                        View footerView = ViewBindings.findChildViewById(root, id);
                                        if (footerView != null) {
                                            // Any exception from FooterBinding.bind propagates
                                            // unchanged out of this method, since nothing here
                                            // catches it.
                                            FooterBinding footer = FooterBinding.bind(footerView);
                                            // formContainer is passed twice, first as the root and
                                            // again as the formContainer field.
                                            return new FormBinding2(
                                                    formContainer,
                                                    fabSubmit,
                                                    layoutFields,
                                                    editInput,
                                                    inputLayout,
                                                    formContainer,
                                                    imageForm,
                                                    textHint,
                                                    textInfo,
                                                    checkAgree,
                                                    footer);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the nine failed lookups; the footer's inner checks never arrive
        // here.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static FormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // Inflating with false keeps the parent's influence to layout params only, and the result
        // is the form2 root itself.
        View root = inflater.inflate(R.layout.form2, parent, false);
        // A true attachToRoot with a null parent throws here, before bind is ever reached.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
