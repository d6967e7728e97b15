/*
 * Gives typed references to the twenty-eight child views of the transfer form. These are a toolbar
 * binding, an account label with a WalletPicker, and a system row with an icon. Country, city,
 * nationality and purpose rows are each held as a layout plus label and value texts. There are
 * also inputs for code, receiver name, receiver phone and sum, a currency text and btnTransfer.
 * Both inflate overloads end in bind, which builds the toolbar binding first and then checks every
 * other id in field order. Only bind calls the private constructor, so any instance has all
 * references set.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Binding for R.layout.transfer, the money transfer form.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class TransferBinding implements ViewBinding {
  /**
   * Private and returned by getRoot; bind's cast is the only place its LinearLayout type is
   * checked.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, made by ToolbarBinding.bind from the view under
   * R.id.toolbar, so callers go through it to the toolbar's children.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView tvAccountTransferLabel;

  /**
   * App-defined view class, assigned from the same generic lookup as the plain widgets.
   */
  @NonNull
  public final WalletPicker walletPicker;

  @NonNull
  public final TextView tvSystemTransferLabel;

  @NonNull
  public final ImageView ivSystemTransfer;

  @NonNull
  public final TextView tvSystemTransferValue;

  /**
   * The ll fields are row layouts bound as references of their own, next to the label and value
   * texts that share their name, so a row can be handled as a whole.
   */
  @NonNull
  public final LinearLayout llCountryTransfer;

  @NonNull
  public final TextView tvCountryTransferLabel;

  @NonNull
  public final TextView tvCountryTransferValue;

  @NonNull
  public final LinearLayout llCityTransfer;

  @NonNull
  public final TextView tvCityTransferLabel;

  @NonNull
  public final TextView tvCityTransferValue;

  @NonNull
  public final TextView tvCodeTransferLabel;

  /**
   * The e fields are EditText inputs, each looked up right after its label text.
   */
  @NonNull
  public final EditText eCodeTransfer;

  @NonNull
  public final TextView tvReceiverNameTransferLabel;

  @NonNull
  public final EditText eReceiverNameTransfer;

  @NonNull
  public final TextView tvReceiverPhoneTransferLabel;

  @NonNull
  public final EditText eReceiverPhoneTransfer;

  @NonNull
  public final LinearLayout llNationalityTransfer;

  @NonNull
  public final TextView tvNationalityTransferLabel;

  @NonNull
  public final TextView tvNationalityTransferValue;

  @NonNull
  public final TextView tvSumTransferLabel;

  @NonNull
  public final EditText eSumTransfer;

  /**
   * Looked up right after eSumTransfer and has no label of its own in this binding.
   */
  @NonNull
  public final TextView tvCurrencyTransferValue;

  @NonNull
  public final LinearLayout llPurposeTransfer;

  @NonNull
  public final TextView tvPurposeTransferLabel;

  @NonNull
  public final TextView tvPurposeTransferValue;

  @NonNull
  public final Button btnTransfer;

  /**
   * Private; bind is its only caller and passes the cast root and the twenty-eight children in
   * field order.
   */
  private TransferBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView tvAccountTransferLabel, @NonNull WalletPicker walletPicker,
      @NonNull TextView tvSystemTransferLabel, @NonNull ImageView ivSystemTransfer,
      @NonNull TextView tvSystemTransferValue, @NonNull LinearLayout llCountryTransfer,
      @NonNull TextView tvCountryTransferLabel, @NonNull TextView tvCountryTransferValue,
      @NonNull LinearLayout llCityTransfer, @NonNull TextView tvCityTransferLabel,
      @NonNull TextView tvCityTransferValue, @NonNull TextView tvCodeTransferLabel,
      @NonNull EditText eCodeTransfer, @NonNull TextView tvReceiverNameTransferLabel,
      @NonNull EditText eReceiverNameTransfer, @NonNull TextView tvReceiverPhoneTransferLabel,
      @NonNull EditText eReceiverPhoneTransfer, @NonNull LinearLayout llNationalityTransfer,
      @NonNull TextView tvNationalityTransferLabel, @NonNull TextView tvNationalityTransferValue,
      @NonNull TextView tvSumTransferLabel, @NonNull EditText eSumTransfer,
      @NonNull TextView tvCurrencyTransferValue, @NonNull LinearLayout llPurposeTransfer,
      @NonNull TextView tvPurposeTransferLabel, @NonNull TextView tvPurposeTransferValue,
      @NonNull Button btnTransfer) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvAccountTransferLabel = tvAccountTransferLabel;
    this.walletPicker = walletPicker;
    this.tvSystemTransferLabel = tvSystemTransferLabel;
    this.ivSystemTransfer = ivSystemTransfer;
    this.tvSystemTransferValue = tvSystemTransferValue;
    this.llCountryTransfer = llCountryTransfer;
    this.tvCountryTransferLabel = tvCountryTransferLabel;
    this.tvCountryTransferValue = tvCountryTransferValue;
    this.llCityTransfer = llCityTransfer;
    this.tvCityTransferLabel = tvCityTransferLabel;
    this.tvCityTransferValue = tvCityTransferValue;
    this.tvCodeTransferLabel = tvCodeTransferLabel;
    this.eCodeTransfer = eCodeTransfer;
    this.tvReceiverNameTransferLabel = tvReceiverNameTransferLabel;
    this.eReceiverNameTransfer = eReceiverNameTransfer;
    this.tvReceiverPhoneTransferLabel = tvReceiverPhoneTransferLabel;
    this.eReceiverPhoneTransfer = eReceiverPhoneTransfer;
    this.llNationalityTransfer = llNationalityTransfer;
    this.tvNationalityTransferLabel = tvNationalityTransferLabel;
    this.tvNationalityTransferValue = tvNationalityTransferValue;
    this.tvSumTransferLabel = tvSumTransferLabel;
    this.eSumTransfer = eSumTransfer;
    this.tvCurrencyTransferValue = tvCurrencyTransferValue;
    this.llPurposeTransfer = llPurposeTransfer;
    this.tvPurposeTransferLabel = tvPurposeTransferLabel;
    this.tvPurposeTransferValue = tvPurposeTransferValue;
    this.btnTransfer = btnTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the form's own root, which bind
    // needs; a non-null parent only supplies layout params.
    View root = inflater.inflate(R.layout.transfer, parent, false);
    // Reached only when attachToParent is true, and parent must then be non-null because it is
    // dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds the id of the view that was not found.
    int id;
    // Any break skips the return and lands on the throw below; a full pass returns from inside, so
    // the lines after this block run only on failure.
    missingId: {
      id = R.id.toolbar;
      // Kept as a plain View because it is only passed to ToolbarBinding.bind.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // Built at once, so anything ToolbarBinding.bind throws stops this method before the other
      // twenty-seven ids are checked.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.tvAccountTransferLabel;
      TextView tvAccountTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTransferLabel == null) {
        break missingId;
      }

      id = R.id.walletPicker;
      // The generic lookup's result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException, not the missing-id message.
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      id = R.id.tvSystemTransferLabel;
      TextView tvSystemTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTransferLabel == null) {
        break missingId;
      }

      id = R.id.ivSystemTransfer;
      ImageView ivSystemTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivSystemTransfer == null) {
        break missingId;
      }

      id = R.id.tvSystemTransferValue;
      TextView tvSystemTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvSystemTransferValue == null) {
        break missingId;
      }

      // Each row layout is checked before its texts, so a layout missing both the row and its
      // label reports the row.
      id = R.id.llCountryTransfer;
      LinearLayout llCountryTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCountryTransfer == null) {
        break missingId;
      }

      id = R.id.tvCountryTransferLabel;
      TextView tvCountryTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvCountryTransferValue;
      TextView tvCountryTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryTransferValue == null) {
        break missingId;
      }

      id = R.id.llCityTransfer;
      LinearLayout llCityTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llCityTransfer == null) {
        break missingId;
      }

      id = R.id.tvCityTransferLabel;
      TextView tvCityTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvCityTransferValue;
      TextView tvCityTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCityTransferValue == null) {
        break missingId;
      }

      id = R.id.tvCodeTransferLabel;
      TextView tvCodeTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCodeTransferLabel == null) {
        break missingId;
      }

      id = R.id.eCodeTransfer;
      EditText eCodeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eCodeTransfer == null) {
        break missingId;
      }

      id = R.id.tvReceiverNameTransferLabel;
      TextView tvReceiverNameTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverNameTransferLabel == null) {
        break missingId;
      }

      id = R.id.eReceiverNameTransfer;
      EditText eReceiverNameTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eReceiverNameTransfer == null) {
        break missingId;
      }

      id = R.id.tvReceiverPhoneTransferLabel;
      TextView tvReceiverPhoneTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiverPhoneTransferLabel == null) {
        break missingId;
      }

      id = R.id.eReceiverPhoneTransfer;
      EditText eReceiverPhoneTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eReceiverPhoneTransfer == null) {
        break missingId;
      }

      id = R.id.llNationalityTransfer;
      LinearLayout llNationalityTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llNationalityTransfer == null) {
        break missingId;
      }

      id = R.id.tvNationalityTransferLabel;
      TextView tvNationalityTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvNationalityTransferValue;
      TextView tvNationalityTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvNationalityTransferValue == null) {
        break missingId;
      }

      id = R.id.tvSumTransferLabel;
      TextView tvSumTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSumTransferLabel == null) {
        break missingId;
      }

      // Example of the ordering: if both eSumTransfer and btnTransfer are absent, the break leaves
      // id at R.id.eSumTransfer and btnTransfer is never looked up.
      id = R.id.eSumTransfer;
      EditText eSumTransfer = ViewBindings.findChildViewById(rootView, id);
      if (eSumTransfer == null) {
        break missingId;
      }

      id = R.id.tvCurrencyTransferValue;
      TextView tvCurrencyTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrencyTransferValue == null) {
        break missingId;
      }

      id = R.id.llPurposeTransfer;
      LinearLayout llPurposeTransfer = ViewBindings.findChildViewById(rootView, id);
      if (llPurposeTransfer == null) {
        break missingId;
      }

      id = R.id.tvPurposeTransferLabel;
      TextView tvPurposeTransferLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTransferLabel == null) {
        break missingId;
      }

      id = R.id.tvPurposeTransferValue;
      TextView tvPurposeTransferValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPurposeTransferValue == null) {
        break missingId;
      }

      id = R.id.btnTransfer;
      Button btnTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnTransfer == null) {
        break missingId;
      }

      // Reached only after all twenty-eight lookups succeed; the root cast throws
      // ClassCastException when the view given to bind is not a LinearLayout.
      return new TransferBinding((LinearLayout) rootView, toolbar, tvAccountTransferLabel,
          walletPicker, tvSystemTransferLabel, ivSystemTransfer, tvSystemTransferValue,
          llCountryTransfer, tvCountryTransferLabel, tvCountryTransferValue, llCityTransfer,
          tvCityTransferLabel, tvCityTransferValue, tvCodeTransferLabel, eCodeTransfer,
          tvReceiverNameTransferLabel, eReceiverNameTransfer, tvReceiverPhoneTransferLabel,
          eReceiverPhoneTransfer, llNationalityTransfer, tvNationalityTransferLabel,
          tvNationalityTransferValue, tvSumTransferLabel, eSumTransfer, tvCurrencyTransferValue,
          llPurposeTransfer, tvPurposeTransferLabel, tvPurposeTransferValue, btnTransfer);
    }
    // getResourceName returns the full name, whose last part is id/ plus the entry, for example
    // ending in id/eCodeTransfer.
    String missingId = rootView.getResources().getResourceName(id);
    // Both inflate overloads fail the same way through this throw, and no partial binding is ever
    // returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
