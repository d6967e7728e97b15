/*
 * Gives typed access to the exchange calculator's sale block, buy block, swap and exchange buttons
 * and rate label. inflate creates the view tree from R.layout.fragment_exchange and passes its
 * root to bind. bind can also be called on a tree the caller already has. bind resolves all
 * thirteen child views before the private constructor runs, so an instance exists only when every
 * one was found. getRoot hands back the outer LinearLayout for the caller to place on screen.
 */
package app.ui.binding;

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

import tj.itservice.banking.R;

/**
 * Binding for R.layout.fragment_exchange, the currency exchange calculator.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class FragmentExchangeBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layoutSale;

  @NonNull
  public final TextView tvSaleTitle;

  @NonNull
  public final ImageView ivSale;

  @NonNull
  public final TextView tvSale;

  @NonNull
  public final EditText etSale;

  @NonNull
  public final Button btnSwap;

  @NonNull
  public final LinearLayout layoutBuy;

  @NonNull
  public final TextView tvBuyTitle;

  @NonNull
  public final ImageView ivBuy;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final EditText etBuy;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final Button btnExchange;

  /**
   * Only bind calls this, and only after every argument has passed its null check, so no field is
   * null afterwards.
   */
  private FragmentExchangeBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutSale,
      @NonNull TextView tvSaleTitle, @NonNull ImageView ivSale, @NonNull TextView tvSale,
      @NonNull EditText etSale, @NonNull Button btnSwap, @NonNull LinearLayout layoutBuy,
      @NonNull TextView tvBuyTitle, @NonNull ImageView ivBuy, @NonNull TextView tvBuy,
      @NonNull EditText etBuy, @NonNull TextView tvRate, @NonNull Button btnExchange) {
    this.rootView = rootView;
    this.layoutSale = layoutSale;
    this.tvSaleTitle = tvSaleTitle;
    this.ivSale = ivSale;
    this.tvSale = tvSale;
    this.etSale = etSale;
    this.btnSwap = btnSwap;
    this.layoutBuy = layoutBuy;
    this.tvBuyTitle = tvBuyTitle;
    this.ivBuy = ivBuy;
    this.tvBuy = tvBuy;
    this.etBuy = etBuy;
    this.tvRate = tvRate;
    this.btnExchange = btnExchange;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means the root receives no layout params from any parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the parent while passing false lets the inflater build layout params for the root
    // from that parent, without adding the root to it yet.
    View root = inflater.inflate(R.layout.fragment_exchange, parent, false);
    if (attachToParent) {
      // If attachToParent is true but parent is null, this call throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExchangeBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // break missingId leaves this labeled block and skips the return inside it, falling through to
    // the error code after the block.
    missingId: {
      id = R.id.layoutSale;
      // findChildViewById is generic, so its result is cast to LinearLayout on assignment. A view
      // of another class under this id throws ClassCastException here rather than the missing-view
      // error.
      LinearLayout layoutSale = ViewBindings.findChildViewById(rootView, id);
      if (layoutSale == null) {
        break missingId;
      }

      id = R.id.tvSaleTitle;
      TextView tvSaleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSaleTitle == null) {
        break missingId;
      }

      id = R.id.ivSale;
      ImageView ivSale = ViewBindings.findChildViewById(rootView, id);
      if (ivSale == null) {
        break missingId;
      }

      id = R.id.tvSale;
      TextView tvSale = ViewBindings.findChildViewById(rootView, id);
      if (tvSale == null) {
        break missingId;
      }

      id = R.id.etSale;
      EditText etSale = ViewBindings.findChildViewById(rootView, id);
      if (etSale == null) {
        break missingId;
      }

      id = R.id.btnSwap;
      Button btnSwap = ViewBindings.findChildViewById(rootView, id);
      if (btnSwap == null) {
        break missingId;
      }

      id = R.id.layoutBuy;
      LinearLayout layoutBuy = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuy == null) {
        break missingId;
      }

      id = R.id.tvBuyTitle;
      TextView tvBuyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuyTitle == null) {
        break missingId;
      }

      id = R.id.ivBuy;
      ImageView ivBuy = ViewBindings.findChildViewById(rootView, id);
      if (ivBuy == null) {
        break missingId;
      }

      id = R.id.tvBuy;
      TextView tvBuy = ViewBindings.findChildViewById(rootView, id);
      if (tvBuy == null) {
        break missingId;
      }

      id = R.id.etBuy;
      EditText etBuy = ViewBindings.findChildViewById(rootView, id);
      if (etBuy == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextView tvRate = ViewBindings.findChildViewById(rootView, id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.btnExchange;
      Button btnExchange = ViewBindings.findChildViewById(rootView, id);
      if (btnExchange == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException after every
      // lookup has already succeeded.
      return new FragmentExchangeBinding((LinearLayout) rootView, layoutSale, tvSaleTitle, ivSale,
          tvSale, etSale, btnSwap, layoutBuy, tvBuyTitle, ivBuy, tvBuy, etBuy, tvRate, btnExchange);
    }
    // Example: if etSale is absent, id still holds R.id.etSale. getResourceName returns a name of
    // the form package:id/etSale, and that name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
