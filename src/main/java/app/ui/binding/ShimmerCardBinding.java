/*
 * Binds the shimmer_card layout's image, shimmer frame and two text views to typed fields. inflate
 * hands the inflated root to bind. bind finds four children by ID, reports the first missing one
 * through a NullPointerException carrying its resource name, and then builds the instance. The
 * container field needs no lookup: bind fills it with the root itself, so container and getRoot
 * return the same RelativeLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import tj.itservice.banking.R;

public final class ShimmerCardBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as rootView. bind sets it from the root rather than from a child lookup.
   */
  @androidx.annotation.NonNull
  public final RelativeLayout container;

  @androidx.annotation.NonNull
  public final ShapeableImageView image;

  @androidx.annotation.NonNull
  public final ShimmerFrameLayout shimmer;

  @androidx.annotation.NonNull
  public final TextView subtitle;

  @androidx.annotation.NonNull
  public final TextView title;

  private ShimmerCardBinding(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull RelativeLayout container,
      @androidx.annotation.NonNull ShapeableImageView image,
      @androidx.annotation.NonNull ShimmerFrameLayout shimmer,
      @androidx.annotation.NonNull TextView subtitle, @androidx.annotation.NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.image = image;
    this.shimmer = shimmer;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static ShimmerCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static ShimmerCardBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching is done by hand afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.shimmer_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static ShimmerCardBinding bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.image;
      ShapeableImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No ID is stored for this step because the root cannot be missing. A root that is not a
      // RelativeLayout throws a ClassCastException here, before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.shimmer;
      ShimmerFrameLayout shimmer = ViewBindings.findChildViewById(rootView, id);
      if (shimmer == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ShimmerCardBinding((RelativeLayout) rootView, container, image, shimmer, subtitle,
          title);
    }
    // id holds the last ID stored before the break. For example, if image and shimmer were found
    // but subtitle was not, id is R.id.subtitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
