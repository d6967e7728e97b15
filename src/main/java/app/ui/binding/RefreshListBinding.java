/*
 * Gives typed access to the views of the refresh_list layout, whose root is a SwipeRefreshLayout.
 * The root is also exposed as the public refreshLayout field, so getRoot and refreshLayout return
 * the same object. Both inflate overloads end in bind, which returns a fully set instance or
 * throws a NullPointerException naming the first absent child.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class RefreshListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final SwipeRefreshLayout rootView;

  @androidx.annotation.NonNull
  public final EditText refreshListInput;

  @androidx.annotation.NonNull
  public final RecyclerView recyclerView;

  /**
   * Refers to the same object as rootView; it is the root itself, not a separate child.
   */
  @androidx.annotation.NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * A direct Toolbar view, not a nested binding.
   */
  @androidx.annotation.NonNull
  public final Toolbar toolbar;

  private RefreshListBinding(@androidx.annotation.NonNull SwipeRefreshLayout rootView,
      @androidx.annotation.NonNull EditText refreshListInput,
      @androidx.annotation.NonNull RecyclerView recyclerView,
      @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout,
      @androidx.annotation.NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.refreshListInput = refreshListInput;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached and without a parent, so the root has no container layout params.
   */
  @androidx.annotation.NonNull
  public static RefreshListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent combined with attachToParent true throws NullPointerException at addView.
   */
  @androidx.annotation.NonNull
  public static RefreshListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refresh_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the input, the recycler view and the toolbar in that order. Example: if the input is
   * found but the recycler view is not, id holds R.id.recyclerView after the break.
   */
  @androidx.annotation.NonNull
  public static RefreshListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.refreshListInput;
      EditText refreshListInput = ViewBindings.findChildViewById(rootView, id);
      if (refreshListInput == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is the root itself, so it is obtained by a cast rather than by a child
      // lookup. If rootView is not a SwipeRefreshLayout, this line throws ClassCastException
      // before the toolbar is checked.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new RefreshListBinding((SwipeRefreshLayout) rootView, refreshListInput, recyclerView,
          refreshLayout, toolbar);
    }
    // Reached only after a break; the failed id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
