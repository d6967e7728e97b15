/*
 * Binds a LinearLayout form tree. It holds text inputs with their TextInputLayout wrappers, two
 * radio buttons, a card, an icon, several text views, an action button and a nested toolbar
 * binding. The inflate overloads produce the tree and pass its root to bind, which performs
 * twenty-one lookups in a fixed sequence and builds the binding only when every one succeeds. The
 * toolbar is the one child not stored as a plain view: its root is found like the others and then
 * wrapped by ToolbarBinding.bind, so callers reach its views through detailsBinding. Any absent
 * view stops the sequence and raises a NullPointerException naming that view's resource.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.banking.R;

public final class TransferFormBinding5 implements ViewBinding {
    /**
     * Returned by getRoot; this is the same view bind received, cast to LinearLayout.
     */
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final MaterialButton actionButton;

    /**
     * Found by searching below the root, so it is a separate LinearLayout from rootLayout.
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Each TextInputLayout and TextInputEditText is bound on its own by ID; bind does not check
     * that nameInput actually sits inside nameLayout.
     */
    @NonNull
    public final TextInputLayout nameLayout;

    @NonNull
    public final TextInputEditText nameInput;

    @NonNull
    public final TextInputLayout amountLayout;

    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextInputLayout noteLayout;

    @NonNull
    public final TextInputEditText noteInput;

    /**
     * Only the layouts are bound for date and time; the form has no matching edit-text fields
     * here.
     */
    @NonNull
    public final TextInputLayout dateLayout;

    @NonNull
    public final TextInputLayout timeLayout;

    @NonNull
    public final ImageView iconImage;

    /**
     * firstRadio is the fourteenth lookup and secondRadio the last, so when both are missing the
     * message names first_radio.
     */
    @NonNull
    public final AppCompatRadioButton firstRadio;

    /**
     * codeInput and phoneInput are bound without TextInputLayout fields of their own.
     */
    @NonNull
    public final TextInputEditText codeInput;

    @NonNull
    public final TextInputEditText phoneInput;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView errorText;

    /**
     * Holds the nested binding built from the toolbar view. The toolbar's own views are reached
     * through it, not through fields of this class.
     */
    @NonNull
    public final ToolbarBinding detailsBinding;

    /**
     * labelText and valueText are looked up after the toolbar, so a missing toolbar is reported
     * before either of them.
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final AppCompatRadioButton secondRadio;

    @NonNull
    public final TextView titleText;

    /**
     * Takes twenty-two arguments in bind's lookup order, root first, not in field declaration
     * order. Many share a type (five TextInputEditText, five TextInputLayout, four TextView, two
     * radio buttons), so a swapped argument would compile and silently bind the wrong view.
     */
    private TransferFormBinding5(
            @NonNull LinearLayout rootLayout,
            @NonNull LinearLayout contentLayout,
            @NonNull MaterialButton actionButton,
            @NonNull CardView cardView,
            @NonNull TextInputEditText nameInput,
            @NonNull TextInputEditText amountInput,
            @NonNull TextInputEditText noteInput,
            @NonNull TextView titleText,
            @NonNull TextInputLayout nameLayout,
            @NonNull TextInputLayout amountLayout,
            @NonNull TextInputLayout noteLayout,
            @NonNull TextInputLayout dateLayout,
            @NonNull TextInputLayout timeLayout,
            @NonNull ImageView iconImage,
            @NonNull AppCompatRadioButton firstRadio,
            @NonNull TextInputEditText codeInput,
            @NonNull TextInputEditText phoneInput,
            @NonNull TextView errorText,
            @NonNull ToolbarBinding detailsBinding,
            @NonNull TextView labelText,
            @NonNull TextView valueText,
            @NonNull AppCompatRadioButton secondRadio) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.nameInput = nameInput;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.titleText = titleText;
        this.nameLayout = nameLayout;
        this.amountLayout = amountLayout;
        this.noteLayout = noteLayout;
        this.dateLayout = dateLayout;
        this.timeLayout = timeLayout;
        this.iconImage = iconImage;
        this.firstRadio = firstRadio;
        this.codeInput = codeInput;
        this.phoneInput = phoneInput;
        this.errorText = errorText;
        this.detailsBinding = detailsBinding;
        this.labelText = labelText;
        this.valueText = valueText;
        this.secondRadio = secondRadio;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the outer root, not contentLayout; the two are distinct views.
        return rootLayout;
    }

    @NonNull
    public static TransferFormBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root's layout_ attributes are not resolved and
        // attaching is left to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferFormBinding5 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes the inflater return the LinearLayout root for bind; parent, if
        // given, only supplies layout params. attachToParent true with a null parent throws at
        // addView below.
        View root = inflater.inflate(R.layout.transfer_form_5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TransferFormBinding5 bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so at the break it holds the first ID whose lookup
        // returned null. For example, if content_layout, action_button and card_view exist but
        // name_input does not, the fourth check fails and the message names name_input.
        missingId: {
            id = R.id.content_layout;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout != null) {
                id = R.id.action_button;
                MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
                if (actionButton != null) {
                    id = R.id.card_view;
                    CardView cardView = ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = R.id.name_input;
                        TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
                        if (nameInput != null) {
                            id = R.id.amount_input;
                            TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
                            if (amountInput != null) {
                                id = R.id.note_input;
                                TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
                                if (noteInput != null) {
                                    id = R.id.title_text;
                                    TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.name_layout;
                                        TextInputLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
                                        if (nameLayout != null) {
                                            id = R.id.amount_layout;
                                            TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (amountLayout != null) {
                                                id = R.id.note_layout;
                                                TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
                                                if (noteLayout != null) {
                                                    id = R.id.date_layout;
                                                    TextInputLayout dateLayout = ViewBindings.findChildViewById(rootView, id);
                                                    if (dateLayout != null) {
                                                        id = R.id.time_layout;
                                                        TextInputLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
                                                        if (timeLayout != null) {
                                                            id = R.id.icon_image;
                                                            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                                                            if (iconImage != null) {
                                                                id = R.id.first_radio;
                                                                AppCompatRadioButton firstRadio = ViewBindings.findChildViewById(rootView, id);
                                                                if (firstRadio != null) {
                                                                    id = R.id.code_input;
                                                                    TextInputEditText codeInput = ViewBindings.findChildViewById(rootView, id);
                                                                    if (codeInput != null) {
                                                                        id = R.id.phone_input;
                                                                        TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
                                                                        if (phoneInput != null) {
                                                                            id = R.id.error_text;
                                                                            TextView errorText = ViewBindings.findChildViewById(rootView, id);
                                                                            if (errorText != null) {
                                                                                id = R.id.toolbar;
                                                                                // The toolbar is looked up as a plain View because
                                                                                // only its root is needed; the null check runs
                                                                                // before that root is passed on.
                                                                                View detailsRoot = ViewBindings.findChildViewById(rootView, id);
                                                                                if (detailsRoot != null) {
                                                                                    // The toolbar is wrapped before the remaining
                                                                                    // lookups run, so ToolbarBinding.bind executes even
                                                                                    // when a later view such as label_text turns out to
                                                                                    // be missing.
                                                                                    ToolbarBinding detailsBinding = ToolbarBinding.bind(detailsRoot);
                                                                                    id = R.id.label_text;
                                                                                    TextView labelText = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (labelText != null) {
                                                                                        id = R.id.value_text;
                                                                                        TextView valueText = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (valueText != null) {
                                                                                            id = R.id.second_radio;
                                                                                            AppCompatRadioButton secondRadio = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (secondRadio != null) {
                                                                                                // The cast of the root to LinearLayout happens only
                                                                                                // now, after every lookup; a root of another type
                                                                                                // throws ClassCastException instead of the
                                                                                                // missing-view error.
                                                                                                return new TransferFormBinding5(
                                                                                                        (LinearLayout) rootView,
                                                                                                        contentLayout,
                                                                                                        actionButton,
                                                                                                        cardView,
                                                                                                        nameInput,
                                                                                                        amountInput,
                                                                                                        noteInput,
                                                                                                        titleText,
                                                                                                        nameLayout,
                                                                                                        amountLayout,
                                                                                                        noteLayout,
                                                                                                        dateLayout,
                                                                                                        timeLayout,
                                                                                                        iconImage,
                                                                                                        firstRadio,
                                                                                                        codeInput,
                                                                                                        phoneInput,
                                                                                                        errorText,
                                                                                                        detailsBinding,
                                                                                                        labelText,
                                                                                                        valueText,
                                                                                                        secondRadio);
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Converts the failed integer ID to its resource name so the message identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
