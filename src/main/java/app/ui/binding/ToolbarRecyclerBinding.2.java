package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

/**
 * Binds a RecyclerView together with an included header layout.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IncludedLayoutBinding headerBinding;

  private ToolbarRecyclerBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView recycler,
      @NonNull IncludedLayoutBinding headerBinding) {
    this.rootView = rootView;
    this.recycler = recycler;
    this.headerBinding = headerBinding;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; attaching is done below when asked.
    View root = inflater.inflate(R.layout.toolbarRecycler, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.toolbarRecyclerList;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The header is located by the shared toolbar id, and its root view is wrapped in a nested
      // binding.
      id = R.id.toolbar;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      IncludedLayoutBinding binding_headerBinding = IncludedLayoutBinding.bind(headerBinding);

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ToolbarRecyclerBinding((LinearLayout) rootView, recycler, binding_headerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
