/*
 * Wraps the search_bar layout: a ConstraintLayout root with a search EditText and a toolbar
 * exposed through its own binding. bind checks the search input first, then the toolbar, and
 * builds the toolbar binding from the view it found. The first absent id is named in a
 * NullPointerException. The inflate overloads create the layout and hand it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class SearchBarBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ToolbarBinding toolbar;

  private SearchBarBinding(@NonNull ConstraintLayout root,
      @NonNull EditText searchInput, @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }
  
  @NonNull
  public static SearchBarBinding bind(@NonNull View view) {
          int id;
          missingId: {
        id = R.id.search_input;
        EditText searchInput = (EditText)ViewBindings.findChildViewById(view, id);
        if (searchInput == null) {
          break missingId;
        }
        id = R.id.toolbar;
        // Only the toolbar's existence is checked here; its inner views are resolved by
        // ToolbarBinding.bind, so a failure there comes from that class, not from the error path
        // below.
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
          break missingId;
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
        return new SearchBarBinding((ConstraintLayout) view, searchInput, toolbarBinding);
          }
          String missingId = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, the root is added before bind runs, so a bind failure leaves it
    // attached to parent.
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
