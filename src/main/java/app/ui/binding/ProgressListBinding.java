/*
 * Gives typed access to the views of the progress_list layout, whose root is a ConstraintLayout.
 * The toolbar is exposed as a nested ToolbarBinding built from the view with id toolbar. Both
 * inflate overloads end in bind, which checks each child in order and either returns a fully set
 * instance or throws a NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ProgressListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding rather than a view, so the toolbar's own views are reached through it.
   */
  @androidx.annotation.NonNull
  public final ToolbarBinding toolbar;

  @androidx.annotation.NonNull
  public final ListView progressListView;

  @androidx.annotation.NonNull
  public final ProgressBar progressBar;

  @androidx.annotation.NonNull
  public final TextView progressListText;

  private ProgressListBinding(@androidx.annotation.NonNull ConstraintLayout rootView,
      @androidx.annotation.NonNull ListView progressListView,
      @androidx.annotation.NonNull ProgressBar progressBar,
      @androidx.annotation.NonNull ToolbarBinding toolbar,
      @androidx.annotation.NonNull TextView progressListText) {
    this.rootView = rootView;
    this.progressListView = progressListView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.progressListText = progressListText;
  }

  @Override
  @androidx.annotation.NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, leaving the root without container layout
   * params.
   */
  @androidx.annotation.NonNull
  public static ProgressListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, because addView is called on it directly.
   */
  @androidx.annotation.NonNull
  public static ProgressListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.progress_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the list, the progress bar, the toolbar and the text in that order. Example: if the
   * list is found but progressBar is not, id holds R.id.progressBar after the break, and the
   * message names it. A rootView that is not a ConstraintLayout throws ClassCastException at the
   * cast.
   */
  @androidx.annotation.NonNull
  public static ProgressListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.progressListView;
      ListView progressListView = ViewBindings.findChildViewById(rootView, id);
      if (progressListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions from ToolbarBinding.bind are not caught here and pass to the caller as they
      // are.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.progressListText;
      TextView progressListText = ViewBindings.findChildViewById(rootView, id);
      if (progressListText == null) {
        break missingId;
      }

      return new ProgressListBinding((ConstraintLayout) rootView, progressListView, progressBar,
          toolbarBinding, progressListText);
    }
    // Runs only after a break and names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
