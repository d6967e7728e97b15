/*
 * Binds the item_action layout. inflate creates the tree and hands its root to bind, which finds
 * six required children by id. It turns the view found under toolbar into a nested ToolbarBinding
 * and returns a holder over these views and the ConstraintLayout root. Both entry paths go through
 * bind, so a missing view fails the same way either way.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ItemActionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * A nested binding rather than a raw view: the included layout's own views are reached through
   * it, starting from the view found under the toolbar id.
   */
  @NonNull
  public final ToolbarBinding includedRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView detailText;

  private ItemActionBinding(@NonNull ConstraintLayout root, @NonNull AppCompatButton actionButton,
      @NonNull ImageView icon, @NonNull LinearLayout contentLayout,
      @NonNull ToolbarBinding includedRow, @NonNull TextView titleText,
      @NonNull TextView detailText) {
    this.root = root;
    this.actionButton = actionButton;
    this.icon = icon;
    this.contentLayout = contentLayout;
    this.includedRow = includedRow;
    this.titleText = titleText;
    this.detailText = detailText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater derive layout params without attaching, and
    // keeps the returned view the layout root that bind expects; a true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup that comes back null leaves the block with id set to that view's resource id.
    // The order below therefore decides which id is named when several are missing.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.actionContent;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View includedRow = ViewBindings.findChildViewById(rootView, id);
      if (includedRow == null) {
        break missingId;
      }
      // The nested binding is built as soon as the included view is found, before the remaining
      // lookups. If a later view is missing, this binding is discarded when the exception is
      // thrown.
      ToolbarBinding binding_includedRow = ToolbarBinding.bind(includedRow);

      id = R.id.actionTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Lookups search only below rootView, so the same id name used in another layout does not
      // interfere with this one.
      id = R.id.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      // Unchecked cast: a root that is not a ConstraintLayout throws ClassCastException here,
      // after all lookups have passed.
      return new ItemActionBinding((ConstraintLayout) rootView, actionButton, icon, contentLayout,
          binding_includedRow, titleText, detailText);
    }
    // Resolves the id to its full resource name so the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
