/*
 * Exposes one image, four text views and a divider inside the LinearLayout row of the product item
 * layout. Both inflate overloads end in bind, which returns an instance only when all six children
 * are found and otherwise throws.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.pizza_product_item, one product row of the order.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class PizzaProductItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivPizza;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvQuantity;

  @NonNull
  public final TextView tvPrice;

  /**
   * Declared as plain View, so any view class under this id binds without a ClassCastException.
   */
  @NonNull
  public final View divider;

  private PizzaProductItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPizza,
      @NonNull TextView tvName, @NonNull TextView tvInfo, @NonNull TextView tvQuantity,
      @NonNull TextView tvPrice, @NonNull View divider) {
    this.rootView = rootView;
    this.ivPizza = ivPizza;
    this.tvName = tvName;
    this.tvInfo = tvInfo;
    this.tvQuantity = tvQuantity;
    this.tvPrice = tvPrice;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PizzaProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the row gets no container-based layout params; passing the list as parent
    // with attachToParent false keeps them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PizzaProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false so the returned view is the row itself, not parent; when attaching,
    // the add happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.pizza_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PizzaProductItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPizza;
      // Returns null when no child subtree of the root holds this id, and also for a root that is
      // not a ViewGroup, so such a root is reported as missing ivPizza.
      ImageView ivPizza = ViewBindings.findChildViewById(rootView, id);
      if (ivPizza == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvQuantity;
      TextView tvQuantity = ViewBindings.findChildViewById(rootView, id);
      if (tvQuantity == null) {
        break missingId;
      }

      id = R.id.tvPrice;
      TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after all six lookups; the root is cast to LinearLayout here, so another root
      // type fails with ClassCastException.
      return new PizzaProductItemBinding((LinearLayout) rootView, ivPizza, tvName, tvInfo,
          tvQuantity, tvPrice, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
