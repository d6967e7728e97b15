/*
 * Binds R.layout.wallet_transfer, giving typed access to the form's buttons, input fields,
 * currency spinner, switch, labels, two WalletPicker views and the included toolbar. Both inflate
 * overloads end in bind, which checks twenty children in a fixed order and throws naming the first
 * one missing. After construction, bind fills four more fields with plain findViewById calls that
 * are not checked. Those four can therefore be null, while the constructor-set fields cannot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Holds direct references to the views of the R.layout.wallet_transfer layout. Instances come only
 * from bind, which returns only after every required view was found, so every public field is
 * non-null.
 */
public final class WalletTransferBinding implements ViewBinding {
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout llConversation;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout llCreditAccounts;
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView tvConversationValue;
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView tvConversationLabel;
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final AppCompatButton btnConfirm;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final CardView cardForm;

  @NonNull
  public final TextInputEditText inputAmount;

  @NonNull
  public final AutoCompleteTextView inputCode;

  @NonNull
  public final EditText inputComment;

  @NonNull
  public final LinearLayout layoutForm;

  /**
   * Same object as rootView; bind sets both from the one root view it is given.
   */
  @NonNull
  public final ScrollView rootScroll;

  @NonNull
  public final Spinner spinnerCurrency;

  @NonNull
  public final Switch switchfirstwallet;

  /**
   * Binding for the included toolbar, built from the view under R.id.toolbar rather than holding
   * that view directly.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView txtAccount;

  @NonNull
  public final TextView txtAccount2;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCode;

  @NonNull
  public final TextView txtComment;

  @NonNull
  public final TextView txtCurrency;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView wallet2;

  @NonNull
  public final WalletPicker walletfrom;

  @NonNull
  public final WalletPicker walletto;

  /**
   * Private, so bind alone creates instances. The four lookup fields are not parameters, and they
   * stay null until bind assigns them after this constructor returns.
   */
  private WalletTransferBinding(@NonNull ScrollView rootView, @NonNull AppCompatButton btnConfirm,
      @NonNull AppCompatButton btnCancel, @NonNull CardView cardForm,
      @NonNull TextInputEditText inputAmount, @NonNull AutoCompleteTextView inputCode,
      @NonNull EditText inputComment, @NonNull LinearLayout layoutForm,
      @NonNull ScrollView rootScroll, @NonNull Spinner spinnerCurrency,
      @NonNull Switch switchfirstwallet, @NonNull ToolbarBinding toolbar, @NonNull TextView txtAccount,
      @NonNull TextView txtAccount2, @NonNull TextView txtAmount,
      @NonNull TextView txtCode, @NonNull TextView txtComment, @NonNull TextView txtCurrency,
      @NonNull TextView txtTitle, @NonNull TextView wallet2, @NonNull WalletPicker walletfrom,
      @NonNull WalletPicker walletto) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnCancel = btnCancel;
    this.cardForm = cardForm;
    this.inputAmount = inputAmount;
    this.inputCode = inputCode;
    this.inputComment = inputComment;
    this.layoutForm = layoutForm;
    this.rootScroll = rootScroll;
    this.spinnerCurrency = spinnerCurrency;
    this.switchfirstwallet = switchfirstwallet;
    this.toolbar = toolbar;
    this.txtAccount = txtAccount;
    this.txtAccount2 = txtAccount2;
    this.txtAmount = txtAmount;
    this.txtCode = txtCode;
    this.txtComment = txtComment;
    this.txtCurrency = txtCurrency;
    this.txtTitle = txtTitle;
    this.wallet2 = wallet2;
    this.walletfrom = walletfrom;
    this.walletto = walletto;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that is also exposed as rootScroll.
    return rootView;
  }

  @NonNull
  public static WalletTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so inflate returns the layout's own root. Attaching is done by hand
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wallet_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletTransferBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    // On any break, control skips construction and reaches the error path with id set to the
    // failing lookup. For instance, if everything up to cardForm is found but inputAmount is not,
    // the message names inputAmount's resource.
    missingId: {
      id = R.id.btnConfirm;
      AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cardForm;
      CardView cardForm = ViewBindings.findChildViewById(rootView, id);
      if (cardForm == null) {
        break missingId;
      }

      id = R.id.inputAmount;
      TextInputEditText inputAmount = ViewBindings.findChildViewById(rootView, id);
      if (inputAmount == null) {
        break missingId;
      }

      id = R.id.inputCode;
      AutoCompleteTextView inputCode = ViewBindings.findChildViewById(rootView, id);
      if (inputCode == null) {
        break missingId;
      }

      id = R.id.inputComment;
      EditText inputComment = ViewBindings.findChildViewById(rootView, id);
      if (inputComment == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      // rootScroll is the root view itself, so it gets no lookup and no null check. A root that is
      // not a ScrollView throws ClassCastException here, after the first seven lookups have
      // already run.
      ScrollView rootScroll = (ScrollView) rootView;

      id = R.id.spinnerCurrency;
      Spinner spinnerCurrency = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCurrency == null) {
        break missingId;
      }

      id = R.id.switchfirstwallet;
      Switch switchfirstwallet = ViewBindings.findChildViewById(rootView, id);
      if (switchfirstwallet == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Here the toolbar view is only checked for presence; its children are handled by
      // ToolbarBinding.bind, which runs before the remaining text views and pickers are looked up.
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.txtAccount;
      TextView txtAccount = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount == null) {
        break missingId;
      }

      id = R.id.txtAccount2;
      TextView txtAccount2 = ViewBindings.findChildViewById(rootView, id);
      if (txtAccount2 == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = ViewBindings.findChildViewById(rootView, id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCode;
      TextView txtCode = ViewBindings.findChildViewById(rootView, id);
      if (txtCode == null) {
        break missingId;
      }

      id = R.id.txtComment;
      TextView txtComment = ViewBindings.findChildViewById(rootView, id);
      if (txtComment == null) {
        break missingId;
      }

      id = R.id.txtCurrency;
      TextView txtCurrency = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrency == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.wallet2;
      TextView wallet2 = ViewBindings.findChildViewById(rootView, id);
      if (wallet2 == null) {
        break missingId;
      }

      id = R.id.walletfrom;
      WalletPicker walletfrom = ViewBindings.findChildViewById(rootView, id);
      if (walletfrom == null) {
        break missingId;
      }

      id = R.id.walletto;
      WalletPicker walletto = ViewBindings.findChildViewById(rootView, id);
      if (walletto == null) {
        break missingId;
      }

      // Passing rootView and rootScroll gives the same object to both fields.
      WalletTransferBinding bound = new WalletTransferBinding((ScrollView) rootView, btnConfirm, btnCancel, cardForm,
          inputAmount, inputCode, inputComment, layoutForm, rootScroll, spinnerCurrency,
          switchfirstwallet, binding_toolbar, txtAccount, txtAccount2, txtAmount, txtCode,
          txtComment, txtCurrency, txtTitle, wallet2, walletfrom, walletto);
// These four use findViewById with no null check and no error path, so each field is null whenever
// its id is absent from the inflated tree, and code that reads them must allow for null. They are
// set after construction because they are neither final nor constructor parameters.
bound.tvConversationLabel = rootView.findViewById(R.id.tv_conversation_label);
bound.tvConversationValue = rootView.findViewById(R.id.tv_conversation_value);
bound.llCreditAccounts = rootView.findViewById(R.id.ll_credit_accounts);
bound.llConversation = rootView.findViewById(R.id.ll_conversation);
//@@payments-views
return bound;
    }
    // Reached only through a break; getResourceName maps the failing id to its name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
