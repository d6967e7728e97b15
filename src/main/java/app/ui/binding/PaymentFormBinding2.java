/*
 * Gives typed access to the payment_form layout: a LinearLayout root, many required widgets
 * including a nested toolbar binding and a WalletPicker, and four optional text views. Both
 * inflate overloads inflate payment_form and pass the root to bind. bind resolves the required
 * views one by one in a fixed order, and the first absent one aborts with a NullPointerException
 * naming its id. After construction, bind fills the four optional fields with plain findViewById
 * calls, which are not checked, so those fields can stay null and callers must test them before
 * use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class PaymentFormBinding2 implements ViewBinding {
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView mnemonicText;
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView fixedSumLabel;
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView regularText;
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView additionalLabelView;

  /**
   * The same object that getRoot returns; bind gets it by casting the passed view to LinearLayout,
   * so a root of any other type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final Spinner currencySpinner;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final ImageButton scanButton;

  @NonNull
  public final LinearLayout feeContainer;

  @NonNull
  public final TextView feeLabel;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final TextView limitLabel;

  @NonNull
  public final ImageView logoView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * This view is not looked up by id: bind assigns the root view itself here. This field and
   * getRoot therefore refer to the same LinearLayout, and any change made through one shows
   * through the other.
   */
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView errorView;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final LinearLayout advancedContainer;

  @NonNull
  public final TextView dueLabel;

  @NonNull
  public final TextView dueValue;

  @NonNull
  public final EditText referenceInput;

  @NonNull
  public final Switch autoSaveSwitch;

  @NonNull
  public final Switch notifySwitch;

  @NonNull
  public final TabLayout tabs;

  /**
   * Holds the nested binding that ToolbarBinding.bind builds from the view under the toolbar id,
   * not the raw view; reach the toolbar's widgets through it.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView balanceView;

  @NonNull
  public final TextView feeHintView;

  @NonNull
  public final AutoCompleteTextView recipientInput;

  @NonNull
  public final TextView recipientLabel;

  /**
   * WalletPicker is a custom widget; bind only checks that a view with this id exists and casts it
   * to this type.
   */
  @NonNull
  public final WalletPicker walletPicker;

  /**
   * Private, so instances come only from bind; the constructor stores each reference as given,
   * without checks of its own.
   */
  private PaymentFormBinding2(@NonNull LinearLayout root,
      @NonNull TextView labelView, @NonNull EditText amountInput,
      @NonNull Spinner currencySpinner,
      @NonNull AppCompatButton submitButton,
      @NonNull ImageButton scanButton,
      @NonNull LinearLayout feeContainer, @NonNull TextView feeLabel,
      @NonNull TextView feeValue, @NonNull EditText noteInput,
      @NonNull TextView limitLabel, @NonNull ImageView logoView,
      @NonNull TextView hintView,
      @NonNull LinearLayout detailsContainer,
      @NonNull LinearLayout optionsContainer,
      @NonNull LinearLayout footerContainer, @NonNull ImageView iconView,
      @NonNull TextView errorView,
      @NonNull AppCompatButton cancelButton,
      @NonNull LinearLayout advancedContainer,
      @NonNull TextView dueLabel, @NonNull TextView dueValue,
      @NonNull EditText referenceInput,
      @NonNull Switch autoSaveSwitch, @NonNull Switch notifySwitch,
      @NonNull TabLayout tabs, @NonNull ToolbarBinding toolbar,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView balanceView, @NonNull TextView feeHintView,
      @NonNull AutoCompleteTextView recipientInput,
      @NonNull TextView recipientLabel,
      @NonNull WalletPicker walletPicker) {
    this.root = root;
    this.labelView = labelView;
    this.amountInput = amountInput;
    this.currencySpinner = currencySpinner;
    this.submitButton = submitButton;
    this.scanButton = scanButton;
    this.feeContainer = feeContainer;
    this.feeLabel = feeLabel;
    this.feeValue = feeValue;
    this.noteInput = noteInput;
    this.limitLabel = limitLabel;
    this.logoView = logoView;
    this.hintView = hintView;
    this.detailsContainer = detailsContainer;
    this.optionsContainer = optionsContainer;
    this.footerContainer = footerContainer;
    this.iconView = iconView;
    this.errorView = errorView;
    this.cancelButton = cancelButton;
    this.advancedContainer = advancedContainer;
    this.dueLabel = dueLabel;
    this.dueValue = dueValue;
    this.referenceInput = referenceInput;
    this.autoSaveSwitch = autoSaveSwitch;
    this.notifySwitch = notifySwitch;
    this.tabs = tabs;
    this.toolbar = toolbar;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.balanceView = balanceView;
    this.feeHintView = feeHintView;
    this.recipientInput = recipientInput;
    this.recipientLabel = recipientLabel;
    this.walletPicker = walletPicker;
  }
  
  @NonNull
  public static PaymentFormBinding2 bind(@NonNull View view) {
          // id is set before every lookup, so when a lookup fails, the code after the labelled
          // block still knows which id to report.
          int id;
          // Each break leaves this block and skips the constructor; the block's only normal exit
          // is the return of bound.
          missingId: {
        id = R.id.label_view;
        // Lookups run in a fixed order, so only the first missing view is named. If both
        // amount_input and tabs are absent, for example, the message names amount_input and tabs
        // is never checked.
        TextView labelView = (TextView)ViewBindings.findChildViewById(view, id);
        if (labelView == null) {
          break missingId;
        }
        id = R.id.amount_input;
        EditText amountInput = (EditText)ViewBindings.findChildViewById(view, id);
        if (amountInput == null) {
          break missingId;
        }
        id = R.id.currency_spinner;
        // The cast trusts the layout: a view with this id but another widget type throws
        // ClassCastException instead of the missing-view error.
        Spinner currencySpinner = (Spinner)ViewBindings.findChildViewById(view, id);
        if (currencySpinner == null) {
          break missingId;
        }
        id = R.id.submit_button;
        AppCompatButton submitButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
        if (submitButton == null) {
          break missingId;
        }
        id = R.id.scan_button;
        ImageButton scanButton = (ImageButton)ViewBindings.findChildViewById(view, id);
        if (scanButton == null) {
          break missingId;
        }
        id = R.id.fee_container;
        LinearLayout feeContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (feeContainer == null) {
          break missingId;
        }
        id = R.id.fee_label;
        TextView feeLabel = (TextView)ViewBindings.findChildViewById(view, id);
        if (feeLabel == null) {
          break missingId;
        }
        id = R.id.fee_value;
        TextView feeValue = (TextView)ViewBindings.findChildViewById(view, id);
        if (feeValue == null) {
          break missingId;
        }
        id = R.id.note_input;
        EditText noteInput = (EditText)ViewBindings.findChildViewById(view, id);
        if (noteInput == null) {
          break missingId;
        }
        id = R.id.limit_label;
        TextView limitLabel = (TextView)ViewBindings.findChildViewById(view, id);
        if (limitLabel == null) {
          break missingId;
        }
        id = R.id.logo_view;
        ImageView logoView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (logoView == null) {
          break missingId;
        }
        id = R.id.hint_view;
        TextView hintView = (TextView)ViewBindings.findChildViewById(view, id);
        if (hintView == null) {
          break missingId;
        }
        id = R.id.details_container;
        LinearLayout detailsContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (detailsContainer == null) {
          break missingId;
        }
        id = R.id.options_container;
        LinearLayout optionsContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (optionsContainer == null) {
          break missingId;
        }

        // The root layout is also exposed through its own id field
        LinearLayout footerContainer = (LinearLayout) view;

            // id is not reassigned for footerContainer, so until this line it still holds
            // options_container; it is set again here before any further lookup can fail.
            id = R.id.form_icon_view;
        ImageView iconView = (ImageView)ViewBindings.findChildViewById(view, id);
        if (iconView == null) {
          break missingId;
        }
        id = R.id.error_view;
        TextView errorView = (TextView)ViewBindings.findChildViewById(view, id);
        if (errorView == null) {
          break missingId;
        }
        id = R.id.cancel_button;
        AppCompatButton cancelButton = (AppCompatButton)ViewBindings.findChildViewById(view, id);
        if (cancelButton == null) {
          break missingId;
        }
        id = R.id.advanced_container;
        LinearLayout advancedContainer = (LinearLayout)ViewBindings.findChildViewById(view, id);
        if (advancedContainer == null) {
          break missingId;
        }
        id = R.id.due_label;
        TextView dueLabel = (TextView)ViewBindings.findChildViewById(view, id);
        if (dueLabel == null) {
          break missingId;
        }
        id = R.id.due_value;
        TextView dueValue = (TextView)ViewBindings.findChildViewById(view, id);
        if (dueValue == null) {
          break missingId;
        }
        id = R.id.reference_input;
        EditText referenceInput = (EditText)ViewBindings.findChildViewById(view, id);
        if (referenceInput == null) {
          break missingId;
        }
        id = R.id.auto_save_switch;
        Switch autoSaveSwitch = (Switch)ViewBindings.findChildViewById(view, id);
        if (autoSaveSwitch == null) {
          break missingId;
        }
        id = R.id.notify_switch;
        Switch notifySwitch = (Switch)ViewBindings.findChildViewById(view, id);
        if (notifySwitch == null) {
          break missingId;
        }
        id = R.id.tabs;
        TabLayout tabs = (TabLayout)ViewBindings.findChildViewById(view, id);
        if (tabs == null) {
          break missingId;
        }
        id = R.id.toolbar;
        // The toolbar is taken as a plain View and handed to ToolbarBinding.bind, which resolves
        // its own children; anything that call throws propagates from here unchanged.
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
          break missingId;
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
        // The remaining lookups run after the nested toolbar binding is built, so a missing title
        // aborts only once ToolbarBinding.bind has already run.
        id = R.id.form_title_view;
        TextView titleView = (TextView)ViewBindings.findChildViewById(view, id);
        if (titleView == null) {
          break missingId;
        }
        id = R.id.form_subtitle_view;
        TextView subtitleView = (TextView)ViewBindings.findChildViewById(view, id);
        if (subtitleView == null) {
          break missingId;
        }
        id = R.id.balance_view;
        TextView balanceView = (TextView)ViewBindings.findChildViewById(view, id);
        if (balanceView == null) {
          break missingId;
        }
        id = R.id.fee_hint_view;
        TextView feeHintView = (TextView)ViewBindings.findChildViewById(view, id);
        if (feeHintView == null) {
          break missingId;
        }
        id = R.id.recipient_input;
        AutoCompleteTextView recipientInput = (AutoCompleteTextView)ViewBindings.findChildViewById(view, id);
        if (recipientInput == null) {
          break missingId;
        }
        id = R.id.recipient_label;
        TextView recipientLabel = (TextView)ViewBindings.findChildViewById(view, id);
        if (recipientLabel == null) {
          break missingId;
        }
        id = R.id.wallet_picker;
        // The last required lookup; once it succeeds, every reference checked above is non-null
        // and the constructor call cannot hit the error path.
        WalletPicker walletPicker = (WalletPicker)ViewBindings.findChildViewById(view, id);
        if (walletPicker == null) {
          break missingId;
        }
        // The instance is built first so that the optional, non-final fields can be assigned on it
        // afterwards.
        PaymentFormBinding2 bound = new PaymentFormBinding2((LinearLayout) view, labelView, amountInput, currencySpinner,
            submitButton, scanButton, feeContainer, feeLabel, feeValue, noteInput, limitLabel,
            logoView, hintView, detailsContainer, optionsContainer, footerContainer, iconView,
            errorView, cancelButton, advancedContainer, dueLabel, dueValue, referenceInput,
            autoSaveSwitch, notifySwitch, tabs, toolbarBinding, titleView, subtitleView,
            balanceView, feeHintView, recipientInput, recipientLabel, walletPicker);
// View.findViewById returns null when no view has the id, and nothing here checks the result. A
// layout without any of these four ids still binds, and the matching field stays null.
bound.additionalLabelView = view.findViewById(R.id.additional_label_view);
bound.regularText = view.findViewById(R.id.regular_text);
bound.fixedSumLabel = view.findViewById(R.id.fixed_sum_label);
bound.mnemonicText = view.findViewById(R.id.mnemonic_text);
//@@payments-views
return bound;
          }
          // Reached only through a break; getResourceName turns the numeric id into its full
          // resource name, so the message names the missing view rather than a bare integer.
          String missingId = view.getResources().getResourceName(id);
          // A missing view is reported as NullPointerException, so callers that catch only other
          // exception types will not intercept it.
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  
  @NonNull
  public static PaymentFormBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from a container and is
    // never attached.
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static PaymentFormBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from parent
    // without adding the view; addView below does the attaching and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.payment_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so when a required view is missing, the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout held in footerContainer.
    return root;
  }
}
