/*
 * Binds the wallet_form_4 layout to typed fields, so screen code can reach its buttons, inputs,
 * spinners, switches, labels, row containers, a WalletPicker and a nested ToolbarBinding without
 * calling findViewById. inflate and inflateWithParent create the hierarchy and hand it to bind,
 * and bind can also be called alone on an already inflated view. bind looks up each child in turn
 * and stops at the first id it cannot find by throwing through missingView. Only when every lookup
 * succeeds does it call the private constructor, so every public field of a built instance is
 * non-null. The instance keeps no other state, and the views it references belong to the hierarchy
 * under root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * All fields are final and set once in the private constructor, so an instance can only be
 * obtained through bind, either directly or through one of the inflate methods.
 */
public final class WalletFormBinding4 implements ViewBinding {

    /**
     * Kept private and exposed through getRoot, as the ViewBinding interface requires; bind fills
     * it by casting the view it was given to LinearLayout.
     */
    @NonNull
    private final LinearLayout root;

    /**
     * Each public field holds the view found under the id whose snake_case name matches it in
     * bind, for example button from R.id.button and amountInput from R.id.amount_input. The
     * declared class must match the layout element, or the generic lookup fails with a
     * ClassCastException at the assignment in bind.
     */
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final LinearLayout layoutSection;

    /**
     * Typed as ConstraintLayout, so the element under constraint_container must be that class or a
     * subclass for bind to succeed.
     */
    @NonNull
    public final ConstraintLayout constraintContainer;

    @NonNull
    public final LinearLayout layoutTop;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    /**
     * The fields typed as the Material TextInputEditText need that class or a subclass under their
     * ids; a plain EditText there would fail the lookup cast in bind.
     */
    @NonNull
    public final TextInputEditText amountInput;
    @NonNull
    public final TextInputEditText feeInput;
    @NonNull
    public final EditText noteEdit;
    @NonNull
    public final TextInputEditText phoneInput;
    @NonNull
    public final EditText codeEdit;

    /**
     * The numbered row containers are bound one by one, with no array or loop. Adding or removing
     * a row means changing the field, the constructor parameter and assignment, the bind lookup
     * and the constructor call together.
     */
    @NonNull
    public final LinearLayout layoutRow1;
    @NonNull
    public final LinearLayout layoutRow2;
    @NonNull
    public final TextView labelOne;
    @NonNull
    public final TextView labelTwo;
    @NonNull
    public final LinearLayout layoutRow3;
    @NonNull
    public final LinearLayout layoutRow4;
    @NonNull
    public final LinearLayout layoutRow5;
    @NonNull
    public final LinearLayout layoutRow6;
    @NonNull
    public final LinearLayout layoutRow7;
    @NonNull
    public final LinearLayout layoutRow8;
    @NonNull
    public final LinearLayout layoutRow9;
    /**
     * Located like the rest; bind sets nothing on any view, so visibility and progress start as
     * the layout declares them.
     */
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final TextInputEditText inputField;

    /**
     * bind only locates the spinners and attaches no adapter or listener, so both spinners start
     * with whatever the layout declares.
     */
    @NonNull
    public final Spinner spinnerFirst;
    @NonNull
    public final Spinner spinnerSecond;
    @NonNull
    public final LinearLayout layoutSpinnerRow;
    @NonNull
    public final TextView labelSpinner;

    @NonNull
    public final LinearLayout layoutSwitchRow;
    /**
     * Declared as the platform android.widget.Switch, so the element under switch_first must be
     * that class or a subclass for the lookup cast to succeed.
     */
    @NonNull
    public final Switch switchFirst;
    @NonNull
    public final Switch switchSecond;

    /**
     * The info and detail labels are separate TextViews, each looked up by its own id; the numbers
     * appear only in the names, and nothing indexes them as a group.
     */
    @NonNull
    public final TextView infoLabelOne;
    @NonNull
    public final TextView infoLabelTwo;
    @NonNull
    public final TextView infoLabelThree;
    @NonNull
    public final TextView infoLabelFour;
    @NonNull
    public final TextView infoLabelFive;
    @NonNull
    public final TextView infoLabelSix;
    @NonNull
    public final TextView infoLabelSeven;
    @NonNull
    public final TextView infoLabelEight;

    /**
     * Not a view but a nested binding that ToolbarBinding.bind builds from the view with id
     * included_layout; any exception that call throws propagates out of this class's bind.
     */
    @NonNull
    public final ToolbarBinding includedBinding;

    @NonNull
    public final TextView detailLabelOne;
    @NonNull
    public final TextView detailLabelTwo;
    @NonNull
    public final TextView detailLabelThree;
    @NonNull
    public final TextView detailLabelFour;
    @NonNull
    public final TextView detailLabelFive;
    @NonNull
    public final TextView detailLabelSix;
    @NonNull
    public final TextView detailLabelSeven;

    // Wallet picker
    @NonNull
    public final WalletPicker walletPicker;

    /**
     * Looked up last in bind, so its absence is reported only when every other id has already
     * resolved.
     */
    @NonNull
    public final LinearLayout layoutFooter;

    /**
     * Parameters come in the same order as the fields and the lookups, and the call at the end of
     * bind passes them by position. Many share a type, such as LinearLayout or TextView, so
     * swapping two of the same type would still compile but bind the wrong views.
     */
    private WalletFormBinding4(
            @NonNull LinearLayout root,
            @NonNull AppCompatButton button,
            @NonNull LinearLayout layoutSection,
            @NonNull ConstraintLayout constraintContainer,
            @NonNull LinearLayout layoutTop,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextInputEditText amountInput,
            @NonNull TextInputEditText feeInput,
            @NonNull EditText noteEdit,
            @NonNull TextInputEditText phoneInput,
            @NonNull EditText codeEdit,
            @NonNull LinearLayout layoutRow1,
            @NonNull LinearLayout layoutRow2,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull LinearLayout layoutRow3,
            @NonNull LinearLayout layoutRow4,
            @NonNull LinearLayout layoutRow5,
            @NonNull LinearLayout layoutRow6,
            @NonNull LinearLayout layoutRow7,
            @NonNull LinearLayout layoutRow8,
            @NonNull LinearLayout layoutRow9,
            @NonNull ProgressBar progressBar,
            @NonNull ImageView iconImage,
            @NonNull ScrollView scrollView,
            @NonNull TextInputEditText inputField,
            @NonNull Spinner spinnerFirst,
            @NonNull Spinner spinnerSecond,
            @NonNull LinearLayout layoutSpinnerRow,
            @NonNull TextView labelSpinner,
            @NonNull LinearLayout layoutSwitchRow,
            @NonNull Switch switchFirst,
            @NonNull Switch switchSecond,
            @NonNull TextView infoLabelOne,
            @NonNull TextView infoLabelTwo,
            @NonNull TextView infoLabelThree,
            @NonNull TextView infoLabelFour,
            @NonNull TextView infoLabelFive,
            @NonNull TextView infoLabelSix,
            @NonNull TextView infoLabelSeven,
            @NonNull TextView infoLabelEight,
            @NonNull ToolbarBinding includedBinding,
            @NonNull TextView detailLabelOne,
            @NonNull TextView detailLabelTwo,
            @NonNull TextView detailLabelThree,
            @NonNull TextView detailLabelFour,
            @NonNull TextView detailLabelFive,
            @NonNull TextView detailLabelSix,
            @NonNull TextView detailLabelSeven,
            @NonNull WalletPicker walletPicker,
            @NonNull LinearLayout layoutFooter) {
        this.root = root;
        this.button = button;
        this.layoutSection = layoutSection;
        this.constraintContainer = constraintContainer;
        this.layoutTop = layoutTop;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountInput = amountInput;
        this.feeInput = feeInput;
        this.noteEdit = noteEdit;
        this.phoneInput = phoneInput;
        this.codeEdit = codeEdit;
        this.layoutRow1 = layoutRow1;
        this.layoutRow2 = layoutRow2;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.layoutRow3 = layoutRow3;
        this.layoutRow4 = layoutRow4;
        this.layoutRow5 = layoutRow5;
        this.layoutRow6 = layoutRow6;
        this.layoutRow7 = layoutRow7;
        this.layoutRow8 = layoutRow8;
        this.layoutRow9 = layoutRow9;
        this.progressBar = progressBar;
        this.iconImage = iconImage;
        this.scrollView = scrollView;
        this.inputField = inputField;
        this.spinnerFirst = spinnerFirst;
        this.spinnerSecond = spinnerSecond;
        this.layoutSpinnerRow = layoutSpinnerRow;
        this.labelSpinner = labelSpinner;
        this.layoutSwitchRow = layoutSwitchRow;
        this.switchFirst = switchFirst;
        this.switchSecond = switchSecond;
        this.infoLabelOne = infoLabelOne;
        this.infoLabelTwo = infoLabelTwo;
        this.infoLabelThree = infoLabelThree;
        this.infoLabelFour = infoLabelFour;
        this.infoLabelFive = infoLabelFive;
        this.infoLabelSix = infoLabelSix;
        this.infoLabelSeven = infoLabelSeven;
        this.infoLabelEight = infoLabelEight;
        this.includedBinding = includedBinding;
        this.detailLabelOne = detailLabelOne;
        this.detailLabelTwo = detailLabelTwo;
        this.detailLabelThree = detailLabelThree;
        this.detailLabelFour = detailLabelFour;
        this.detailLabelFive = detailLabelFive;
        this.detailLabelSix = detailLabelSix;
        this.detailLabelSeven = detailLabelSeven;
        this.walletPicker = walletPicker;
        this.layoutFooter = layoutFooter;
    }

    /**
     * Returns the view bind received, cast to LinearLayout; every other field refers to a view
     * somewhere beneath it.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static WalletFormBinding4 inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build layout params from, so the
        // root's layout_ attributes take effect only once the view is added to a container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static WalletFormBinding4 inflateWithParent(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passes parent only so the inflater can create matching layout params, and always with
        // attachToRoot false so that inflate returns the layout's own root rather than parent;
        // addView below does the attaching.
        View root = inflater.inflate(R.layout.wallet_form_4, parent, false);
        // attachToParent true with a null parent fails with a NullPointerException at addView, so
        // callers must pass a container whenever they ask to attach.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing child still throws even though the root has
        // already been added to parent.
        return bind(root);
    }

    @NonNull
    public static WalletFormBinding4 bind(@NonNull View rootView) {
        // id is reused for every lookup so that each missingView call gets the id of the lookup
        // that just failed. Only the first absent view is reported, because missingView throws
        // before later ids are checked.
        int id;

        id = R.id.button;
        // ViewBindings.findChildViewById searches the views below rootView rather than rootView
        // itself, so the root's own id never matches. The generic result is assigned to
        // AppCompatButton, which throws ClassCastException if the view under this id is of another
        // class.
        AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
        // This return never yields a value, because missingView always throws; its generic return
        // type only lets the call stand in a return statement that fits this method's result type.
        if (button == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_section;
        LinearLayout layoutSection = ViewBindings.findChildViewById(rootView, id);
        if (layoutSection == null) {
            return missingView(rootView, id);
        }

        id = R.id.constraint_container;
        ConstraintLayout constraintContainer = ViewBindings.findChildViewById(rootView, id);
        if (constraintContainer == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_top;
        LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
        if (layoutTop == null) {
            return missingView(rootView, id);
        }

        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            return missingView(rootView, id);
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            return missingView(rootView, id);
        }

        id = R.id.amount_input;
        TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) {
            return missingView(rootView, id);
        }

        id = R.id.fee_input;
        TextInputEditText feeInput = ViewBindings.findChildViewById(rootView, id);
        if (feeInput == null) {
            return missingView(rootView, id);
        }

        id = R.id.note_edit;
        // Typed as plain EditText, so either an EditText or any subclass, such as
        // TextInputEditText, in the layout satisfies this lookup.
        EditText noteEdit = ViewBindings.findChildViewById(rootView, id);
        if (noteEdit == null) {
            return missingView(rootView, id);
        }

        id = R.id.phone_input;
        TextInputEditText phoneInput = ViewBindings.findChildViewById(rootView, id);
        if (phoneInput == null) {
            return missingView(rootView, id);
        }

        id = R.id.code_edit;
        EditText codeEdit = ViewBindings.findChildViewById(rootView, id);
        if (codeEdit == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row1;
        LinearLayout layoutRow1 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow1 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row2;
        LinearLayout layoutRow2 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow2 == null) {
            return missingView(rootView, id);
        }

        id = R.id.label_one;
        TextView labelOne = ViewBindings.findChildViewById(rootView, id);
        if (labelOne == null) {
            return missingView(rootView, id);
        }

        id = R.id.label_two;
        TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
        if (labelTwo == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row3;
        LinearLayout layoutRow3 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow3 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row4;
        LinearLayout layoutRow4 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow4 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row5;
        LinearLayout layoutRow5 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow5 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row6;
        LinearLayout layoutRow6 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow6 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row7;
        LinearLayout layoutRow7 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow7 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row8;
        LinearLayout layoutRow8 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow8 == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_row9;
        LinearLayout layoutRow9 = ViewBindings.findChildViewById(rootView, id);
        if (layoutRow9 == null) {
            return missingView(rootView, id);
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            return missingView(rootView, id);
        }

        id = R.id.icon_image;
        ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            return missingView(rootView, id);
        }

        // The scroll container is looked up like any other child; the search covers the whole
        // subtree, so views nested inside it are still found from rootView.
        id = R.id.scroll_view;
        ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
        if (scrollView == null) {
            return missingView(rootView, id);
        }

        id = R.id.input_field;
        TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
        if (inputField == null) {
            return missingView(rootView, id);
        }

        id = R.id.spinner_first;
        Spinner spinnerFirst = ViewBindings.findChildViewById(rootView, id);
        if (spinnerFirst == null) {
            return missingView(rootView, id);
        }

        id = R.id.spinner_second;
        Spinner spinnerSecond = ViewBindings.findChildViewById(rootView, id);
        if (spinnerSecond == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_spinner_row;
        LinearLayout layoutSpinnerRow = ViewBindings.findChildViewById(rootView, id);
        if (layoutSpinnerRow == null) {
            return missingView(rootView, id);
        }

        id = R.id.label_spinner;
        TextView labelSpinner = ViewBindings.findChildViewById(rootView, id);
        if (labelSpinner == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_switch_row;
        LinearLayout layoutSwitchRow = ViewBindings.findChildViewById(rootView, id);
        if (layoutSwitchRow == null) {
            return missingView(rootView, id);
        }

        id = R.id.switch_first;
        Switch switchFirst = ViewBindings.findChildViewById(rootView, id);
        if (switchFirst == null) {
            return missingView(rootView, id);
        }

        id = R.id.switch_second;
        Switch switchSecond = ViewBindings.findChildViewById(rootView, id);
        if (switchSecond == null) {
            return missingView(rootView, id);
        }

        // Each info label is checked separately. If info_label_three is absent, for example, the
        // exception names it and info_label_four onward are never looked up.
        id = R.id.info_label_one;
        TextView infoLabelOne = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelOne == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_two;
        TextView infoLabelTwo = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelTwo == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_three;
        TextView infoLabelThree = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelThree == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_four;
        TextView infoLabelFour = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelFour == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_five;
        TextView infoLabelFive = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelFive == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_six;
        TextView infoLabelSix = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelSix == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_seven;
        TextView infoLabelSeven = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelSeven == null) {
            return missingView(rootView, id);
        }

        id = R.id.info_label_eight;
        TextView infoLabelEight = ViewBindings.findChildViewById(rootView, id);
        if (infoLabelEight == null) {
            return missingView(rootView, id);
        }

        id = R.id.included_layout;
        // The include tag's id is searched as a plain View. Its own children are bound through
        // ToolbarBinding rather than through this class.
        View includedBindingView = ViewBindings.findChildViewById(rootView, id);
        if (includedBindingView == null) {
            return missingView(rootView, id);
        }
        // Built before the detail labels are searched, so a failure inside ToolbarBinding.bind
        // surfaces ahead of any missing detail label.
        ToolbarBinding includedBinding = ToolbarBinding.bind(includedBindingView);

        id = R.id.detail_label_one;
        TextView detailLabelOne = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelOne == null) {
            return missingView(rootView, id);
        }

        id = R.id.detail_label_two;
        TextView detailLabelTwo = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelTwo == null) {
            return missingView(rootView, id);
        }

        id = R.id.detail_label_three;
        TextView detailLabelThree = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelThree == null) {
            return missingView(rootView, id);
        }

        id = R.id.detail_label_four;
        TextView detailLabelFour = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelFour == null) {
            return missingView(rootView, id);
        }

        id = R.id.detail_label_five;
        TextView detailLabelFive = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelFive == null) {
            return missingView(rootView, id);
        }

        id = R.id.detail_label_six;
        TextView detailLabelSix = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelSix == null) {
            return missingView(rootView, id);
        }

        id = R.id.detail_label_seven;
        TextView detailLabelSeven = ViewBindings.findChildViewById(rootView, id);
        if (detailLabelSeven == null) {
            return missingView(rootView, id);
        }

        // The lookup is typed to WalletPicker, so the element under wallet_picker must be that
        // class or a subclass.
        id = R.id.wallet_picker;
        WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
        if (walletPicker == null) {
            return missingView(rootView, id);
        }

        id = R.id.layout_footer;
        LinearLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
        if (layoutFooter == null) {
            return missingView(rootView, id);
        }

        // Arguments follow the constructor's parameter order exactly, and each one has been
        // null-checked above, which is what makes the NonNull annotations hold. rootView is cast
        // to LinearLayout only here, after all child lookups, so a root of another type surfaces
        // as a ClassCastException only once every id has been found.
        return new WalletFormBinding4(
                (LinearLayout) rootView,
                button,
                layoutSection,
                constraintContainer,
                layoutTop,
                titleText,
                subtitleText,
                amountInput,
                feeInput,
                noteEdit,
                phoneInput,
                codeEdit,
                layoutRow1,
                layoutRow2,
                labelOne,
                labelTwo,
                layoutRow3,
                layoutRow4,
                layoutRow5,
                layoutRow6,
                layoutRow7,
                layoutRow8,
                layoutRow9,
                progressBar,
                iconImage,
                scrollView,
                inputField,
                spinnerFirst,
                spinnerSecond,
                layoutSpinnerRow,
                labelSpinner,
                layoutSwitchRow,
                switchFirst,
                switchSecond,
                infoLabelOne,
                infoLabelTwo,
                infoLabelThree,
                infoLabelFour,
                infoLabelFive,
                infoLabelSix,
                infoLabelSeven,
                infoLabelEight,
                includedBinding,
                detailLabelOne,
                detailLabelTwo,
                detailLabelThree,
                detailLabelFour,
                detailLabelFive,
                detailLabelSix,
                detailLabelSeven,
                walletPicker,
                layoutFooter);
    }

    // Always throws: reports a required child view the layout lacks
    private static <T> T missingView(View rootView, int id) {
        // getResourceName turns the numeric id into its full resource name for the message; if the
        // id is unknown to rootView's resources, it throws Resources.NotFoundException instead.
        String resourceName = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so bind and the inflate methods need no throws
        // clause. The message carries the full resource name, which ends in id/wallet_picker when
        // that view is the one absent.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
