/*
 * Finds the twenty-six child views of the loan details layout and keeps typed, final references to
 * them: a toolbar, an icon, eighteen text views, a ViewFlipper and five buttons. inflate creates
 * the layout and passes its root to bind, while bind alone serves a root inflated elsewhere; both
 * paths end in the private constructor, which only stores references. getRoot returns the
 * LinearLayout root for use as screen content. Nothing here sets text, listeners or flipper state;
 * callers fill the views after binding. If any required id is absent, bind throws, so no field of
 * a built instance is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.credit_info, the loan details screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class CreditInfoBinding implements ViewBinding {
  /**
   * The exact view passed to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvProduct;

  @NonNull
  public final TextView tvAmountLabel;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBalanceLabel;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvPeriod;

  /**
   * Looked up like the other text views; bind requires it between tvPeriod and tvDateDisburse, and
   * its absence stops the lookup there.
   */
  @NonNull
  public final TextView tvWord323;

  @NonNull
  public final TextView tvDateDisburse;

  @NonNull
  public final TextView tvWord324;

  @NonNull
  public final TextView tvDateFinish;

  @NonNull
  public final TextView tvInterestRateLabel;

  @NonNull
  public final TextView tvInterestRate;

  @NonNull
  public final TextView tvNextPaymentLabel;

  @NonNull
  public final TextView tvNextPaymentDate;

  /**
   * Only found here; which child it shows and any flip settings stay as the layout declares them.
   */
  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final Button btnPay;

  @NonNull
  public final Button btnEarlyPayment;

  @NonNull
  public final TextView tvEarlyPayment;

  @NonNull
  public final Button btnSchedule;

  @NonNull
  public final TextView tvSchedule;

  @NonNull
  public final Button btnHistory;

  @NonNull
  public final TextView tvHistory;

  /**
   * Must be a Button, or a subclass, in the layout; a view of another class under this id makes
   * bind throw ClassCastException.
   */
  @NonNull
  public final Button capitalization;

  /**
   * Private, so instances come only from bind after all twenty-six lookups succeed; eighteen
   * parameters share the TextView type and five the Button type, so swapping two of the same type
   * still compiles but wires the wrong views.
   */
  private CreditInfoBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ImageView ivIcon, @NonNull TextView tvProduct, @NonNull TextView tvAmountLabel,
      @NonNull TextView tvAmount, @NonNull TextView tvBalanceLabel, @NonNull TextView tvBalance,
      @NonNull TextView tvPeriodLabel, @NonNull TextView tvPeriod, @NonNull TextView tvWord323,
      @NonNull TextView tvDateDisburse, @NonNull TextView tvWord324,
      @NonNull TextView tvDateFinish, @NonNull TextView tvInterestRateLabel,
      @NonNull TextView tvInterestRate, @NonNull TextView tvNextPaymentLabel,
      @NonNull TextView tvNextPaymentDate, @NonNull ViewFlipper viewFlipper,
      @NonNull Button btnPay, @NonNull Button btnEarlyPayment, @NonNull TextView tvEarlyPayment,
      @NonNull Button btnSchedule, @NonNull TextView tvSchedule, @NonNull Button btnHistory,
      @NonNull TextView tvHistory, @NonNull Button capitalization) {
    // Each field is final and set once here, so a binding never points at a different view later.
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.ivIcon = ivIcon;
    this.tvProduct = tvProduct;
    this.tvAmountLabel = tvAmountLabel;
    this.tvAmount = tvAmount;
    this.tvBalanceLabel = tvBalanceLabel;
    this.tvBalance = tvBalance;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvPeriod = tvPeriod;
    this.tvWord323 = tvWord323;
    this.tvDateDisburse = tvDateDisburse;
    this.tvWord324 = tvWord324;
    this.tvDateFinish = tvDateFinish;
    this.tvInterestRateLabel = tvInterestRateLabel;
    this.tvInterestRate = tvInterestRate;
    this.tvNextPaymentLabel = tvNextPaymentLabel;
    this.tvNextPaymentDate = tvNextPaymentDate;
    this.viewFlipper = viewFlipper;
    this.btnPay = btnPay;
    this.btnEarlyPayment = btnEarlyPayment;
    this.tvEarlyPayment = tvEarlyPayment;
    this.btnSchedule = btnSchedule;
    this.tvSchedule = tvSchedule;
    this.btnHistory = btnHistory;
    this.tvHistory = tvHistory;
    this.capitalization = capitalization;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreditInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root element are dropped because no
    // parent exists to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreditInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root LayoutParams suited to parent
    // while the return value stays the root itself, which bind needs to search and cast.
    View root = inflater.inflate(R.layout.credit_info, parent, false);
    // A null parent with attachToParent true fails here, since addView is called on parent
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreditInfoBinding bind(@NonNull View rootView) {
    // Set before every lookup; after a break it holds the one id that was not found, which the
    // error message then names.
    int id;
    // Lookups run in field order and the first null breaks out of this block, skipping all later
    // lookups; only a full pass of twenty-six reaches the return.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic, so its result is cast to the declared type; a view of
      // another class under this id throws ClassCastException here instead of the missing-view
      // error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvProduct;
      TextView tvProduct = ViewBindings.findChildViewById(rootView, id);
      if (tvProduct == null) {
        break missingId;
      }

      id = R.id.tvAmountLabel;
      TextView tvAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountLabel == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvBalanceLabel;
      TextView tvBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvBalance;
      TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tvPeriodLabel;
      TextView tvPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.tvWord323;
      TextView tvWord323 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord323 == null) {
        break missingId;
      }

      id = R.id.tvDateDisburse;
      TextView tvDateDisburse = ViewBindings.findChildViewById(rootView, id);
      if (tvDateDisburse == null) {
        break missingId;
      }

      id = R.id.tvWord324;
      TextView tvWord324 = ViewBindings.findChildViewById(rootView, id);
      if (tvWord324 == null) {
        break missingId;
      }

      id = R.id.tvDateFinish;
      TextView tvDateFinish = ViewBindings.findChildViewById(rootView, id);
      if (tvDateFinish == null) {
        break missingId;
      }

      id = R.id.tvInterestRateLabel;
      TextView tvInterestRateLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestRateLabel == null) {
        break missingId;
      }

      id = R.id.tvInterestRate;
      TextView tvInterestRate = ViewBindings.findChildViewById(rootView, id);
      if (tvInterestRate == null) {
        break missingId;
      }

      id = R.id.tvNextPaymentLabel;
      TextView tvNextPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPaymentLabel == null) {
        break missingId;
      }

      id = R.id.tvNextPaymentDate;
      TextView tvNextPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvNextPaymentDate == null) {
        break missingId;
      }

      // Cast to android.widget.ViewFlipper; a plain ViewAnimator or other view under this id
      // throws ClassCastException.
      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.btnPay;
      Button btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnEarlyPayment;
      Button btnEarlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnEarlyPayment == null) {
        break missingId;
      }

      id = R.id.tvEarlyPayment;
      TextView tvEarlyPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvEarlyPayment == null) {
        break missingId;
      }

      id = R.id.btnSchedule;
      Button btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.tvSchedule;
      TextView tvSchedule = ViewBindings.findChildViewById(rootView, id);
      if (tvSchedule == null) {
        break missingId;
      }

      id = R.id.btnHistory;
      Button btnHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      id = R.id.capitalization;
      Button capitalization = ViewBindings.findChildViewById(rootView, id);
      if (capitalization == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is a LinearLayout; arguments
      // must follow the constructor's order, which matches the field order.
      return new CreditInfoBinding((LinearLayout) rootView, toolbar, ivIcon, tvProduct,
          tvAmountLabel, tvAmount, tvBalanceLabel, tvBalance, tvPeriodLabel, tvPeriod, tvWord323,
          tvDateDisburse, tvWord324, tvDateFinish, tvInterestRateLabel, tvInterestRate,
          tvNextPaymentLabel, tvNextPaymentDate, viewFlipper, btnPay, btnEarlyPayment,
          tvEarlyPayment, btnSchedule, tvSchedule, btnHistory, tvHistory, capitalization);
    }
    // Example: the first seventeen views are found but viewFlipper is not, so id holds
    // R.id.viewFlipper and the message ends in "<package>:id/viewFlipper".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown to the caller of bind, or of inflate, and nothing here catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
