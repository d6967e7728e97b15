/*
 * Binds R.layout.label to its one text view, lbl, either through an inflate overload or through
 * bind on an existing view. With only one child to find, bind checks it with a plain if instead of
 * a labelled block.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Holds the single text view of R.layout.label. Only bind creates it, and only after that view
 * was found.
 */
public final class LabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lbl;

  private LabelBinding(@NonNull LinearLayout rootView, @NonNull TextView lbl) {
    this.rootView = rootView;
    this.lbl = lbl;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach false so the call returns the label's own root. The parent, if given,
    // still supplies layout params, and it must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelBinding bind(@NonNull View rootView) {
    int id = R.id.lbl;
    TextView lbl = ViewBindings.findChildViewById(rootView, id);
    if (lbl == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires the root to be a LinearLayout; any other type makes this cast throw
    // ClassCastException.
    return new LabelBinding((LinearLayout) rootView, lbl);
  }
}
