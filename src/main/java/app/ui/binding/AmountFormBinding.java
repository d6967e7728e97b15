/*
 * Wraps an inflated amount_form layout so its six child views can be reached through typed fields
 * instead of repeated lookups. Callers either inflate the layout with one of the inflate overloads
 * or pass an existing view to bind. Both paths end in bind, which builds the instance only when
 * every child is present and otherwise throws with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.EditTextAmonat;

/**
 * Holds references to the views of R.layout.amount_form. Only bind creates it, and only once all
 * six children were found, so none of the public fields is null.
 */
public final class AmountFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextAmonat amountFrom;

  @NonNull
  public final EditTextAmonat amountTo;

  @NonNull
  public final FrameLayout amountView;

  @NonNull
  public final LinearLayout containerView;

  @NonNull
  public final Button formbtn;

  @NonNull
  public final TextView hintText;

  /**
   * Private, so bind is the only way in, and it passes only views it has already checked as
   * non-null.
   */
  private AmountFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextAmonat amountFrom, @NonNull EditTextAmonat amountTo,
      @NonNull FrameLayout amountView, @NonNull LinearLayout containerView,
      @NonNull Button formbtn, @NonNull TextView hintText) {
    this.rootView = rootView;
    this.amountFrom = amountFrom;
    this.amountTo = amountTo;
    this.amountView = amountView;
    this.containerView = containerView;
    this.formbtn = formbtn;
    this.hintText = hintText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AmountFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AmountFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params suited to it, but attach stays false so
    // inflate returns the layout's own root rather than the parent. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.amount_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AmountFormBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id so it can be reported.
    int id;
    // Any break jumps past the return to the error path, with id still set to the lookup that
    // failed. For example, if amountFrom is found but amountTo is not, the message names amountTo.
    missingId: {
      id = R.id.amountFrom;
      EditTextAmonat amountFrom = ViewBindings.findChildViewById(rootView, id);
      if (amountFrom == null) {
        break missingId;
      }

      id = R.id.amountTo;
      EditTextAmonat amountTo = ViewBindings.findChildViewById(rootView, id);
      if (amountTo == null) {
        break missingId;
      }

      id = R.id.amountView;
      FrameLayout amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.containerView;
      LinearLayout containerView = ViewBindings.findChildViewById(rootView, id);
      if (containerView == null) {
        break missingId;
      }

      id = R.id.formbtn;
      Button formbtn = ViewBindings.findChildViewById(rootView, id);
      if (formbtn == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // The given view must be a ConstraintLayout; any other root type throws ClassCastException
      // here even when every child was found.
      return new AmountFormBinding((ConstraintLayout) rootView, amountFrom, amountTo, amountView,
          containerView, formbtn, hintText);
    }
    // Maps the numeric id to its resource name, so the error names the view rather than giving a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
