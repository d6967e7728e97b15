/*
 * Gives typed access to the flipper_form4 layout: a RelativeLayout root holding header, caption
 * and message texts, several buttons, two TextInputLayout and TextInputEditText pairs, a progress
 * bar, a ViewFlipper and a nested view bound as a ToolbarBinding. inflate builds the tree and
 * passes its root to bind, which resolves fifteen IDs in a fixed order and throws naming the first
 * absent one. The nested view is found as a plain View and handed to ToolbarBinding.bind, and the
 * holder it returns, not the raw view, is stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import tj.itservice.banking.R;


public final class FlipperFormBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputLayout secondInputLayout;

  @NonNull
  public final TextInputEditText secondInputField;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView messageText;

  /**
   * Holds a separate binding for the view with ID innerLayout; that view's own children are
   * reached through it, not through this class.
   */
  @NonNull
  public final ToolbarBinding innerBinding;

  @NonNull
  public final ViewFlipper viewFlipper;

  private FlipperFormBinding4(@NonNull RelativeLayout rootView, @NonNull TextView headerText,
      @NonNull Button primaryButton, @NonNull Button secondaryButton,
      @NonNull ImageView logoImage, @NonNull TextInputEditText inputField,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputLayout secondInputLayout,
      @NonNull TextInputEditText secondInputField, @NonNull ProgressBar progressBar,
      @NonNull AppCompatButton submitButton, @NonNull Button cancelButton,
      @NonNull TextView captionText, @NonNull TextView messageText,
      @NonNull ToolbarBinding innerBinding, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.logoImage = logoImage;
    this.inputField = inputField;
    this.inputLayout = inputLayout;
    this.secondInputLayout = secondInputLayout;
    this.secondInputField = secondInputField;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.cancelButton = cancelButton;
    this.captionText = captionText;
    this.messageText = messageText;
    this.innerBinding = innerBinding;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the RelativeLayout the layout was inflated into; it is the view to attach or show,
    // while innerBinding keeps its own root.
    return rootView;
  }

  @NonNull
  public static FlipperFormBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlipperFormBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachToParent decides whether the
    // root is added, and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.flipper_form4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlipperFormBinding4 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // id is reassigned before every lookup so that each break carries the failed ID to the
    // exception after the block.
    missingId: {
      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      Button primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      Button secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.logoImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.inputField;
      // Each input field and its layout are separate required lookups; the field is checked before
      // its layout for the first pair, but secondInputLayout before secondInputField for the
      // second.
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.secondInputLayout;
      TextInputLayout secondInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondInputLayout == null) {
        break missingId;
      }

      id = R.id.secondInputField;
      TextInputEditText secondInputField = ViewBindings.findChildViewById(rootView, id);
      if (secondInputField == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.submitButton;
      // submitButton is typed AppCompatButton while the other buttons are plain Button; a view of
      // another type with this ID fails with ClassCastException at this assignment.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.innerLayout;
      // Looked up as a plain View; this class keeps no reference to it, only the binding built
      // from it.
      View innerBinding = ViewBindings.findChildViewById(rootView, id);
      if (innerBinding == null) {
        break missingId;
      }
      // Any exception thrown by ToolbarBinding.bind propagates directly, before viewFlipper is
      // checked, and is not turned into this method's missing-ID message.
      ToolbarBinding binding_innerBinding = ToolbarBinding.bind(innerBinding);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Reaching here means all fifteen lookups succeeded and the nested bind returned.
      return new FlipperFormBinding4((RelativeLayout) rootView, headerText, primaryButton,
          secondaryButton, logoImage, inputField, inputLayout, secondInputLayout, secondInputField,
          progressBar, submitButton, cancelButton, captionText, messageText, binding_innerBinding,
          viewFlipper);
    }
    // For example, a layout lacking only viewFlipper yields the message with its
    // package:id/viewFlipper name, since that is the last id assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
