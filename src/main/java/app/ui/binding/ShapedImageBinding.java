/*
 * Gives typed access to the shaped_image_item layout: a RelativeLayout root holding a
 * ShapeableImageView and a text label. inflate builds the tree, optionally adds it to a parent,
 * and delegates to bind. bind resolves both children by id and throws with the resource name of
 * the first one it cannot find. getRoot and rootLayout return the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import tj.itservice.banking.R;


public final class ShapedImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout container;

  @NonNull
  public final ShapeableImageView shapedImageView;

  /**
   * Alias of the root container, assigned from the same cast value in bind.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView labelView;

  private ShapedImageBinding(@NonNull RelativeLayout container,
      @NonNull ShapeableImageView shapedImageView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView labelView) {
    this.container = container;
    this.shapedImageView = shapedImageView;
    this.rootLayout = rootLayout;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return container;
  }

  @NonNull
  public static ShapedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShapedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. The manual addView below does, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.shaped_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShapedImageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // The lookup result is assigned to ShapeableImageView, so the view under R.id.image must be
      // of that type or the assignment fails with ClassCastException.
      id = R.id.image;
      ShapeableImageView shapedImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapedImageView == null) {
        break missingId;
      }

      // Cast after the image lookup, so a missing image is reported before a wrong root type.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // The cast root fills both the private container and the public rootLayout.
      return new ShapedImageBinding(rootLayout, shapedImageView, rootLayout,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
