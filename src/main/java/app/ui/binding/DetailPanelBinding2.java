/*
 * Gives typed access to the views of the detail_panel2 layout, whose root is a LinearLayout.
 * Callers either inflate the layout through one of the two inflate overloads, both of which end in
 * bind, or pass an already inflated view straight to bind. bind checks that each expected child
 * exists before the private constructor runs. As a result, a returned instance never holds a null
 * field, and a layout that lacks a view fails at bind time rather than at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Only bind can create instances because the constructor is private, and every field is final, so
 * the references never change after construction.
 */
public final class DetailPanelBinding2 implements ViewBinding {
  /**
   * Root of the inflated layout; it stays private and is reached through getRoot.
   */
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final View detailPlainView;

  @androidx.annotation.NonNull
  public final LinearLayout secondDetailLayout;

  @androidx.annotation.NonNull
  public final FrameLayout detailFrame;

  @androidx.annotation.NonNull
  public final ImageView firstDetailImage;

  @androidx.annotation.NonNull
  public final LinearLayout firstDetailLayout;

  @androidx.annotation.NonNull
  public final ImageView secondDetailImage;

  @androidx.annotation.NonNull
  public final TextView fourthDetailText;

  @androidx.annotation.NonNull
  public final TextView fifthDetailText;

  @androidx.annotation.NonNull
  public final TextView firstDetailText;

  @androidx.annotation.NonNull
  public final TextView secondDetailText;

  @androidx.annotation.NonNull
  public final TextView thirdDetailText;

  /**
   * Parameters follow a different order than the field declarations. The positional arguments in
   * bind must match this list, or two views of the same type could be swapped without any compile
   * error.
   */
  private DetailPanelBinding2(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull FrameLayout detailFrame,
      @androidx.annotation.NonNull LinearLayout firstDetailLayout,
      @androidx.annotation.NonNull LinearLayout secondDetailLayout,
      @androidx.annotation.NonNull ImageView firstDetailImage,
      @androidx.annotation.NonNull ImageView secondDetailImage,
      @androidx.annotation.NonNull TextView firstDetailText,
      @androidx.annotation.NonNull TextView secondDetailText,
      @androidx.annotation.NonNull TextView thirdDetailText,
      @androidx.annotation.NonNull TextView fourthDetailText,
      @androidx.annotation.NonNull TextView fifthDetailText,
      @androidx.annotation.NonNull View detailPlainView) {
    this.rootView = rootView;
    this.detailFrame = detailFrame;
    this.firstDetailLayout = firstDetailLayout;
    this.secondDetailLayout = secondDetailLayout;
    this.firstDetailImage = firstDetailImage;
    this.secondDetailImage = secondDetailImage;
    this.firstDetailText = firstDetailText;
    this.secondDetailText = secondDetailText;
    this.thirdDetailText = thirdDetailText;
    this.fourthDetailText = fourthDetailText;
    this.fifthDetailText = fifthDetailText;
    this.detailPlainView = detailPlainView;
  }

  /**
   * Returns the same LinearLayout that was passed to bind; this is the view to attach to a
   * hierarchy or set as content.
   */
  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * container until someone adds it to one.
   */
  @androidx.annotation.NonNull
  public static DetailPanelBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because parent.addView is called directly
   * and would throw NullPointerException on null.
   */
  @androidx.annotation.NonNull
  public static DetailPanelBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build layout params for the
    // root from the parent, while the add itself is left to the check below.
    View root = inflater.inflate(R.layout.detail_panel2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each child by id in a fixed order and stops at the first one that is absent. Example:
   * if detailFrame and firstDetailLayout are found but secondDetailLayout is not, id still holds
   * R.id.secondDetailLayout after the break, and the exception names that resource. If rootView is
   * not a LinearLayout, the cast in the return statement throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public static DetailPanelBinding2 bind(@androidx.annotation.NonNull View rootView) {
    // Declared outside the labeled block so that its last assigned value survives the break and
    // identifies the missing view.
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.detailFrame;
      FrameLayout detailFrame = ViewBindings.findChildViewById(rootView, id);
      if (detailFrame == null) {
        break missingId;
      }

      id = R.id.firstDetailLayout;
      LinearLayout firstDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailLayout == null) {
        break missingId;
      }

      id = R.id.secondDetailLayout;
      LinearLayout secondDetailLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailLayout == null) {
        break missingId;
      }

      id = R.id.firstDetailImage;
      ImageView firstDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailImage == null) {
        break missingId;
      }

      id = R.id.secondDetailImage;
      ImageView secondDetailImage = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailImage == null) {
        break missingId;
      }

      id = R.id.firstDetailText;
      TextView firstDetailText = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailText == null) {
        break missingId;
      }

      id = R.id.secondDetailText;
      TextView secondDetailText = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailText == null) {
        break missingId;
      }

      id = R.id.thirdDetailText;
      TextView thirdDetailText = ViewBindings.findChildViewById(rootView, id);
      if (thirdDetailText == null) {
        break missingId;
      }

      id = R.id.fourthDetailText;
      TextView fourthDetailText = ViewBindings.findChildViewById(rootView, id);
      if (fourthDetailText == null) {
        break missingId;
      }

      id = R.id.fifthDetailText;
      TextView fifthDetailText = ViewBindings.findChildViewById(rootView, id);
      if (fifthDetailText == null) {
        break missingId;
      }

      id = R.id.detailPlainView;
      View detailPlainView = ViewBindings.findChildViewById(rootView, id);
      if (detailPlainView == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned a view.
      return new DetailPanelBinding2((LinearLayout) rootView, detailFrame, firstDetailLayout,
          secondDetailLayout, firstDetailImage, secondDetailImage, firstDetailText,
          secondDetailText, thirdDetailText, fourthDetailText, fifthDetailText, detailPlainView);
    }
    // Runs only after a break; getResourceName turns the numeric id into a readable resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
