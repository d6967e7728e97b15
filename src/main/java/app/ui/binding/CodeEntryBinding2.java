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

import androidx.annotation.o0_2;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import o1.b_2;
import o1.c_2;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.CodeField;

/**
 * Holds every view of the code_entry layout, each looked up once by ID, so callers read the fields
 * instead of searching the tree again.
 */
public final class CodeEntryBinding2 implements b_2 {
  @o0_2
  private final RelativeLayout rootView;

  @o0_2
  public final CodeField codeField;

  @o0_2
  public final ImageView imageView;

  @o0_2
  public final TextInputLayout inputLayout;

  @o0_2
  public final TextInputEditText inputEditText;

  @o0_2
  public final ProgressBar progressBar;

  @o0_2
  public final Button button;

  @o0_2
  public final AppCompatButton actionButton;

  @o0_2
  public final ToolbarBinding header;

  @o0_2
  public final TextView titleView;

  @o0_2
  public final TextView subtitleView;

  @o0_2
  public final TextView hintView;

  @o0_2
  public final TextView errorView;

  @o0_2
  public final FooterBinding footer;

  @o0_2
  public final ViewFlipper viewFlipper;

  private CodeEntryBinding2(@o0_2 RelativeLayout rootView,
      @o0_2 CodeField codeField, @o0_2 ImageView imageView,
      @o0_2 TextInputLayout inputLayout, @o0_2 TextInputEditText inputEditText,
      @o0_2 ProgressBar progressBar, @o0_2 Button button,
      @o0_2 AppCompatButton actionButton, @o0_2 ToolbarBinding header,
      @o0_2 TextView titleView, @o0_2 TextView subtitleView,
      @o0_2 TextView hintView, @o0_2 TextView errorView,
      @o0_2 FooterBinding footer, @o0_2 ViewFlipper viewFlipper) {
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
  @o0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout attributes are not resolved against any
   * container and the caller has to attach the returned root itself.
   */
  @o0_2
  public static CodeEntryBinding2 inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @o0_2
  public static CodeEntryBinding2 inflate(@o0_2 LayoutInflater inflater,
      @androidx.annotation.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would return the parent, not the new root, and bind needs the
    // root. So this always passes false and adds the view below. The parent is still passed so
    // that layout parameters are generated for it.
    View root = inflater.inflate(R.layout.code_entry2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns a binding only when every required view is found. Otherwise it throws, so a caller
   * never gets a partly filled binding.
   */
  @o0_2
  public static CodeEntryBinding2 bind(@o0_2 View rootView) {
    int id;
    // Each step sets id before the lookup, so a break leaves id naming the view that was absent.
    // Checks run in this fixed order and only the first missing view is reported.
    missingId: {
      id = R.id.codeField;
      CodeField codeField = (CodeField) c_2.a(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.inputLayout;
      TextInputLayout inputLayout = (TextInputLayout) c_2.a(rootView, id);
      if (inputLayout == null) {
        break missingId;
      }

      id = R.id.inputEditText;
      TextInputEditText inputEditText = (TextInputEditText) c_2.a(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) c_2.a(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.button;
      Button button = (Button) c_2.a(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.actionButton;
      AppCompatButton actionButton = (AppCompatButton) c_2.a(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.header;
      View header = c_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The header is bound through its own binding, which can fail again for a view missing
      // inside the header.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.titleView;
      TextView titleView = (TextView) c_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = (TextView) c_2.a(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.hintView;
      TextView hintView = (TextView) c_2.a(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.errorView;
      TextView errorView = (TextView) c_2.a(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.footer;
      View footer = c_2.a(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      id = R.id.viewFlipper;
      ViewFlipper viewFlipper = (ViewFlipper) c_2.a(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new CodeEntryBinding2((RelativeLayout) rootView, codeField, imageView, inputLayout,
          inputEditText, progressBar, button, actionButton, binding_header, titleView, subtitleView,
          hintView, errorView, binding_footer, viewFlipper);
    }
    // Looks up the resource name of the missing ID so the message points at the layout entry
    // rather than at a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
