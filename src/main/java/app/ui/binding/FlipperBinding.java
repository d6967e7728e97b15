/*
 * Gives typed access to the views of the flipper layout, whose root is a LinearLayout. Both
 * inflate overloads end in bind, which either returns an instance with every field set or throws a
 * NullPointerException that names the first absent view. Instances come only from bind, since the
 * constructor is private.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class FlipperBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  /**
   * Declared as AppCompatButton, so the view with this id must be of that class or a subclass.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @androidx.annotation.NonNull
  public final AppCompatButton flipperButton;

  @androidx.annotation.NonNull
  public final ViewFlipper viewFlipper;

  @androidx.annotation.NonNull
  public final ImageView firstFlipperImage;

  @androidx.annotation.NonNull
  public final ImageView secondFlipperImage;

  @androidx.annotation.NonNull
  public final TextView flipperText;

  /**
   * The parameter order differs from the field order, and the call in bind depends on this exact
   * sequence.
   */
  private FlipperBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView firstFlipperImage,
      @androidx.annotation.NonNull ImageView secondFlipperImage,
      @androidx.annotation.NonNull TextView flipperText,
      @androidx.annotation.NonNull AppCompatButton flipperButton,
      @androidx.annotation.NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.firstFlipperImage = firstFlipperImage;
    this.secondFlipperImage = secondFlipperImage;
    this.flipperText = flipperText;
    this.flipperButton = flipperButton;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root gets no container layout params.
   */
  @androidx.annotation.NonNull
  public static FlipperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent throws NullPointerException at
   * addView.
   */
  @androidx.annotation.NonNull
  public static FlipperBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.flipper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the five children in the order written and stops at the first missing one. Example: if
   * both images exist but flipperText does not, id holds R.id.flipperText when the block is left.
   * A rootView that is not a LinearLayout fails with ClassCastException in the return statement.
   */
  @androidx.annotation.NonNull
  public static FlipperBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.firstFlipperImage;
      ImageView firstFlipperImage = ViewBindings.findChildViewById(rootView, id);
      if (firstFlipperImage == null) {
        break missingId;
      }

      id = R.id.secondFlipperImage;
      ImageView secondFlipperImage = ViewBindings.findChildViewById(rootView, id);
      if (secondFlipperImage == null) {
        break missingId;
      }

      id = R.id.flipperText;
      TextView flipperText = ViewBindings.findChildViewById(rootView, id);
      if (flipperText == null) {
        break missingId;
      }

      id = R.id.flipperButton;
      AppCompatButton flipperButton = ViewBindings.findChildViewById(rootView, id);
      if (flipperButton == null) {
        break missingId;
      }

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded.
      return new FlipperBinding((LinearLayout) rootView, firstFlipperImage, secondFlipperImage,
          flipperText, flipperButton, viewFlipper);
    }
    // Converts the id of the first absent view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
