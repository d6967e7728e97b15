/*
 * Gives typed access to the views of the tabbed_list layout, whose root is a LinearLayout. The
 * view with id toolbar is exposed as an IncludedLayoutBinding rather than as a view. Both inflate
 * overloads end in bind, which checks each child in order and either returns a fully populated
 * instance or throws a NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import tj.itservice.banking.R;


public final class TabbedListBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final AppCompatButton tabbedListButton;

  /**
   * Holds an IncludedLayoutBinding built from the view with id toolbar, so the toolbar's inner
   * views are reached through this object.
   */
  @androidx.annotation.NonNull
  public final IncludedLayoutBinding toolbar;

  @androidx.annotation.NonNull
  public final ListView tabbedListView;

  @androidx.annotation.NonNull
  public final EditText tabbedListInput;

  @androidx.annotation.NonNull
  public final TabLayout tabLayout;

  /**
   * The constructor call in bind must match this parameter order, which differs from the field
   * order.
   */
  private TabbedListBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull AppCompatButton tabbedListButton,
      @androidx.annotation.NonNull ListView tabbedListView,
      @androidx.annotation.NonNull EditText tabbedListInput,
      @androidx.annotation.NonNull TabLayout tabLayout,
      @androidx.annotation.NonNull IncludedLayoutBinding toolbar) {
    this.rootView = rootView;
    this.tabbedListButton = tabbedListButton;
    this.tabbedListView = tabbedListView;
    this.tabbedListInput = tabbedListInput;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no container layout params.
   */
  @androidx.annotation.NonNull
  public static TabbedListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because parent.addView is called without a
   * check.
   */
  @androidx.annotation.NonNull
  public static TabbedListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tabbed_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the button, the list, the input, the tab layout and the toolbar in that order. Example:
   * if the button and list are found but tabbedListInput is not, id holds R.id.tabbedListInput
   * after the break, and the message names it. A non-LinearLayout rootView throws
   * ClassCastException at the cast.
   */
  @androidx.annotation.NonNull
  public static TabbedListBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.tabbedListButton;
      AppCompatButton tabbedListButton = ViewBindings.findChildViewById(rootView, id);
      if (tabbedListButton == null) {
        break missingId;
      }

      id = R.id.tabbedListView;
      ListView tabbedListView = ViewBindings.findChildViewById(rootView, id);
      if (tabbedListView == null) {
        break missingId;
      }

      id = R.id.tabbedListInput;
      EditText tabbedListInput = ViewBindings.findChildViewById(rootView, id);
      if (tabbedListInput == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Exceptions thrown by IncludedLayoutBinding.bind are not caught here and reach the caller
      // unchanged.
      IncludedLayoutBinding toolbarBinding = IncludedLayoutBinding.bind(toolbar);

      return new TabbedListBinding((LinearLayout) rootView, tabbedListButton, tabbedListView,
          tabbedListInput, tabLayout, toolbarBinding);
    }
    // Runs only after a break; the exception names the first missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
