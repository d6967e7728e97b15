/*
 * Binds the deposit withdraw and top-up layout into typed fields. inflate always inflates without
 * attaching, adds the root to the parent itself when asked, then calls bind. bind finds each of
 * the eight required children by id, wraps the header view in its own ToolbarBinding, and builds
 * the binding only when every lookup succeeds.
 */
package viewbinding;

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
 * Binding for R.layout.wallet_form_deposit, the deposit withdraw and top-up form.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class WalletFormBinding implements ViewBinding {
  /**
   * This is the view passed to bind, cast to LinearLayout, so a layout with any other root type
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike the other fields, this is a nested binding of the included toolbar, built from the
   * child with id header.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final WalletPicker walletPicker;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView footerLabel;

  @NonNull
  public final Button submitButton;

  private WalletFormBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding header,
      @NonNull TextView titleLabel, @NonNull WalletPicker walletPicker, @NonNull ImageView icon,
      @NonNull TextView subtitleLabel, @NonNull EditText amountInput,
      @NonNull TextView footerLabel, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.header = header;
    this.titleLabel = titleLabel;
    this.walletPicker = walletPicker;
    this.icon = icon;
    this.subtitleLabel = subtitleLabel;
    this.amountInput = amountInput;
    this.footerLabel = footerLabel;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletFormBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the addView below does the attaching. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.wallet_form_deposit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletFormBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so on a break it still names the view that was missing.
    int id;
    // The labeled block lets any failed lookup jump straight to the exception after it by breaking
    // out.
    missingId: {
      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      ToolbarBinding header = ToolbarBinding.bind(headerView);

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.walletPicker;
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitleLabel;
      TextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.footerLabel;
      TextView footerLabel = ViewBindings.findChildViewById(rootView, id);
      if (footerLabel == null) {
        break missingId;
      }

      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // This is reached only when all eight lookups have found their views.
      return new WalletFormBinding((LinearLayout) rootView, header, titleLabel, walletPicker, icon,
          subtitleLabel, amountInput, footerLabel, submitButton);
    }
    // getResourceName turns the id into its full package:type/entry name, so the message names the
    // missing view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
