/*
 * Binds the views of the code_entry layout into one object whose public fields give typed access
 * to each required child, with the inflated ScrollView as its root. Both inflate overloads inflate
 * the layout and pass the result to bind. bind looks up each child by ID in a fixed order and
 * builds the instance only if every one is present; the first missing ID aborts with a
 * NullPointerException that names it. The footer child is not exposed as a raw view but wrapped by
 * FooterBinding.bind into its own binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.CodeField;

public final class CodeEntryBinding implements ViewBinding {
  /**
   * Private; getRoot returns it as the ScrollView that the layout inflates to.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button plainButton;

  @NonNull
  public final MaterialButton materialButton;

  @NonNull
  public final CodeField codeField;

  /**
   * Bound from R.id.codeLinearLayout, not from an ID named after the field, so renaming that
   * layout ID must be matched in bind.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  /**
   * Nested binding for the footer child rather than the footer view itself.
   */
  @NonNull
  public final FooterBinding footer;

  private CodeEntryBinding(@NonNull ScrollView rootView, @NonNull Button plainButton,
      @NonNull MaterialButton materialButton, @NonNull CodeField codeField,
      @NonNull LinearLayout linearLayout, @NonNull TextView tvTitle,
      @NonNull LinearLayout contentLayout, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescription, @NonNull FooterBinding footer) {
    this.rootView = rootView;
    this.plainButton = plainButton;
    this.materialButton = materialButton;
    this.codeField = codeField;
    this.linearLayout = linearLayout;
    this.tvTitle = tvTitle;
    this.contentLayout = contentLayout;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.footer = footer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CodeEntryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below, because inflate with attachToRoot true would
    // return the parent, while bind needs the layout's own root. Passing parent still lets the
    // inflater build layout params for it.
    View root = inflater.inflate(R.layout.code_entry, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CodeEntryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching. Breaking out of this block therefore
    // leaves id on the first view that was not found, and the code after the block reports it.
    missingId: {
      id = R.id.plainButton;
      Button plainButton = ViewBindings.findChildViewById(rootView, id);
      if (plainButton == null) {
        break missingId;
      }

      id = R.id.materialButton;
      MaterialButton materialButton = ViewBindings.findChildViewById(rootView, id);
      if (materialButton == null) {
        break missingId;
      }

      id = R.id.codeField;
      CodeField codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.codeLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.footer;
      // Fetched as a plain View because it is handed to FooterBinding.bind, whose result is stored
      // in the footer field.
      View footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      FooterBinding binding_footer = FooterBinding.bind(footer);

      // The cast assumes the layout root is a ScrollView; any other root type throws
      // ClassCastException.
      return new CodeEntryBinding((ScrollView) rootView, plainButton, materialButton, codeField,
          linearLayout, tvTitle, contentLayout, toolbar, tvDescription, binding_footer);
    }
    // Example: if tvTitle is absent, id is still R.id.tvTitle, getResourceName gives its full name
    // in package:id/tvTitle form, and the exception message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
