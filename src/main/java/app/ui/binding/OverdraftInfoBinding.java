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
  @NonNull
  private final LinearLayout rootView;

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

  private OverdraftInfoBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout backgroundView, @NonNull TextView textTypeName,
      @NonNull TextView textApp, @NonNull TextView textSumOverdraft,
      @NonNull TextView textInterestCharges, @NonNull TextView labelFine,
      @NonNull TextView textFine, @NonNull TextView textDelay, @NonNull TextView labelDateStart,
      @NonNull TextView textDateStart, @NonNull TextView labelDateEnd,
      @NonNull TextView textDateEnd, @NonNull TextView textCommission) {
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
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OverdraftInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverdraftInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.overdraft_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OverdraftInfoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new OverdraftInfoBinding((LinearLayout) rootView, backgroundView, textTypeName,
          textApp, textSumOverdraft, textInterestCharges, labelFine, textFine, textDelay,
          labelDateStart, textDateStart, labelDateEnd, textDateEnd, textCommission);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
