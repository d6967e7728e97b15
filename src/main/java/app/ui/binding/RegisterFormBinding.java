/*
 * Builds the form binding from an inflated layout: inflate creates the LinearLayout root, bind
 * looks up seventeen descendants by id in the order of its ids array, and the constructor casts
 * each array slot into its field. The ids array and the constructor's indices form one contract.
 * Inserting a view means editing both at the same position, or a field gets the wrong view or a
 * ClassCastException. Several ids differ from the field names; for example, R.id.phoneNumberInput
 * fills loginInput.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.register_form, login/Register's screen: the form, the SMS code page and the
 * page shown while a request runs, in viewFlipper.
 */
public final class RegisterFormBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull public final ViewFlipper viewFlipper;
  @NonNull public final TextView countryCode;
  @NonNull public final TextInputEditText loginInput;
  @NonNull public final TextInputLayout nameLayout;
  @NonNull public final TextInputEditText nameInput;
  @NonNull public final TextInputLayout surnameLayout;
  @NonNull public final TextInputEditText surnameInput;
  @NonNull public final TextInputLayout middleNameLayout;
  @NonNull public final TextInputLayout extraFieldLayout;
  @NonNull public final TextInputLayout secondExtraFieldLayout;
  @NonNull public final CheckBox termsCheckBox;
  @NonNull public final TextView privacyPolicyLink;
  @NonNull public final Button submitButton;
  @NonNull public final Button publicMainButton;
  @NonNull public final TextInputEditText codeInput;
  @NonNull public final Button confirmButton;
  @NonNull public final Button resendButton;

  /**
   * Slot i of views holds the view found for ids[i] in bind, so views[10], found by
   * R.id.agreeCheckBox, becomes termsCheckBox. A cast here fails if a layout id points at a view
   * of another type.
   */
  private RegisterFormBinding(@NonNull LinearLayout rootView, @NonNull View[] views) {
    this.rootView = rootView;
    this.viewFlipper = (ViewFlipper) views[0];
    this.countryCode = (TextView) views[1];
    this.loginInput = (TextInputEditText) views[2];
    this.nameLayout = (TextInputLayout) views[3];
    this.nameInput = (TextInputEditText) views[4];
    this.surnameLayout = (TextInputLayout) views[5];
    this.surnameInput = (TextInputEditText) views[6];
    this.middleNameLayout = (TextInputLayout) views[7];
    this.extraFieldLayout = (TextInputLayout) views[8];
    this.secondExtraFieldLayout = (TextInputLayout) views[9];
    this.termsCheckBox = (CheckBox) views[10];
    this.privacyPolicyLink = (TextView) views[11];
    this.submitButton = (Button) views[12];
    this.publicMainButton = (Button) views[13];
    this.codeInput = (TextInputEditText) views[14];
    this.confirmButton = (Button) views[15];
    this.resendButton = (Button) views[16];
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RegisterFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the inflater return the layout's own root rather
    // than the parent. Passing parent still lets its layout params apply, and the root is attached
    // by hand below when asked.
    View root = inflater.inflate(R.layout.register_form, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since parent is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterFormBinding bind(@NonNull View rootView) {
    int[] ids = {R.id.viewFlipper, R.id.countryCodeText, R.id.phoneNumberInput, R.id.nameLayout,
        R.id.firstNameInput, R.id.surnameLayout, R.id.lastNameInput, R.id.middleNameLayout,
        R.id.extraFieldLayout, R.id.secondExtraFieldLayout, R.id.agreeCheckBox, R.id.privacyText,
        R.id.registerButton, R.id.publicMainButton, R.id.securitySmsInput, R.id.confirm_button,
        R.id.resend_button};
    View[] views = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      // A null result means no view below rootView carries that id. The loop stops at the first
      // such id, so later ids are not checked.
      views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
      if (views[i] == null) {
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(ids[i])));
      }
    }
    // This cast needs the layout root to be a LinearLayout, matching getRoot's return type.
    return new RegisterFormBinding((LinearLayout) rootView, views);
  }
}
