/*
 * Binds a ConstraintLayout item holding two text views. bind finds firstLabel, then secondLabel,
 * and wraps them with the root. The inflate overloads create the layout and defer to bind, and a
 * missing label raises an exception naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class TwoLabelItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Found under firstLabel; label2 comes from secondLabel.
   */
  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  private TwoLabelItemBinding(@NonNull ConstraintLayout root, @NonNull TextView label1,
      @NonNull TextView label2) {
    this.root = root;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static TwoLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, the view is added by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.two_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoLabelItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set.
    int id;
    // If both labels are missing, the first break leaves id at R.id.firstLabel, so secondLabel is
    // never searched for or reported.
    missingId: {
      id = R.id.firstLabel;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.secondLabel;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new TwoLabelItemBinding((ConstraintLayout) rootView, label1, label2);
    }
    // If id is absent from these resources, getResourceName throws its own not-found exception
    // before the NullPointerException is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
