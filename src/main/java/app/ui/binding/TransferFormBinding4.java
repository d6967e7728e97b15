/*
 * Binds the transfer_form4 layout, whose root is a ScrollView, into a holder of eighteen required
 * children: text inputs with their TextInputLayout wrappers, labels, a Spinner, a WalletPicker and
 * two included layouts exposed as nested bindings. inflate creates the tree and passes its root to
 * bind. bind resolves every id in one fixed order, builds HeaderBinding and ToolbarBinding from
 * the included views as it reaches them, and throws on the first absent view. Because both entry
 * paths share bind, a layout edit that drops or retypes any of these ids fails at bind time, not
 * when the field is later used.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class TransferFormBinding4 implements ViewBinding {
  /**
   * A ScrollView, unlike the ConstraintLayout roots of the other bindings here, so getRoot returns
   * a ScrollView and the cast in bind expects one.
   */
  @NonNull
  private final ScrollView root;

  @NonNull
  public final MaterialButton submitButton;

  /**
   * The edit text and its wrapping TextInputLayout are bound as separate fields from separate ids,
   * and the same holds for recipient and note.
   */
  @NonNull
  public final TextInputEditText amountInput;

  @NonNull
  public final TextInputEditText recipientInput;

  @NonNull
  public final TextInputEditText noteInput;

  /**
   * Built by HeaderBinding.bind from the view with id transferHeader.
   */
  @NonNull
  public final HeaderBinding includedHeader;

  @NonNull
  public final LinearLayout feeLayout;

  @NonNull
  public final Spinner walletSpinner;

  @NonNull
  public final LinearLayout limitLayout;

  @NonNull
  public final TextInputLayout amountLayout;

  @NonNull
  public final TextInputLayout recipientLayout;

  @NonNull
  public final TextInputLayout noteLayout;

  /**
   * Built by ToolbarBinding.bind from the view with id toolbar, the same id the other bindings
   * here use for their toolbar.
   */
  @NonNull
  public final ToolbarBinding includedFooter;

  @NonNull
  public final TextView labelTop;

  @NonNull
  public final TextView labelAmount;

  @NonNull
  public final TextView labelFee;

  @NonNull
  public final TextView labelLimit;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final WalletPicker walletPicker;

  private TransferFormBinding4(@NonNull ScrollView root, @NonNull MaterialButton submitButton,
      @NonNull TextInputEditText amountInput, @NonNull TextInputEditText recipientInput,
      @NonNull TextInputEditText noteInput, @NonNull HeaderBinding includedHeader,
      @NonNull LinearLayout feeLayout, @NonNull Spinner walletSpinner,
      @NonNull LinearLayout limitLayout, @NonNull TextInputLayout amountLayout,
      @NonNull TextInputLayout recipientLayout, @NonNull TextInputLayout noteLayout,
      @NonNull ToolbarBinding includedFooter, @NonNull TextView labelTop,
      @NonNull TextView labelAmount, @NonNull TextView labelFee, @NonNull TextView labelLimit,
      @NonNull TextView labelTotal, @NonNull WalletPicker walletPicker) {
    this.root = root;
    this.submitButton = submitButton;
    this.amountInput = amountInput;
    this.recipientInput = recipientInput;
    this.noteInput = noteInput;
    this.includedHeader = includedHeader;
    this.feeLayout = feeLayout;
    this.walletSpinner = walletSpinner;
    this.limitLayout = limitLayout;
    this.amountLayout = amountLayout;
    this.recipientLayout = recipientLayout;
    this.noteLayout = noteLayout;
    this.includedFooter = includedFooter;
    this.labelTop = labelTop;
    this.labelAmount = labelAmount;
    this.labelFee = labelFee;
    this.labelLimit = labelLimit;
    this.labelTotal = labelTotal;
    this.walletPicker = walletPicker;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static TransferFormBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it, so the returned
    // view is the layout root that bind needs. A true attachToParent requires a non-null parent
    // for the explicit addView.
    View root = inflater.inflate(R.layout.transfer_form4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFormBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A null lookup leaves the block with id set to that view's resource id, and only a complete
    // pass reaches the return. With eighteen lookups in a fixed order, the reported id is the
    // earliest missing one. For example, if transferNoteInput and walletPicker are both absent,
    // the message names transferNoteInput.
    missingId: {
      id = R.id.transferSubmit;
      MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.transferAmountInput;
      TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.transferRecipientInput;
      TextInputEditText recipientInput = ViewBindings.findChildViewById(rootView, id);
      if (recipientInput == null) {
        break missingId;
      }

      id = R.id.transferNoteInput;
      TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.transferHeader;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested header binding is created right after its view is found, before the remaining
      // lookups. If a later lookup fails, it is discarded with the exception.
      HeaderBinding binding_includedHeader = HeaderBinding.bind(includedHeader);

      id = R.id.transferFeeLayout;
      LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, id);
      if (feeLayout == null) {
        break missingId;
      }

      id = R.id.transferWalletSpinner;
      // Both this Spinner and the WalletPicker looked up last are required. A layout that keeps
      // only one of them still fails bind.
      Spinner walletSpinner = ViewBindings.findChildViewById(rootView, id);
      if (walletSpinner == null) {
        break missingId;
      }

      id = R.id.transferLimitLayout;
      LinearLayout limitLayout = ViewBindings.findChildViewById(rootView, id);
      if (limitLayout == null) {
        break missingId;
      }

      id = R.id.transferAmountLayout;
      TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.transferRecipientLayout;
      TextInputLayout recipientLayout = ViewBindings.findChildViewById(rootView, id);
      if (recipientLayout == null) {
        break missingId;
      }

      id = R.id.transferNoteLayout;
      TextInputLayout noteLayout = ViewBindings.findChildViewById(rootView, id);
      if (noteLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View includedFooter = ViewBindings.findChildViewById(rootView, id);
      if (includedFooter == null) {
        break missingId;
      }
      // Created mid-sequence like the header binding. Its id, toolbar, is resolved only below
      // rootView, so other layouts using the same id do not affect this lookup.
      ToolbarBinding binding_includedFooter = ToolbarBinding.bind(includedFooter);

      id = R.id.transferLabelTop;
      TextView labelTop = ViewBindings.findChildViewById(rootView, id);
      if (labelTop == null) {
        break missingId;
      }

      id = R.id.transferLabelAmount;
      TextView labelAmount = ViewBindings.findChildViewById(rootView, id);
      if (labelAmount == null) {
        break missingId;
      }

      id = R.id.transferLabelFee;
      TextView labelFee = ViewBindings.findChildViewById(rootView, id);
      if (labelFee == null) {
        break missingId;
      }

      id = R.id.transferLabelLimit;
      TextView labelLimit = ViewBindings.findChildViewById(rootView, id);
      if (labelLimit == null) {
        break missingId;
      }

      id = R.id.transferLabelTotal;
      TextView labelTotal = ViewBindings.findChildViewById(rootView, id);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.walletPicker;
      // findChildViewById returns a generic type that is cast on assignment, so a view of another
      // class under walletPicker throws ClassCastException here instead of returning null.
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      // The unchecked root cast runs only after all eighteen lookups succeed, so a wrong root type
      // is reported as ClassCastException, not as a missing view.
      return new TransferFormBinding4((ScrollView) rootView, submitButton, amountInput,
          recipientInput, noteInput, binding_includedHeader, feeLayout, walletSpinner, limitLayout,
          amountLayout, recipientLayout, noteLayout, binding_includedFooter, labelTop, labelAmount,
          labelFee, labelLimit, labelTotal, walletPicker);
    }
    // Resolves the failing id to its full resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
