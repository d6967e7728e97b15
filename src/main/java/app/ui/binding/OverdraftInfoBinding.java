/*
 * Binds twenty-two child views of the overdraft details layout, two LinearLayouts named
 * backgroundView and contractView and twenty TextViews, all under a LinearLayout root. Both
 * inflate overloads funnel into bind, which builds the instance only after every lookup passes, so
 * every public field is set once and never null. Field order interleaves value and label views
 * unevenly, and that order decides which id an error names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.overdraft_info, the overdraft details screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class OverdraftInfoBinding implements ViewBinding {
  /**
   * Cast to LinearLayout only after all twenty-two lookups succeed; a root of another type then
   * fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * findChildViewById searches below the root, not the root itself, so this id must be on a
   * descendant even though the root is also a LinearLayout.
   */
  @NonNull
  public final LinearLayout backgroundView;

  @NonNull
  public final TextView textTypeName;

  @NonNull
  public final TextView textApp;

  @NonNull
  public final TextView textSumOverdraft;

  @NonNull
  public final TextView textInterestCharges;

  @NonNull
  public final TextView labelFine;

  @NonNull
  public final TextView textFine;

  @NonNull
  public final TextView textDelay;

  @NonNull
  public final TextView labelDateStart;

  @NonNull
  public final TextView textDateStart;

  @NonNull
  public final TextView labelDateEnd;

  @NonNull
  public final TextView textDateEnd;

  @NonNull
  public final TextView textCommission;

  @NonNull
  public final TextView labelSumOverdraft;

  @NonNull
  public final TextView labelInterestCharges;

  @NonNull
  public final TextView labelCommission;

  /**
   * labelWord129 to labelWord148 are plain TextView references; bind treats their names only as
   * ids to look up, in the order declared.
   */
  @NonNull
  public final TextView labelWord129;

  @NonNull
  public final TextView labelWord283;

  @NonNull
  public final TextView labelWord560;

  @NonNull
  public final TextView labelWord148;

  @NonNull
  public final TextView labelContractCondition;

  @NonNull
  public final LinearLayout contractView;

  /**
   * Only bind calls this; with twenty TextView parameters in a row a swapped pair compiles, so the
   * order must stay in step with bind's call.
   */
  private OverdraftInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundView, @NonNull TextView textTypeName,
      @NonNull TextView textApp, @NonNull TextView textSumOverdraft,
      @NonNull TextView textInterestCharges, @NonNull TextView labelFine,
      @NonNull TextView textFine, @NonNull TextView textDelay, @NonNull TextView labelDateStart,
      @NonNull TextView textDateStart, @NonNull TextView labelDateEnd,
      @NonNull TextView textDateEnd, @NonNull TextView textCommission,
      @NonNull TextView labelSumOverdraft, @NonNull TextView labelInterestCharges, @NonNull TextView labelCommission, @NonNull TextView labelWord129, @NonNull TextView labelWord283, @NonNull TextView labelWord560, @NonNull TextView labelWord148, @NonNull TextView labelContractCondition, @NonNull LinearLayout contractView) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.textTypeName = textTypeName;
    this.textApp = textApp;
    this.textSumOverdraft = textSumOverdraft;
    this.textInterestCharges = textInterestCharges;
    this.labelFine = labelFine;
    this.textFine = textFine;
    this.textDelay = textDelay;
    this.labelDateStart = labelDateStart;
    this.textDateStart = textDateStart;
    this.labelDateEnd = labelDateEnd;
    this.textDateEnd = textDateEnd;
    this.textCommission = textCommission;
    this.labelSumOverdraft = labelSumOverdraft;
    this.labelInterestCharges = labelInterestCharges;
    this.labelCommission = labelCommission;
    this.labelWord129 = labelWord129;
    this.labelWord283 = labelWord283;
    this.labelWord560 = labelWord560;
    this.labelWord148 = labelWord148;
    this.labelContractCondition = labelContractCondition;
    this.contractView = contractView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the object given to bind; after an attaching inflate it is the view added to the
    // parent.
    return rootView;
  }

  @NonNull
  public static OverdraftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no container-based layout params and comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false since the inflater's attaching form returns the parent instead of the
    // layout root; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.overdraft_info, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftInfoBinding bind(@NonNull View rootView) {
    // Always holds the id of the current lookup, so the error path can name it.
    int id;
    missingId: {
      // Returns null when no child subtree holds the id, and also for a root that is not a
      // ViewGroup, so such a root is reported as missing backgroundView.
      id = R.id.backgroundView;
      LinearLayout backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.textTypeName;
      TextView textTypeName = ViewBindings.findChildViewById(rootView, id);
      if (textTypeName == null) {
        break missingId;
      }

      id = R.id.textApp;
      TextView textApp = ViewBindings.findChildViewById(rootView, id);
      if (textApp == null) {
        break missingId;
      }

      id = R.id.textSumOverdraft;
      TextView textSumOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (textSumOverdraft == null) {
        break missingId;
      }

      id = R.id.textInterestCharges;
      TextView textInterestCharges = ViewBindings.findChildViewById(rootView, id);
      if (textInterestCharges == null) {
        break missingId;
      }

      id = R.id.labelFine;
      TextView labelFine = ViewBindings.findChildViewById(rootView, id);
      if (labelFine == null) {
        break missingId;
      }

      id = R.id.textFine;
      TextView textFine = ViewBindings.findChildViewById(rootView, id);
      if (textFine == null) {
        break missingId;
      }

      id = R.id.textDelay;
      TextView textDelay = ViewBindings.findChildViewById(rootView, id);
      if (textDelay == null) {
        break missingId;
      }

      id = R.id.labelDateStart;
      TextView labelDateStart = ViewBindings.findChildViewById(rootView, id);
      if (labelDateStart == null) {
        break missingId;
      }

      id = R.id.textDateStart;
      TextView textDateStart = ViewBindings.findChildViewById(rootView, id);
      if (textDateStart == null) {
        break missingId;
      }

      id = R.id.labelDateEnd;
      TextView labelDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (labelDateEnd == null) {
        break missingId;
      }

      id = R.id.textDateEnd;
      TextView textDateEnd = ViewBindings.findChildViewById(rootView, id);
      if (textDateEnd == null) {
        break missingId;
      }

      id = R.id.textCommission;
      TextView textCommission = ViewBindings.findChildViewById(rootView, id);
      if (textCommission == null) {
        break missingId;
      }

      // Example: with both labelSumOverdraft and textCommission absent, textCommission is
      // reported, because its lookup comes first even though it is listed after the other value
      // views.
      id = R.id.labelSumOverdraft;
      TextView labelSumOverdraft = ViewBindings.findChildViewById(rootView, id);
      if (labelSumOverdraft == null) {
        break missingId;
      }

      id = R.id.labelInterestCharges;
      TextView labelInterestCharges = ViewBindings.findChildViewById(rootView, id);
      if (labelInterestCharges == null) {
        break missingId;
      }

      id = R.id.labelCommission;
      TextView labelCommission = ViewBindings.findChildViewById(rootView, id);
      if (labelCommission == null) {
        break missingId;
      }

      id = R.id.labelWord129;
      TextView labelWord129 = ViewBindings.findChildViewById(rootView, id);
      if (labelWord129 == null) {
        break missingId;
      }

      id = R.id.labelWord283;
      TextView labelWord283 = ViewBindings.findChildViewById(rootView, id);
      if (labelWord283 == null) {
        break missingId;
      }

      id = R.id.labelWord560;
      TextView labelWord560 = ViewBindings.findChildViewById(rootView, id);
      if (labelWord560 == null) {
        break missingId;
      }

      id = R.id.labelWord148;
      TextView labelWord148 = ViewBindings.findChildViewById(rootView, id);
      if (labelWord148 == null) {
        break missingId;
      }

      id = R.id.labelContractCondition;
      TextView labelContractCondition = ViewBindings.findChildViewById(rootView, id);
      if (labelContractCondition == null) {
        break missingId;
      }

      // Last lookup; reaching the return means all twenty-two children are non-null.
      id = R.id.contractView;
      LinearLayout contractView = ViewBindings.findChildViewById(rootView, id);
      if (contractView == null) {
        break missingId;
      }

      // Arguments follow field order; a TextView placed in the wrong slot would compile and show
      // its text in the wrong view.
      return new OverdraftInfoBinding((LinearLayout) rootView, backgroundView, textTypeName,
          textApp, textSumOverdraft, textInterestCharges, labelFine, textFine, textDelay,
          labelDateStart, textDateStart, labelDateEnd, textDateEnd, textCommission,
          labelSumOverdraft, labelInterestCharges, labelCommission, labelWord129, labelWord283, labelWord560, labelWord148, labelContractCondition, contractView);
    }
    // Only a break lands here; getResourceName gives the package:type/entry name, so the message
    // ends in id/ and the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught, so it propagates out of both inflate overloads too.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
