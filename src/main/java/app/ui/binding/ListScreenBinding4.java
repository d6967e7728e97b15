/*
 * Wraps the list_screen4 layout: a ConstraintLayout root with an action button, a RecyclerView and
 * a toolbar whose own binding is nested here. inflate builds the view tree and passes its root to
 * bind. bind resolves each child by id in a fixed order and stops at the first one that is absent,
 * reporting that id's resource name in a NullPointerException.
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

import com.google.android.material.button.MaterialButton;
import tj.itservice.banking.R;


public final class ListScreenBinding4 implements ViewBinding {

  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ToolbarBinding toolbar;

  private ListScreenBinding4(@NonNull ConstraintLayout root,
      @NonNull MaterialButton actionButton,
      @NonNull RecyclerView itemList,
      @NonNull ToolbarBinding toolbar) {
    this.root = root;
    this.actionButton = actionButton;
    this.itemList = itemList;
    this.toolbar = toolbar;
  }
  
  @NonNull
  public static ListScreenBinding4 bind(@NonNull View view) {
          int id;
          missingId: {
        id = R.id.action_button;
        // The cast assumes the layout declares this id on a MaterialButton; a view of another type
        // with the same id fails with ClassCastException, not with the missing-id error below.
        MaterialButton actionButton = (MaterialButton)ViewBindings.findChildViewById(view, id);
        if (actionButton == null) {
          break missingId;
        }
        id = R.id.item_list;
        RecyclerView itemList = (RecyclerView)ViewBindings.findChildViewById(view, id);
        if (itemList == null) {
          break missingId;
        }
        id = R.id.toolbar;
        // The toolbar is fetched as a plain View and then wrapped by ToolbarBinding.bind, so its
        // children are resolved by that class against this view.
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
          break missingId;
        }
        ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
        return new ListScreenBinding4((ConstraintLayout) view, actionButton, itemList,
            toolbarBinding);
          }
          String missingId = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  
  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static ListScreenBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToRoot false, so a given parent only supplies layout
    // parameters; attaching is done by addView, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.list_screen4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
