/*
 * Binds the accounts layout, whose toolbar is an included layout wrapped in its own ToolbarBinding
 * instead of a bare view. bind finds each view under the LinearLayout root, and the labeled block
 * missingId passes the id of a failed lookup to the throw after it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.ToolbarBinding;
import tj.itservice.banking.R;

/**
 * Binding for R.layout.accounts, the accounts screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class AccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding built by ToolbarBinding.bind; its toolbar field is the same view as its root.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button addButton;

  private AccountsBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView recyclerView,
      @NonNull Button addButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // Looked up as a plain View because the typed wrapper is made on the next line.
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind casts the found view to Toolbar and looks up R.id.toolbar_title inside
      // it. A missing title makes it throw its own exception naming toolbar_title, which this
      // method does not catch.
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.addButton;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; rootView must be a LinearLayout.
      return new AccountsBinding((LinearLayout) rootView, toolbar, swipeRefresh, recyclerView,
          addButton);
    }
    // id holds the last assigned lookup, so a missing addButton is reported by R.id.addButton's
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
