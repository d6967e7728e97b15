/*
 * Finds the fourteen child views of the eco charging layout once and keeps typed, final references
 * to them, so callers need no repeated findViewById calls. inflate builds the layout and hands its
 * root to bind; bind can also be called alone on a root inflated elsewhere. Both paths end in the
 * private constructor, which only stores the references, and getRoot returns the LinearLayout root
 * to set as screen content. A layout lacking any required id fails inside bind with an exception,
 * so no field of a built instance is ever null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_eco_charging, the electric car charging screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class AutoCompleteAdapter implements ViewBinding {
  /**
   * The same view object that bind received, stored after a cast to LinearLayout; getRoot hands
   * back this root, never a parent it was added to.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView instructionTitle;

  @NonNull
  public final TextView firstStepText;

  @NonNull
  public final TextView secondStepText;

  @NonNull
  public final TextView thirdStepText;

  @NonNull
  public final TextView fourthStepText;

  /**
   * Typed as plain View, so the layout may use any view class under this id without the assignment
   * in bind failing.
   */
  @NonNull
  public final View pulseView;

  @NonNull
  public final View pulseCenterView;

  @NonNull
  public final Button scanButton;

  /**
   * bind requires this card and noActiveChargesCard alike, so the layout must hold both at the
   * same time.
   */
  @NonNull
  public final CardView activeChargesCard;

  @NonNull
  public final TextView activeChargesCountText;

  @NonNull
  public final CardView noActiveChargesCard;

  @NonNull
  public final TextView noActiveChargesText;

  @NonNull
  public final Button stationsButton;

  /**
   * Private, so instances come only from bind after every view has been found; arguments are
   * positional and many share the TextView type, so a reordered call still compiles but wires the
   * wrong views.
   */
  private AutoCompleteAdapter(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView instructionTitle, @NonNull TextView firstStepText,
      @NonNull TextView secondStepText, @NonNull TextView thirdStepText,
      @NonNull TextView fourthStepText, @NonNull View pulseView, @NonNull View pulseCenterView,
      @NonNull Button scanButton, @NonNull CardView activeChargesCard,
      @NonNull TextView activeChargesCountText, @NonNull CardView noActiveChargesCard,
      @NonNull TextView noActiveChargesText, @NonNull Button stationsButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.instructionTitle = instructionTitle;
    this.firstStepText = firstStepText;
    this.secondStepText = secondStepText;
    this.thirdStepText = thirdStepText;
    this.fourthStepText = fourthStepText;
    this.pulseView = pulseView;
    this.pulseCenterView = pulseCenterView;
    this.scanButton = scanButton;
    this.activeChargesCard = activeChargesCard;
    this.activeChargesCountText = activeChargesCountText;
    this.noActiveChargesCard = noActiveChargesCard;
    this.noActiveChargesText = noActiveChargesText;
    this.stationsButton = stationsButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoCompleteAdapter inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build LayoutParams from, so layout_*
    // attributes on the layout's root element are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoCompleteAdapter inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the root take LayoutParams suited to parent while
    // keeping the return value the root itself; with true, LayoutInflater would return the parent,
    // and bind would search and cast the wrong view.
    View root = inflater.inflate(R.layout.activity_eco_charging, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoCompleteAdapter bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it holds exactly the id that was not found; a new
    // lookup added without setting id first would make the error name the wrong view.
    int id;
    // Each break jumps past the end of this block at the first absent view and skips the remaining
    // lookups; only a full pass reaches the return inside it.
    missingId: {
      id = R.id.toolbar;
      // findChildViewById is generic and the result is cast to the declared type, so a view of
      // another class under this id throws ClassCastException here rather than a missing-view
      // error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.instructionTitle;
      TextView instructionTitle = ViewBindings.findChildViewById(rootView, id);
      if (instructionTitle == null) {
        break missingId;
      }

      id = R.id.firstStepText;
      TextView firstStepText = ViewBindings.findChildViewById(rootView, id);
      if (firstStepText == null) {
        break missingId;
      }

      id = R.id.secondStepText;
      TextView secondStepText = ViewBindings.findChildViewById(rootView, id);
      if (secondStepText == null) {
        break missingId;
      }

      id = R.id.thirdStepText;
      TextView thirdStepText = ViewBindings.findChildViewById(rootView, id);
      if (thirdStepText == null) {
        break missingId;
      }

      id = R.id.fourthStepText;
      TextView fourthStepText = ViewBindings.findChildViewById(rootView, id);
      if (fourthStepText == null) {
        break missingId;
      }

      id = R.id.pulseView;
      View pulseView = ViewBindings.findChildViewById(rootView, id);
      if (pulseView == null) {
        break missingId;
      }

      id = R.id.pulseCenterView;
      View pulseCenterView = ViewBindings.findChildViewById(rootView, id);
      if (pulseCenterView == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      id = R.id.activeChargesCard;
      CardView activeChargesCard = ViewBindings.findChildViewById(rootView, id);
      if (activeChargesCard == null) {
        break missingId;
      }

      id = R.id.activeChargesCountText;
      TextView activeChargesCountText = ViewBindings.findChildViewById(rootView, id);
      if (activeChargesCountText == null) {
        break missingId;
      }

      id = R.id.noActiveChargesCard;
      CardView noActiveChargesCard = ViewBindings.findChildViewById(rootView, id);
      if (noActiveChargesCard == null) {
        break missingId;
      }

      id = R.id.noActiveChargesText;
      TextView noActiveChargesText = ViewBindings.findChildViewById(rootView, id);
      if (noActiveChargesText == null) {
        break missingId;
      }

      id = R.id.stationsButton;
      Button stationsButton = ViewBindings.findChildViewById(rootView, id);
      if (stationsButton == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top element is a LinearLayout; argument
      // order must match the constructor's.
      return new AutoCompleteAdapter((LinearLayout) rootView, toolbar, instructionTitle,
          firstStepText, secondStepText, thirdStepText, fourthStepText, pulseView, pulseCenterView,
          scanButton, activeChargesCard, activeChargesCountText, noActiveChargesCard,
          noActiveChargesText, stationsButton);
    }
    // Example: toolbar and instructionTitle are found but firstStepText is not, so id still holds
    // R.id.firstStepText and the message ends in "<package>:id/firstStepText".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
