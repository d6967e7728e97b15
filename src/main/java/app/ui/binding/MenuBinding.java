/*
 * Gives typed access to fourteen child views of the menu layout and its LinearLayout root, so
 * screens read fields instead of repeating id lookups. Both inflate overloads build the view tree
 * and pass its root to bind, which also serves trees inflated elsewhere. bind either returns an
 * instance with every field set or throws. The only constructor is private and the fields are
 * final, so each binding stays tied to the one tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.menu, the menu shown before login.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class MenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout cardsContainer;

  @NonNull
  public final Button exchangeRateButton;

  @NonNull
  public final TextView exchangeLabel;

  @NonNull
  public final Button locationButton;

  @NonNull
  public final TextView supportLabel;

  @NonNull
  public final Button rateTableButton;

  @NonNull
  public final TextView rateTableLabel;

  @NonNull
  public final Button bankConnectButton;

  @NonNull
  public final TextView bankConnectLabel;

  @NonNull
  public final Button webApplicationButton;

  @NonNull
  public final TextView webLabel;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView versionText;

  private MenuBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull LinearLayout cardsContainer, @NonNull Button exchangeRateButton,
      @NonNull TextView exchangeLabel, @NonNull Button locationButton,
      @NonNull TextView supportLabel, @NonNull Button rateTableButton,
      @NonNull TextView rateTableLabel, @NonNull Button bankConnectButton,
      @NonNull TextView bankConnectLabel, @NonNull Button webApplicationButton,
      @NonNull TextView webLabel, @NonNull TextView footerText, @NonNull TextView versionText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.cardsContainer = cardsContainer;
    this.exchangeRateButton = exchangeRateButton;
    this.exchangeLabel = exchangeLabel;
    this.locationButton = locationButton;
    this.supportLabel = supportLabel;
    this.rateTableButton = rateTableButton;
    this.rateTableLabel = rateTableLabel;
    this.bankConnectButton = bankConnectButton;
    this.bankConnectLabel = bankConnectLabel;
    this.webApplicationButton = webApplicationButton;
    this.webLabel = webLabel;
    this.footerText = footerText;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object passed to bind, already narrowed to LinearLayout; after an attaching
    // inflate it is the view that was added to the parent.
    return rootView;
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflater has no container to derive the root's layout params
    // from, and the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here because the inflater's attaching form returns the parent rather
    // than the inflated view, and bind needs the layout root. Passing parent still lets the root
    // get layout params suited to it.
    View root = inflater.inflate(R.layout.menu, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise this throws
      // NullPointerException before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // not found.
    int id;
    missingId: {
      id = R.id.titleText;
      // findChildViewById searches the root's child subtrees in order and returns null on no
      // match; a root that is not a ViewGroup also yields null, so bind reports titleText as
      // missing. A view of another class under this id fails at the assignment with
      // ClassCastException.
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cardsContainer;
      LinearLayout cardsContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardsContainer == null) {
        break missingId;
      }

      id = R.id.exchangeRateButton;
      Button exchangeRateButton = ViewBindings.findChildViewById(rootView, id);
      // Example: with both exchangeRateButton and webLabel absent, this break fires first, the
      // message names only exchangeRateButton, and the later lookups never run.
      if (exchangeRateButton == null) {
        break missingId;
      }

      id = R.id.exchangeLabel;
      TextView exchangeLabel = ViewBindings.findChildViewById(rootView, id);
      if (exchangeLabel == null) {
        break missingId;
      }

      id = R.id.locationButton;
      Button locationButton = ViewBindings.findChildViewById(rootView, id);
      if (locationButton == null) {
        break missingId;
      }

      id = R.id.supportLabel;
      TextView supportLabel = ViewBindings.findChildViewById(rootView, id);
      if (supportLabel == null) {
        break missingId;
      }

      id = R.id.rateTableButton;
      Button rateTableButton = ViewBindings.findChildViewById(rootView, id);
      if (rateTableButton == null) {
        break missingId;
      }

      id = R.id.rateTableLabel;
      TextView rateTableLabel = ViewBindings.findChildViewById(rootView, id);
      if (rateTableLabel == null) {
        break missingId;
      }

      id = R.id.bankConnectButton;
      Button bankConnectButton = ViewBindings.findChildViewById(rootView, id);
      if (bankConnectButton == null) {
        break missingId;
      }

      id = R.id.bankConnectLabel;
      TextView bankConnectLabel = ViewBindings.findChildViewById(rootView, id);
      if (bankConnectLabel == null) {
        break missingId;
      }

      id = R.id.webApplicationButton;
      Button webApplicationButton = ViewBindings.findChildViewById(rootView, id);
      if (webApplicationButton == null) {
        break missingId;
      }

      id = R.id.webLabel;
      TextView webLabel = ViewBindings.findChildViewById(rootView, id);
      if (webLabel == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null, and only here is the root cast to
      // LinearLayout, so a wrong root type fails with ClassCastException. Argument order must
      // match the constructor; with many TextView and Button neighbours a swapped pair would still
      // compile.
      return new MenuBinding((LinearLayout) rootView, titleText, cardsContainer, exchangeRateButton,
          exchangeLabel, locationButton, supportLabel, rateTableButton, rateTableLabel,
          bankConnectButton, bankConnectLabel, webApplicationButton, webLabel, footerText,
          versionText);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // versionText gives a message ending in id/versionText instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
