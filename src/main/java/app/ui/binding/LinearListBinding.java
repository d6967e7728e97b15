/*
 * Binds the linear_list layout, a LinearLayout root with a ListView and an included toolbar
 * layout. bind finds the ListView, then the include's root view, and hands that view to
 * ToolbarBinding.bind so the nested binding is exposed as one typed field; an absent direct child
 * ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class LinearListBinding implements ViewBinding {
    /**
     * A nested binding built from the view with id includedLayout, not the view itself.
     */
    @NonNull
    public final ToolbarBinding includedLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    private final LinearLayout rootView;

    private LinearListBinding(@NonNull LinearLayout rootView,
        @NonNull ToolbarBinding includedLayout, @NonNull ListView listView) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.listView = listView;
    }
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The list's layout id is linearListView, not listView.
      id = R.id.linearListView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // Held as a plain View because only its presence is checked here; the typed wrapping happens
      // in the next step.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Views inside the included layout are checked by ToolbarBinding.bind, and its
      // exceptions are not caught here.
      ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

      // The root is cast last, after the nested bind has run.
      return new LinearListBinding((LinearLayout) rootView, binding_includedLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.linear_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
