/*
 * Binds the dual_button layout, a ConstraintLayout root with two material buttons, an image and a
 * text view, to final typed fields. bind checks the four children in the order primary, secondary,
 * image, text and stops at the first absent one, so only that id is named in the exception; the
 * inflate overloads inflate detached and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.banking.R;

public final class DualButtonBinding implements ViewBinding {
    /**
     * Filled from the layout id dualImageView; the field and id names differ.
     */
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    /**
     * Filled from the layout id dualTextView.
     */
    @NonNull
    public final TextView textView;

    @NonNull
    private final ConstraintLayout rootView;

    private DualButtonBinding(@NonNull ConstraintLayout rootView,
        @NonNull MaterialButton primaryButton, @NonNull MaterialButton secondaryButton,
        @NonNull ImageView imageView, @NonNull TextView textView) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.imageView = imageView;
      this.textView = textView;
    }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if both secondaryButton and dualTextView are absent, id still holds the
   * secondaryButton value when the block is left, and the message names that one only.
   */
  @NonNull
  public static DualButtonBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.primaryButton;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.dualImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.dualTextView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only when all four children
      // exist.
      return new DualButtonBinding((ConstraintLayout) rootView, primaryButton, secondaryButton, imageView,
          textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflated root carries no parent layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dual_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
