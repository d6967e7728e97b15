/*
 * Binds a dialog layout holding two buttons, a list and a nested toolbar section, and exposes each
 * as a final field. inflate builds the layout and hands its root to bind. bind looks up each view
 * in a fixed order and stops at the first one missing, reporting it by resource name. The toolbar
 * part is not kept as a raw view; ToolbarBinding.bind wraps it, so callers reach it through
 * footerBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class DialogButtonsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button positiveButton;

  @NonNull
  public final Button negativeButton;

  @NonNull
  public final ListView list;

  /**
   * Built from the view found under R.id.toolbar rather than from this layout's root.
   */
  @NonNull
  public final ToolbarBinding footerBinding;

  private DialogButtonsBinding(@NonNull RelativeLayout rootView, @NonNull Button positiveButton,
      @NonNull Button negativeButton, @NonNull ListView list,
      @NonNull ToolbarBinding footerBinding) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
    this.negativeButton = negativeButton;
    this.list = list;
    this.footerBinding = footerBinding;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only. Attaching happens below via addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogButtonsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Each step assigns id before its lookup, so a break leaves id holding exactly the view that
    // was not found.
    missingId: {
      id = R.id.dialogPositiveButton;
      Button positiveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = R.id.dialogNegativeButton;
      Button negativeButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.dialogList;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      // Wraps the found subtree in its own binding, and is reached only when the lookup above
      // succeeded.
      ToolbarBinding binding_footerBinding = ToolbarBinding.bind(footerBinding);

      // The root must be a RelativeLayout, or this cast throws ClassCastException instead of the
      // missing-view error.
      return new DialogButtonsBinding((RelativeLayout) rootView, positiveButton, negativeButton,
          list, binding_footerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
