/*
 * Binds the list_refresh_screen layout: a ConstraintLayout root holding a list, a swipe-to-refresh
 * container and an included layout. inflate builds the tree, adds it to the parent only on
 * request, and calls bind. bind runs its lookups in a fixed order, stops at the first missing id
 * and throws with that id's resource name. The included layout is not kept as a plain view. It is
 * wrapped by IncludedLayoutBinding.bind, so its own children are resolved during the same call.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ListRefreshBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout container;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A nested binding, not a View. Its root is the view found under R.id.includedLayout.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarInclude;

  private ListRefreshBinding(@NonNull ConstraintLayout container, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull IncludedLayoutBinding toolbarInclude) {
    this.container = container;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return container;
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, while a non-null parent still shapes the
    // root's layout parameters. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.list_refresh_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListRefreshBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Reached only after the include view was found. Any exception thrown by the nested bind
      // propagates from here instead of going through the missing-id message below.
      IncludedLayoutBinding binding_toolbarInclude = IncludedLayoutBinding.bind(toolbarInclude);

      // The root is cast only now, after every child was found. A root that is not a
      // ConstraintLayout fails with ClassCastException.
      return new ListRefreshBinding((ConstraintLayout) rootView, listView, refreshLayout,
          binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
