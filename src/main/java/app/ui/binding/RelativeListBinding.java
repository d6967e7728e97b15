/*
 * Binds the relative_list layout, a RelativeLayout root holding a ListView and an included layout,
 * to typed fields. bind finds the ListView, then the include's root view, and wraps that view with
 * IncludedLayoutBinding.bind; an absent direct child is reported by resource name in a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class RelativeListBinding implements ViewBinding {
    /**
     * Holds the nested binding made from the view with id includedLayout rather than the view
     * itself.
     */
    @NonNull
    public final IncludedLayoutBinding includedLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    private final RelativeLayout rootView;

    private RelativeListBinding(@NonNull RelativeLayout rootView,
        @NonNull IncludedLayoutBinding includedLayout, @NonNull ListView listView) {
      this.rootView = rootView;
      this.includedLayout = includedLayout;
      this.listView = listView;
    }
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      // Only presence is checked on this plain View; typing it is left to the nested bind on the
      // next line.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Anything this call throws passes straight out of bind, since nothing here catches it.
      IncludedLayoutBinding binding_includedLayout = IncludedLayoutBinding.bind(includedLayout);

      // The root is cast last, so a root that is not a RelativeLayout is reported only after both
      // lookups and the nested bind succeed.
      return new RelativeListBinding((RelativeLayout) rootView, binding_includedLayout, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RelativeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.relative_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
