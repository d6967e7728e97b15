/*
 * Binds the credit application layout: inflate creates the LinearLayout root, and bind resolves
 * seventeen descendants before the constructor stores them. These are labels, inputs, a currency
 * Spinner, a calculator block and a submit button. Inside the labeled block missingId, each lookup
 * first stores its id, so any break leaves id naming the view that was not found and control jumps
 * to the throw. A layout edit that removes or retypes one of these ids fails at bind, not later
 * when the view is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_application_credit, the credit application screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityApplicationCreditBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; bind casts the given view to LinearLayout to fill it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productLabel;

  @NonNull
  public final EditText productInput;

  @NonNull
  public final TextView currencyLabel;

  @NonNull
  public final Spinner currencySpinner;

  @NonNull
  public final TextView amountLabel;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final EditText periodInput;

  @NonNull
  public final EditText officeInput;

  /**
   * bind finds calculatorLayout and the TextViews after it by id anywhere under the root. Their
   * lookup does not depend on which container holds them.
   */
  @NonNull
  public final LinearLayout calculatorLayout;

  @NonNull
  public final TextView calculatorTitle;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView monthlyPaymentLabel;

  @NonNull
  public final TextView monthlyPaymentText;

  @NonNull
  public final TextView totalAmountLabel;

  @NonNull
  public final TextView totalAmountText;

  @NonNull
  public final Button submitButton;

  /**
   * Parameter order matches both the lookup order in bind and the field order: seventeen views
   * after the root.
   */
  private ActivityApplicationCreditBinding(@NonNull LinearLayout rootView,
      @NonNull TextView productLabel, @NonNull EditText productInput,
      @NonNull TextView currencyLabel, @NonNull Spinner currencySpinner,
      @NonNull TextView amountLabel, @NonNull EditText amountInput, @NonNull TextView periodLabel,
      @NonNull EditText periodInput, @NonNull EditText officeInput,
      @NonNull LinearLayout calculatorLayout, @NonNull TextView calculatorTitle,
      @NonNull TextView rateText, @NonNull TextView monthlyPaymentLabel,
      @NonNull TextView monthlyPaymentText, @NonNull TextView totalAmountLabel,
      @NonNull TextView totalAmountText, @NonNull Button submitButton) {
    this.rootView = rootView;
    this.productLabel = productLabel;
    this.productInput = productInput;
    this.currencyLabel = currencyLabel;
    this.currencySpinner = currencySpinner;
    this.amountLabel = amountLabel;
    this.amountInput = amountInput;
    this.periodLabel = periodLabel;
    this.periodInput = periodInput;
    this.officeInput = officeInput;
    this.calculatorLayout = calculatorLayout;
    this.calculatorTitle = calculatorTitle;
    this.rateText = rateText;
    this.monthlyPaymentLabel = monthlyPaymentLabel;
    this.monthlyPaymentText = monthlyPaymentText;
    this.totalAmountLabel = totalAmountLabel;
    this.totalAmountText = totalAmountText;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityApplicationCreditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityApplicationCreditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned view is the layout root bind expects, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.activity_application_credit, parent, false);
    if (attachToParent) {
      // Attaching by hand needs a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityApplicationCreditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each step assigns id before searching; that assignment is what lets the throw after the
      // block name the failing view.
      id = R.id.productLabel;
      TextView productLabel = ViewBindings.findChildViewById(rootView, id);
      if (productLabel == null) {
        break missingId;
      }

      id = R.id.productInput;
      EditText productInput = ViewBindings.findChildViewById(rootView, id);
      if (productInput == null) {
        break missingId;
      }

      id = R.id.currencyLabel;
      TextView currencyLabel = ViewBindings.findChildViewById(rootView, id);
      if (currencyLabel == null) {
        break missingId;
      }

      id = R.id.currencySpinner;
      // findChildViewById is generic, so the result is cast to Spinner on assignment. A view of
      // another class under this id throws ClassCastException rather than reaching the
      // missing-view path.
      Spinner currencySpinner = ViewBindings.findChildViewById(rootView, id);
      if (currencySpinner == null) {
        break missingId;
      }

      id = R.id.amountLabel;
      TextView amountLabel = ViewBindings.findChildViewById(rootView, id);
      if (amountLabel == null) {
        break missingId;
      }

      id = R.id.amountInput;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.periodLabel;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.periodInput;
      EditText periodInput = ViewBindings.findChildViewById(rootView, id);
      if (periodInput == null) {
        break missingId;
      }

      id = R.id.officeInput;
      EditText officeInput = ViewBindings.findChildViewById(rootView, id);
      if (officeInput == null) {
        break missingId;
      }

      // If calculatorLayout is missing, the break carries R.id.calculatorLayout. The nine views
      // already found are discarded, since nothing is built until every lookup succeeds.
      id = R.id.calculatorLayout;
      LinearLayout calculatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (calculatorLayout == null) {
        break missingId;
      }

      id = R.id.calculatorTitle;
      TextView calculatorTitle = ViewBindings.findChildViewById(rootView, id);
      if (calculatorTitle == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentLabel;
      TextView monthlyPaymentLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentLabel == null) {
        break missingId;
      }

      id = R.id.monthlyPaymentText;
      TextView monthlyPaymentText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPaymentText == null) {
        break missingId;
      }

      id = R.id.totalAmountLabel;
      TextView totalAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountLabel == null) {
        break missingId;
      }

      id = R.id.totalAmountText;
      TextView totalAmountText = ViewBindings.findChildViewById(rootView, id);
      if (totalAmountText == null) {
        break missingId;
      }

      // This is the last lookup; once it succeeds the block ends with the return below, and the
      // throw is never reached.
      id = R.id.submitButton;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      // Arguments follow the constructor's order exactly. Swapping two views of the same type,
      // such as two TextViews, still compiles but binds the wrong view to each field.
      return new ActivityApplicationCreditBinding((LinearLayout) rootView, productLabel,
          productInput, currencyLabel, currencySpinner, amountLabel, amountInput, periodLabel,
          periodInput, officeInput, calculatorLayout, calculatorTitle, rateText,
          monthlyPaymentLabel, monthlyPaymentText, totalAmountLabel, totalAmountText, submitButton);
    }
    // getResourceName resolves the saved id to its full name, for example the entry for
    // totalAmountText when that lookup was the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
