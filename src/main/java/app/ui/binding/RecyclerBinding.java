/*
 * Binds the recycler_list layout: a LinearLayout root with a RecyclerView and an included header.
 * bind casts the root, finds the recycler, then finds the header and binds it. It throws with the
 * resource name of the first absent id. Both inflate overloads end in bind.
 */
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

public final class RecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  /**
   * This is always the root itself, because bind passes the same LinearLayout for both root and
   * container.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final IncludedLayoutBinding header;

  private RecyclerBinding(@NonNull LinearLayout root, @NonNull LinearLayout container,
      @NonNull RecyclerView recycler, @NonNull IncludedLayoutBinding header) {
    this.root = root;
    this.container = container;
    this.recycler = recycler;
    this.header = header;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params. It is joined only through the addView below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a LinearLayout throws
      // ClassCastException instead of a missing-id error.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs only after the recycler was found. Anything it throws surfaces in place of a
      // binding.
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      return new RecyclerBinding(rootView_, rootView_, recycler, binding_header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
