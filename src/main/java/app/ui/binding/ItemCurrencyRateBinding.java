/*
 * Binds one row of the currency rate list: a flag image, the currency mnemonic, and labels for the
 * buy and sell rates. inflate builds the row from R.layout.item_currency_rate and optionally adds
 * it to a parent. It then calls bind, which fetches the four children and creates the object only
 * when all of them exist. getRoot returns the row's LinearLayout.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.item_currency_rate, one currency row of the rates list.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ItemCurrencyRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgFlag;

  @NonNull
  public final TextView mnemonic;

  @NonNull
  public final TextView buyRate;

  @NonNull
  public final TextView sellRate;

  /**
   * Private; bind is the only caller, and it passes views that have all been null-checked.
   */
  private ItemCurrencyRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgFlag,
      @NonNull TextView mnemonic, @NonNull TextView buyRate, @NonNull TextView sellRate) {
    this.rootView = rootView;
    this.imgFlag = imgFlag;
    this.mnemonic = mnemonic;
    this.buyRate = buyRate;
    this.sellRate = sellRate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCurrencyRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrencyRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes only the root's layout params here. The row joins the parent below only on
    // request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.item_currency_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrencyRateBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is imgFlag, mnemonic, buyRate, sellRate. For example, a row missing both rate
    // labels reports buyRate.
    missingId: {
      id = R.id.imgFlag;
      // The generic lookup result is cast on assignment, so a view of the wrong class under this
      // id throws ClassCastException instead of the missing-view error.
      ImageView imgFlag = ViewBindings.findChildViewById(rootView, id);
      if (imgFlag == null) {
        break missingId;
      }

      id = R.id.mnemonic;
      TextView mnemonic = ViewBindings.findChildViewById(rootView, id);
      if (mnemonic == null) {
        break missingId;
      }

      id = R.id.buyRate;
      TextView buyRate = ViewBindings.findChildViewById(rootView, id);
      if (buyRate == null) {
        break missingId;
      }

      id = R.id.sellRate;
      TextView sellRate = ViewBindings.findChildViewById(rootView, id);
      if (sellRate == null) {
        break missingId;
      }

      // The row root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemCurrencyRateBinding((LinearLayout) rootView, imgFlag, mnemonic, buyRate,
          sellRate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
