/*
 * Wraps the shimmer_item layout, whose LinearLayout root holds one required ShimmerFrameLayout.
 * inflate inflates without attaching, adds the root to the parent only on request, and then calls
 * bind. bind returns the holder or throws naming the missing id.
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

import com.facebook.shimmer.ShimmerFrameLayout;
import tj.itservice.banking.R;


public final class ShimmerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout container;

  /**
   * The only child reference this binding keeps.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private ShimmerBinding(@NonNull LinearLayout container,
      @NonNull ShimmerFrameLayout shimmerLayout) {
    this.container = container;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return container;
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.shimmer_item, parent, false);
    // With attachToParent true, the parent must be non-null, or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root is cast only after the lookup succeeds. A root that is not a LinearLayout fails
      // with ClassCastException.
      return new ShimmerBinding((LinearLayout) rootView, shimmerLayout);
    }
    // id can only hold R.id.shimmerLayout here, the single id this method looks up, so the message
    // always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
