/*
 * Gives typed access to the list_screen2 layout: a RecyclerView plus an included block whose own
 * children are reached through a nested IncludedLayoutBinding. inflate builds the tree and passes
 * it to bind, which looks up both children in order and throws a NullPointerException naming the
 * first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerList;

  /**
   * Held as a nested binding rather than a raw View, so the included layout's children are read
   * through its fields.
   */
  @NonNull
  public final IncludedLayoutBinding summaryBlock;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerList, @NonNull IncludedLayoutBinding summaryBlock) {
    this.rootView = rootView;
    this.recyclerList = recyclerList;
    this.summaryBlock = summaryBlock;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so any attachment below comes from the explicit addView call.
    View root = inflater.inflate(R.layout.list_screen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.recyclerListId;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.summaryBlockId;
      // Looked up as a plain View; its concrete type is left to IncludedLayoutBinding.bind.
      View summaryBlock = ViewBindings.findChildViewById(rootView, id);
      if (summaryBlock == null) {
        break missingId;
      }
      // The nested bind runs only after the include itself is found, so a missing include reports
      // summaryBlockId from this method.
      IncludedLayoutBinding binding_summaryBlock = IncludedLayoutBinding.bind(summaryBlock);

      // The root must be a ConstraintLayout; any other type throws ClassCastException here.
      return new ListScreenBinding2((ConstraintLayout) rootView, recyclerList,
          binding_summaryBlock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
