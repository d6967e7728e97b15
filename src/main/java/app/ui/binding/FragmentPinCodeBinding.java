/*
 * Binds the PIN code screen: logo, title, CodeField input, error text and reset label. The keypad
 * is an included layout wrapped in its own FooterBinding instead of being stored as a view.
 * inflate creates the tree from R.layout.fragment_pin_code and hands it to bind. bind resolves the
 * six children in order and constructs the object only after all of them are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.CodeField;

/**
 * Binding for R.layout.fragment_pin_code, the PIN code screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class FragmentPinCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView title;

  @NonNull
  public final CodeField codeField;

  @NonNull
  public final TextView errorText;

  /**
   * A nested binding rather than a View; FooterBinding.bind builds it from the view found under
   * R.id.keypad.
   */
  @NonNull
  public final FooterBinding keypad;

  @NonNull
  public final TextView reset;

  private FragmentPinCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo,
      @NonNull TextView title, @NonNull CodeField codeField, @NonNull TextView errorText,
      @NonNull FooterBinding keypad, @NonNull TextView reset) {
    this.rootView = rootView;
    this.logo = logo;
    this.title = title;
    this.codeField = codeField;
    this.errorText = errorText;
    this.keypad = keypad;
    this.reset = reset;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPinCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens separately, and a
    // null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_pin_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPinCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.codeField;
      // CodeField is a custom view class; a view of a different class under this id fails the cast
      // on assignment.
      CodeField codeField = ViewBindings.findChildViewById(rootView, id);
      if (codeField == null) {
        break missingId;
      }

      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.keypad;
      // Looked up as a plain View because it is passed to FooterBinding.bind instead of being
      // stored.
      View keypadView = ViewBindings.findChildViewById(rootView, id);
      if (keypadView == null) {
        break missingId;
      }
      // FooterBinding.bind runs before reset is looked up. Any exception it throws surfaces first,
      // even when reset is missing too.
      FooterBinding keypad = FooterBinding.bind(keypadView);

      id = R.id.reset;
      TextView reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      return new FragmentPinCodeBinding((LinearLayout) rootView, logo, title, codeField, errorText,
          keypad, reset);
    }
    // Example: with logo and title present but codeField absent, id holds R.id.codeField, so the
    // message names codeField and never a later view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
