/*
 * Binds a group layout whose only looked-up child is rowsContainer, a LinearLayout container.
 * inflate creates the group from R.layout.item_rates_group, and bind confirms that child exists
 * before building the object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.item_rates_group, one group of key-value rows.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ItemRatesGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout rowsContainer;

  /**
   * Private; only bind constructs it, once rowsContainer has been found.
   */
  private ItemRatesGroupBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rowsContainer) {
    this.rootView = rootView;
    this.rowsContainer = rowsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRatesGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRatesGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params for the root only. Attaching happens below on request,
    // and a null parent then throws at addView.
    View root = inflater.inflate(R.layout.item_rates_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRatesGroupBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, any missing-view error always names rowsContainer.
      id = R.id.rowsContainer;
      LinearLayout rowsContainer = ViewBindings.findChildViewById(rootView, id);
      if (rowsContainer == null) {
        break missingId;
      }

      // The group root must itself be a LinearLayout, or this cast throws ClassCastException.
      return new ItemRatesGroupBinding((LinearLayout) rootView, rowsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
