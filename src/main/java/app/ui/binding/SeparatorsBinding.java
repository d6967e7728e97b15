/*
 * Wraps the separator layout's root view without looking up any children, so bind succeeds for any
 * non-null view. inflate only adds the layout inflation and the optional attachment.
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
 * Binding for R.layout.separators, an included separator line.
 * It holds only its root.
 */
public final class SeparatorsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private SeparatorsBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SeparatorsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SeparatorsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so that bind receives the inflated view itself,
    // not the parent.
    View root = inflater.inflate(R.layout.separators, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SeparatorsBinding bind(@NonNull View rootView) {
    // With no children to look up, this check is the only validation bind performs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new SeparatorsBinding(rootView);
  }
}
