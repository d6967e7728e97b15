/*
 * Binds one product row, an image, a title text and a summary text under a LinearLayout root. Both
 * inflate overloads end in bind, which checks the three children in order before the private
 * constructor stores them.
 */
package databinding;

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
 * Binding for R.layout.product_row, one product row.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ProductRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  /**
   * Named title here, but looked up under R.id.tv_title, so error messages use that name.
   */
  @NonNull
  public final TextView title;

  @NonNull
  public final TextView summary;

  private ProductRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
      @NonNull TextView title, @NonNull TextView summary) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
    this.summary = summary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only lends layout params while the inflater still returns the row's own
    // root; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.product_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // Because the id is tv_title, a missing title view is reported as a resource name ending in
      // id/tv_title, not id/title.
      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      // Needs the given root to be a LinearLayout, or the cast throws ClassCastException.
      return new ProductRowBinding((LinearLayout) rootView, image, title, summary);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
