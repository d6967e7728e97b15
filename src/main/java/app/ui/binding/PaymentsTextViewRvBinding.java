/*
 * Wraps the payments_text_view_rv layout, whose root is itself the only bound view: bind casts the
 * root to TextView and stores it as both the root and textView, and both inflate overloads feed
 * bind after inflating.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import tj.itservice.banking.R;


public final class PaymentsTextViewRvBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final TextView rootView;

  @androidx.annotation.NonNull
  public final TextView textView;

  private PaymentsTextViewRvBinding(@androidx.annotation.NonNull TextView rootView,
      @androidx.annotation.NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @androidx.annotation.NonNull
  public TextView getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static PaymentsTextViewRvBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static PaymentsTextViewRvBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.payments_text_view_rv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static PaymentsTextViewRvBinding bind(@androidx.annotation.NonNull View rootView) {
    // A null root is rejected up front with a NullPointerException naming the parameter; a root
    // that is not a TextView instead fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView textView = (TextView) rootView;

    // Both fields get the same object, so getRoot() and textView are interchangeable.
    return new PaymentsTextViewRvBinding((TextView) rootView, textView);
  }
}
