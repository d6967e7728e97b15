/*
 * Holds only the root of R.layout.included_layout and looks up no child views, so bind wraps
 * whatever view it receives and no missing-view error can arise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.included_layout, an included block with no views of its own.
 * It holds only its root.
 */
public final class IncludedLayoutBinding implements ViewBinding {
  /**
   * Typed as View, so a root of any class is accepted without a cast.
   */
  @NonNull
  private final View rootView;

  private IncludedLayoutBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.included_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludedLayoutBinding bind(@NonNull View rootView) {
    // Replaces the missing-view path: a null root fails with the message "rootView" instead of
    // being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedLayoutBinding(rootView);
  }
}
