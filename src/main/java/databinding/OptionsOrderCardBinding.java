/*
 * Gives typed access to the card order options screen: title, insurance deposit and price rows,
 * each held as a row layout plus label and value texts, then inputs for holder name, secret word
 * and office, and an account row with a WalletPicker and a no-accounts text. Inflation and binding
 * both go through bind, which checks all nineteen children before it calls the private
 * constructor, so an instance either has every reference or is never created. Instances hold only
 * these final references and share no state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Binding for R.layout.options_order_card, the card order options screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class OptionsOrderCardBinding implements ViewBinding {
  /**
   * Private root returned by getRoot; its LinearLayout type is enforced only by the cast at the
   * end of bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as a reference of its own, apart from titleLabel and titleValue, so the row can be
   * handled as a whole.
   */
  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView titleValue;

  @NonNull
  public final LinearLayout insuranceDepositLayout;

  @NonNull
  public final TextView insuranceDepositLabel;

  @NonNull
  public final TextView insuranceDepositValue;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView cardHolderNameLabel;

  @NonNull
  public final EditText cardHolderNameInput;

  @NonNull
  public final TextView secretWordLabel;

  @NonNull
  public final EditText secretWordInput;

  @NonNull
  public final TextView officeLabel;

  @NonNull
  public final EditText officeField;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final TextView accountLabel;

  /**
   * An app-defined view class; bind assigns it from the same generic lookup as the plain widgets.
   */
  @NonNull
  public final WalletPicker accountSelector;

  @NonNull
  public final TextView noAccountsText;

  /**
   * Only bind calls this, passing the nineteen children in field order after the cast root.
   */
  private OptionsOrderCardBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout titleLayout, @NonNull TextView titleLabel,
      @NonNull TextView titleValue, @NonNull LinearLayout insuranceDepositLayout,
      @NonNull TextView insuranceDepositLabel, @NonNull TextView insuranceDepositValue,
      @NonNull LinearLayout priceLayout, @NonNull TextView priceLabel,
      @NonNull TextView priceValue, @NonNull TextView cardHolderNameLabel,
      @NonNull EditText cardHolderNameInput, @NonNull TextView secretWordLabel,
      @NonNull EditText secretWordInput, @NonNull TextView officeLabel,
      @NonNull EditText officeField, @NonNull LinearLayout accountLayout,
      @NonNull TextView accountLabel, @NonNull WalletPicker accountSelector,
      @NonNull TextView noAccountsText) {
    this.rootView = rootView;
    this.titleLayout = titleLayout;
    this.titleLabel = titleLabel;
    this.titleValue = titleValue;
    this.insuranceDepositLayout = insuranceDepositLayout;
    this.insuranceDepositLabel = insuranceDepositLabel;
    this.insuranceDepositValue = insuranceDepositValue;
    this.priceLayout = priceLayout;
    this.priceLabel = priceLabel;
    this.priceValue = priceValue;
    this.cardHolderNameLabel = cardHolderNameLabel;
    this.cardHolderNameInput = cardHolderNameInput;
    this.secretWordLabel = secretWordLabel;
    this.secretWordInput = secretWordInput;
    this.officeLabel = officeLabel;
    this.officeField = officeField;
    this.accountLayout = accountLayout;
    this.accountLabel = accountLabel;
    this.accountSelector = accountSelector;
    this.noAccountsText = noAccountsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsOrderCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so the root stays detached
    // and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsOrderCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns the layout's own root, which bind
    // needs; attaching, when asked for, happens below.
    View root = inflater.inflate(R.layout.options_order_card, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsOrderCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so after a break it names the view that was not found.
    int id;
    // Any break skips the return and lands on the throw; a complete pass returns from inside, so
    // the lines after this block run only on failure.
    missingId: {
      id = R.id.titleLayout;
      // The generic lookup's result is cast at this assignment, so a view of another class under
      // this id throws ClassCastException instead of reaching the missing-id message.
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.titleValue;
      TextView titleValue = ViewBindings.findChildViewById(rootView, id);
      if (titleValue == null) {
        break missingId;
      }

      id = R.id.insuranceDepositLayout;
      LinearLayout insuranceDepositLayout = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDepositLayout == null) {
        break missingId;
      }

      id = R.id.insuranceDepositLabel;
      TextView insuranceDepositLabel = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDepositLabel == null) {
        break missingId;
      }

      id = R.id.insuranceDepositValue;
      TextView insuranceDepositValue = ViewBindings.findChildViewById(rootView, id);
      if (insuranceDepositValue == null) {
        break missingId;
      }

      id = R.id.priceLayout;
      LinearLayout priceLayout = ViewBindings.findChildViewById(rootView, id);
      if (priceLayout == null) {
        break missingId;
      }

      id = R.id.priceLabel;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.priceValue;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.cardHolderNameLabel;
      TextView cardHolderNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameLabel == null) {
        break missingId;
      }

      id = R.id.cardHolderNameInput;
      EditText cardHolderNameInput = ViewBindings.findChildViewById(rootView, id);
      if (cardHolderNameInput == null) {
        break missingId;
      }

      id = R.id.secretWordLabel;
      TextView secretWordLabel = ViewBindings.findChildViewById(rootView, id);
      if (secretWordLabel == null) {
        break missingId;
      }

      id = R.id.secretWordInput;
      EditText secretWordInput = ViewBindings.findChildViewById(rootView, id);
      if (secretWordInput == null) {
        break missingId;
      }

      id = R.id.officeLabel;
      TextView officeLabel = ViewBindings.findChildViewById(rootView, id);
      if (officeLabel == null) {
        break missingId;
      }

      id = R.id.officeField;
      EditText officeField = ViewBindings.findChildViewById(rootView, id);
      if (officeField == null) {
        break missingId;
      }

      id = R.id.accountLayout;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = R.id.accountLabel;
      TextView accountLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountLabel == null) {
        break missingId;
      }

      id = R.id.accountSelector;
      // Same cast rule as above: a view under this id that is not a WalletPicker fails here with
      // ClassCastException.
      WalletPicker accountSelector = ViewBindings.findChildViewById(rootView, id);
      if (accountSelector == null) {
        break missingId;
      }

      id = R.id.noAccountsText;
      TextView noAccountsText = ViewBindings.findChildViewById(rootView, id);
      if (noAccountsText == null) {
        break missingId;
      }

      // Runs only after all nineteen lookups succeed; the root cast throws ClassCastException when
      // the view passed to bind is not a LinearLayout.
      return new OptionsOrderCardBinding((LinearLayout) rootView, titleLayout, titleLabel,
          titleValue, insuranceDepositLayout, insuranceDepositLabel, insuranceDepositValue,
          priceLayout, priceLabel, priceValue, cardHolderNameLabel, cardHolderNameInput,
          secretWordLabel, secretWordInput, officeLabel, officeField, accountLayout, accountLabel,
          accountSelector, noAccountsText);
    }
    // Example: with priceValue absent, the break leaves id at R.id.priceValue, the eight views
    // found before it are dropped, and the message ends with a resource name ending in
    // id/priceValue.
    String missingId = rootView.getResources().getResourceName(id);
    // The local string shares its name with the block label without conflict, since Java keeps
    // labels and variables in separate namespaces.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
