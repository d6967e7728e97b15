/*
 * Binds the grid screen's views to typed fields. bind finds the grid view, the image and the title
 * by id under a given root, reuses the root itself as contentLayout, and returns an instance that
 * holds them. The inflate methods build the tree from R.layout.grid_screen and pass it to bind, so
 * a layout missing any of these ids fails when the binding is created rather than on later access.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.view.ExpandableHeightGridView;

public final class GridLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpandableHeightGridView gridView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView titleView;

  private GridLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpandableHeightGridView gridView, @NonNull ImageView imageView,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.gridView = gridView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order grid, image, title. The first null breaks out with id naming that
    // view, and the views after it are not searched.
    missingId: {
      id = R.id.gridView;
      ExpandableHeightGridView gridView = ViewBindings.findChildViewById(rootView, id);
      if (gridView == null) {
        break missingId;
      }

      id = R.id.gridImage;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // contentLayout is the root, not a child, so it and getRoot() return the same object. The
      // cast throws ClassCastException if the root is not a RelativeLayout.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.gridTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new GridLayoutBinding((RelativeLayout) rootView, gridView, imageView, contentLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true requires a non-null parent, because addView is called on it after
    // inflating without attaching.
    View root = inflater.inflate(R.layout.grid_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
