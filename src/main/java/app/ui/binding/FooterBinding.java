/*
 * Gives typed access to the keypad layout: eleven numbered key containers and a backspace key, all
 * LinearLayouts under a GridLayout root. inflate builds the tree and bind resolves the twelve keys
 * in field order, so a binding exists only when every key is present. Because the root is a
 * GridLayout, getRoot and the constructor use that type rather than LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.footer, an included keypad: each key is a LinearLayout whose first child holds its digit.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class FooterBinding implements ViewBinding {
  /**
   * A GridLayout, unlike the key fields; getRoot returns it with that narrowed type.
   */
  @NonNull
  private final GridLayout rootView;

  /**
   * Each key field is a LinearLayout, so bind casts every lookup to LinearLayout, and a key of
   * another class fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout btn1;

  @NonNull
  public final LinearLayout btn2;

  @NonNull
  public final LinearLayout btn3;

  @NonNull
  public final LinearLayout btn4;

  @NonNull
  public final LinearLayout btn5;

  @NonNull
  public final LinearLayout btn6;

  @NonNull
  public final LinearLayout btn7;

  @NonNull
  public final LinearLayout btn8;

  @NonNull
  public final LinearLayout btn9;

  @NonNull
  public final LinearLayout btn10;

  @NonNull
  public final LinearLayout btn11;

  @NonNull
  public final LinearLayout btnBackspace;

  private FooterBinding(@NonNull GridLayout rootView, @NonNull LinearLayout btn1,
      @NonNull LinearLayout btn2, @NonNull LinearLayout btn3, @NonNull LinearLayout btn4,
      @NonNull LinearLayout btn5, @NonNull LinearLayout btn6, @NonNull LinearLayout btn7,
      @NonNull LinearLayout btn8, @NonNull LinearLayout btn9, @NonNull LinearLayout btn10,
      @NonNull LinearLayout btn11, @NonNull LinearLayout btnBackspace) {
    this.rootView = rootView;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btn10 = btn10;
    this.btn11 = btn11;
    this.btnBackspace = btnBackspace;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving placement of getRoot() to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the keypad root. Attaching happens below
    // when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterBinding bind(@NonNull View rootView) {
    // Names the lookup in progress, so any break leaves it on the first absent key.
    int id;
    missingId: {
      id = R.id.btn1;
      LinearLayout btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      LinearLayout btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      LinearLayout btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      LinearLayout btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      LinearLayout btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      LinearLayout btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      LinearLayout btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      LinearLayout btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      LinearLayout btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btn10;
      LinearLayout btn10 = ViewBindings.findChildViewById(rootView, id);
      if (btn10 == null) {
        break missingId;
      }

      id = R.id.btn11;
      LinearLayout btn11 = ViewBindings.findChildViewById(rootView, id);
      if (btn11 == null) {
        break missingId;
      }

      // Last lookup; once it passes, all twelve keys are known to exist.
      id = R.id.btnBackspace;
      LinearLayout btnBackspace = ViewBindings.findChildViewById(rootView, id);
      if (btnBackspace == null) {
        break missingId;
      }

      // Reached only after all twelve lookups; throws ClassCastException if rootView is not a
      // GridLayout.
      return new FooterBinding((GridLayout) rootView, btn1, btn2, btn3, btn4, btn5, btn6, btn7,
          btn8, btn9, btn10, btn11, btnBackspace);
    }
    // Example: if btn7 is absent, btn1 to btn6 were found and id holds R.id.btn7. The
    // NullPointerException message then ends with a name like package:id/btn7.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
