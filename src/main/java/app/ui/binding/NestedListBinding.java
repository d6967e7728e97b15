/*
 * Binds the nested list layout, a NestedScrollView holding a button, a RecyclerView and five text
 * labels. The inflate overloads inflate it detached and may add it to a parent before handing the
 * root to bind. bind finds each view by id in a fixed order and builds the holder only when all
 * seven are present. The first absent view ends the search with an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import tj.itservice.banking.R;


public final class NestedListBinding implements ViewBinding {
  /**
   * The scrolling root; callers reach the inner views through the public fields.
   */
  @NonNull
  private final NestedScrollView root;

  @NonNull
  public final MaterialButton button;

  /**
   * The RecyclerView found under nestedRecycler; nothing here sets its adapter or layout manager.
   */
  @NonNull
  public final RecyclerView list;

  /**
   * label1 through label5 map to listLabel1 through listLabel5, in order.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  private NestedListBinding(@NonNull NestedScrollView root, @NonNull MaterialButton button,
      @NonNull RecyclerView list, @NonNull TextView label1, @NonNull TextView label2,
      @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5) {
    this.root = root;
    this.button = button;
    this.list = list;
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return root;
  }

  @NonNull
  public static NestedListBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // An attachToParent of true with a null parent fails at addView; with a parent, the view is
    // attached once, by addView and not by the inflater.
    View root = inflater.inflate(R.layout.nested_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedListBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set.
    int id;
    // The search order is listButton, nestedRecycler, then listLabel1 to listLabel5. A layout
    // lacking only listLabel3 passes four lookups, then breaks with id set to R.id.listLabel3.
    missingId: {
      id = R.id.listButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.nestedRecycler;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.listLabel1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.listLabel2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.listLabel3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.listLabel4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.listLabel5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      // The cast to NestedScrollView throws ClassCastException for any other root class.
      return new NestedListBinding((NestedScrollView) rootView, button, list, label1, label2, label3,
          label4, label5);
    }
    // The message carries the resource name rather than the raw integer, so it names listLabel3
    // instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
