/*
 * Binds the wallet_form2 layout into one object holding 31 final view fields besides the root: a
 * dropdown, buttons, inputs, six rows, a spinner, a toolbar, text views and a WalletPicker. Bind
 * checks 30 required ids in a fixed order and breaks to a single throw on the first one missing,
 * so the final fields are non-null whenever the constructor runs. After construction, three more
 * views are fetched with findViewById with no null check and stored in mutable public fields, so
 * those fields may be null and callers may reassign them. Both inflate overloads funnel into bind,
 * the only caller of the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class WalletFormBinding2 implements ViewBinding {
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView amountReceiverText;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout infoContainer;
  /** Looked up in bind() after the constructor. */
  public android.widget.EditText numberAdditionInput;
    /**
     * Holds the same object as container; bind fills both from the one rootView.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Typed AutoCompleteTextView, so the layout view with the id wallet_dropdown must be that
     * class or a subclass, or the cast in bind fails.
     */
    @NonNull
    public final AutoCompleteTextView walletDropdown;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final CircularProgressIndicator progressIndicator;

    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final TextInputEditText referenceInput;

    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    /**
     * Not looked up by id. Bind assigns it from the cast rootView, so this field and getRoot()
     * return the same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final Spinner spinner;

    @NonNull
    public final ScrollView scrollView;

    /**
     * An AndroidX Toolbar view taken directly by id, not through a nested binding as in the other
     * binding classes that use the toolbar id.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final TextView infoText1;

    @NonNull
    public final TextView infoText2;

    @NonNull
    public final TextView infoText3;

    @NonNull
    public final TextView infoText4;

    @NonNull
    public final TextView infoText5;

    /**
     * Found by wallet_picker like the platform views. The layout element must be a WalletPicker,
     * or the cast at its assignment in bind fails.
     */
    @NonNull
    public final WalletPicker walletPicker;

    /**
     * Parameter order must match the argument list in bind exactly. With many neighbours of the
     * same type, such as the six LinearLayouts or the thirteen TextView parameters, a swapped pair
     * would still compile and would put views into the wrong fields.
     */
    private WalletFormBinding2(@NonNull ConstraintLayout rootView, @NonNull AutoCompleteTextView walletDropdown,
                               @NonNull ImageView icon, @NonNull MaterialButton submitButton,
                               @NonNull CircularProgressIndicator progressIndicator,
                               @NonNull TextInputEditText amountInput, @NonNull TextInputEditText noteInput,
                               @NonNull TextInputEditText referenceInput, @NonNull LinearLayout row1,
                               @NonNull LinearLayout row2, @NonNull LinearLayout row3, @NonNull LinearLayout row4,
                               @NonNull LinearLayout row5, @NonNull LinearLayout row6,
                               @NonNull ConstraintLayout container, @NonNull Spinner spinner,
                               @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
                               @NonNull TextView titleText, @NonNull TextView subtitleText,
                               @NonNull TextView balanceText, @NonNull TextView amountText,
                               @NonNull TextView feeText, @NonNull TextView dateText,
                               @NonNull TextView statusText, @NonNull TextView referenceText,
                               @NonNull TextView infoText1, @NonNull TextView infoText2,
                               @NonNull TextView infoText3, @NonNull TextView infoText4,
                               @NonNull TextView infoText5, @NonNull WalletPicker walletPicker) {
        this.root = rootView;
        this.walletDropdown = walletDropdown;
        this.icon = icon;
        this.submitButton = submitButton;
        this.progressIndicator = progressIndicator;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.referenceInput = referenceInput;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.container = container;
        this.spinner = spinner;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.amountText = amountText;
        this.feeText = feeText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.referenceText = referenceText;
        this.infoText1 = infoText1;
        this.infoText2 = infoText2;
        this.infoText3 = infoText3;
        this.infoText4 = infoText4;
        this.infoText5 = infoText5;
        this.walletPicker = walletPicker;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WalletFormBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        // Inflates detached and attaches afterward when asked. Parent must be non-null if
        // attachToParent is true, since addView is called on it.
        View root = inflater.inflate(R.layout.wallet_form2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletFormBinding2 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups follow the constructor's parameter order. The first failed one leaves its id
            // in id, so with both note_input and row_3 missing, the message names note_input.
            id = R.id.wallet_dropdown;
            AutoCompleteTextView walletDropdown = ViewBindings.findChildViewById(rootView, id);
            if (walletDropdown == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.submit_button;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.progress_indicator;
            CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
            if (progressIndicator == null) {
                break missingId;
            }

            id = R.id.amount_input;
            TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.note_input;
            TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
            if (noteInput == null) {
                break missingId;
            }

            id = R.id.reference_input;
            TextInputEditText referenceInput = ViewBindings.findChildViewById(rootView, id);
            if (referenceInput == null) {
                break missingId;
            }

            // Each of row_1 through row_6 is required. Removing any one of them from the layout
            // makes bind throw rather than leave a null row.
            id = R.id.row_1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.row_2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.row_3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.row_4;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.row_5;
            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.row_6;
            LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            // No lookup here: container is the root itself, cast before the remaining checks. A
            // root that is not a ConstraintLayout throws ClassCastException at this line once the
            // first thirteen lookups pass, even if the later ids exist.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.spinner;
            Spinner spinner = ViewBindings.findChildViewById(rootView, id);
            if (spinner == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.balance_text;
            TextView balanceText = ViewBindings.findChildViewById(rootView, id);
            if (balanceText == null) {
                break missingId;
            }

            id = R.id.amount_text;
            TextView amountText = ViewBindings.findChildViewById(rootView, id);
            if (amountText == null) {
                break missingId;
            }

            id = R.id.fee_text;
            TextView feeText = ViewBindings.findChildViewById(rootView, id);
            if (feeText == null) {
                break missingId;
            }

            id = R.id.date_text;
            TextView dateText = ViewBindings.findChildViewById(rootView, id);
            if (dateText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.reference_text;
            TextView referenceText = ViewBindings.findChildViewById(rootView, id);
            if (referenceText == null) {
                break missingId;
            }

            // The five info text views are all required, unlike info_container, which is fetched
            // without a check after construction.
            id = R.id.info_text_1;
            TextView infoText1 = ViewBindings.findChildViewById(rootView, id);
            if (infoText1 == null) {
                break missingId;
            }

            id = R.id.info_text_2;
            TextView infoText2 = ViewBindings.findChildViewById(rootView, id);
            if (infoText2 == null) {
                break missingId;
            }

            id = R.id.info_text_3;
            TextView infoText3 = ViewBindings.findChildViewById(rootView, id);
            if (infoText3 == null) {
                break missingId;
            }

            id = R.id.info_text_4;
            TextView infoText4 = ViewBindings.findChildViewById(rootView, id);
            if (infoText4 == null) {
                break missingId;
            }

            id = R.id.info_text_5;
            TextView infoText5 = ViewBindings.findChildViewById(rootView, id);
            if (infoText5 == null) {
                break missingId;
            }

            id = R.id.wallet_picker;
            WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
            if (walletPicker == null) {
                break missingId;
            }

            // Reached only when all 30 lookups succeed. RootView is cast again for the root
            // argument and is the same object passed as container.
            WalletFormBinding2 bound = new WalletFormBinding2((ConstraintLayout) rootView, walletDropdown, icon, submitButton,
                    progressIndicator, amountInput, noteInput, referenceInput, row1, row2, row3, row4, row5,
                    row6, container, spinner, scrollView, toolbar, titleText, subtitleText, balanceText,
                    amountText, feeText, dateText, statusText, referenceText, infoText1, infoText2, infoText3,
                    infoText4, infoText5, walletPicker);
// These three use findViewById directly and are assigned with no null check. Each field stays null
// when its id is absent from the layout, and none is marked NonNull, so code that reads them has
// to allow for null.
bound.numberAdditionInput = rootView.findViewById(R.id.number_addition_input);
bound.infoContainer = rootView.findViewById(R.id.info_container);
bound.amountReceiverText = rootView.findViewById(R.id.amount_receiver_text);
//@@payments-views
return bound;
        }
        // Reached only through a break. GetResourceName turns the stored id into its full resource
        // name for the message, so the exception names the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
