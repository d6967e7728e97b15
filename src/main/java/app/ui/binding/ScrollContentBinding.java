/*
 * Binds the scroll content layout, a ScrollView holding a LinearLayout and an included header.
 * bind takes the root itself as the scroll view and finds the content and header by id. It wraps
 * the header in IncludedLayoutBinding and throws an exception naming the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ScrollContentBinding implements ViewBinding {
  @NonNull
  private final ScrollView root;

  /**
   * The same object as root, because bind fills both from rootView.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final IncludedLayoutBinding header;

  private ScrollContentBinding(@NonNull ScrollView root, @NonNull ScrollView scrollView,
      @NonNull LinearLayout content, @NonNull IncludedLayoutBinding header) {
    this.root = root;
    this.scrollView = scrollView;
    this.content = content;
    this.header = header;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return root;
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater set the root's layout params for it; an attachToParent of
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.scroll_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollContentBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set.
    int id;
    missingId: {
      // Taken from the root rather than looked up, so it has no id and cannot cause a break. A
      // root that is not a ScrollView throws ClassCastException here, before any lookup.
      ScrollView scrollView = (ScrollView) rootView;

      // Content is checked before the header, so a layout lacking both reports content.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header view's presence is checked here; its content is left to
      // IncludedLayoutBinding.bind.
      IncludedLayoutBinding binding = IncludedLayoutBinding.bind(header);

      return new ScrollContentBinding((ScrollView) rootView, scrollView, content, binding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
