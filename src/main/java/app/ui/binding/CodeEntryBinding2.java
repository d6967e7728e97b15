/*
 * Holds direct references to the views of the code_entry2 layout so callers can reach them without
 * repeated lookups. The inflate methods build the tree from R.layout.code_entry2 and pass its root
 * to bind. bind looks up each required child by ID in a fixed order and wraps the header and
 * footer views in their own nested bindings. It constructs the instance only when every lookup
 * succeeds; the first ID that is not found stops the process and is reported through a
 * NullPointerException carrying its resource name.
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
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.CodeField;

/**
 * Instances come only from bind, because the constructor is private; implementing ViewBinding lets
 * generic code reach the root through getRoot.
 */
public final class CodeEntryBinding2 implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the view it receives to that class, and it is exposed
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CodeField codeField;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextInputLayout inputLayout;

  @NonNull
  public final TextInputEditText inputEditText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button button;

  @NonNull
  public final AppCompatButton actionButton;

  /**
   * Nested binding built by ToolbarBinding.bind from the view with ID header, rather than the raw
   * view itself.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView errorView;

  /**
   * Nested binding built from the footer view through FooterBinding.bind, in the same way as
   * header.
   */
  @NonNull
  public final FooterBinding footer;

  @NonNull
  public final ViewFlipper viewFlipper;

  /**
   * bind is the only caller, so every argument has already passed a null check before it reaches
   * here.
   */
  private CodeEntryBinding2(@NonNull RelativeLayout rootView,
      @NonNull CodeField codeField, @NonNull ImageView imageView,
      @NonNull TextInputLayout inputLayout, @NonNull TextInputEditText inputEditText,
      @NonNull ProgressBar progressBar, @NonNull Button button,
      @NonNull AppCompatButton actionButton, @NonNull ToolbarBinding header,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView hintView, @NonNull TextView errorView,
      @NonNull FooterBinding footer, @NonNull ViewFlipper viewFlipper) {
    this.rootView = rootView;
    this.codeField = codeField;
    this.imageView = imageView;
    this.inputLayout = inputLayout;
    this.inputEditText = inputEditText;
    this.progressBar = progressBar;
    this.button = button;
    this.actionButton = actionButton;
    this.header = header;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.hintView = hintView;
    this.errorView = errorView;
    this.footer = footer;
    this.viewFlipper = viewFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached tree with a null parent and no attachment, so no parent layout parameters
   * apply to the root.
   */
  @NonNull
  public static CodeEntryBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeEntryBinding2 inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Passes attachToRoot as false and adds the root by hand afterwards, so the returned view is
    // the layout's own root, which is what bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.code_entry2, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeEntryBinding2 bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a failed lookup it still holds that ID, which
    // the code after the labelled block uses for the error message.
    int id;
    // Any break out of this labelled block means a required view was not found; the only normal
    // exit is the return at its end.
    missingId: {
      id = R.id.codeField;
      CodeField codeField = (CodeField) ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      TextInputEditText inputEditText = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header;
      // Fetched as a plain View and then handed to ToolbarBinding.bind, which builds the nested
      // binding from it.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root class raises
      // ClassCastException here.
      return new CodeEntryBinding2((RelativeLayout) rootView, codeField, imageView, inputLayout,
          inputEditText, progressBar, button, actionButton, binding_header, titleView, subtitleView,
          hintView, errorView, binding_footer, viewFlipper);
    }
    // Example: if codeField is found but imageView is not, id still equals R.id.imageView, so the
    // message ends with that entry's full name, in the package:id/imageView form that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
