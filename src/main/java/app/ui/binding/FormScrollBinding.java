/*
 * Gives typed access to the views of the form_scroll layout, whose root is a ScrollView. The
 * layout's toolbar is exposed not as a view but as a nested ToolbarBinding built from the view
 * found under R.id.toolbar. Both inflate overloads end in bind, which checks each child in a fixed
 * order and either returns a fully populated instance or throws a NullPointerException that names
 * the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import tj.itservice.banking.R;


/**
 * Instances come only from bind because the constructor is private; every field is final and
 * non-null once built.
 */
public final class FormScrollBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final ScrollView rootView;

  @androidx.annotation.NonNull
  public final AutoCompleteTextView firstAutoComplete;

  @androidx.annotation.NonNull
  public final MaterialButton firstFormButton;

  @androidx.annotation.NonNull
  public final AutoCompleteTextView secondAutoComplete;

  /**
   * Holds the binding of the included toolbar layout rather than a view, so its own views are
   * reached through this object.
   */
  @androidx.annotation.NonNull
  public final ToolbarBinding toolbar;

  @androidx.annotation.NonNull
  public final AutoCompleteTextView thirdAutoComplete;

  @androidx.annotation.NonNull
  public final EditText firstFormInput;

  @androidx.annotation.NonNull
  public final TextView firstFormText;

  @androidx.annotation.NonNull
  public final TextView secondFormText;

  @androidx.annotation.NonNull
  public final TextView thirdFormText;

  @androidx.annotation.NonNull
  public final TextView fourthFormText;

  @androidx.annotation.NonNull
  public final MaterialButton secondFormButton;

  @androidx.annotation.NonNull
  public final EditText secondFormInput;

  /**
   * The argument order here, not the field order, is what the constructor call in bind must
   * follow. Several parameters share a type, so a swap would still compile.
   */
  private FormScrollBinding(@androidx.annotation.NonNull ScrollView rootView,
      @androidx.annotation.NonNull AutoCompleteTextView firstAutoComplete,
      @androidx.annotation.NonNull AutoCompleteTextView secondAutoComplete,
      @androidx.annotation.NonNull AutoCompleteTextView thirdAutoComplete,
      @androidx.annotation.NonNull MaterialButton firstFormButton,
      @androidx.annotation.NonNull MaterialButton secondFormButton,
      @androidx.annotation.NonNull EditText firstFormInput,
      @androidx.annotation.NonNull EditText secondFormInput,
      @androidx.annotation.NonNull ToolbarBinding toolbar,
      @androidx.annotation.NonNull TextView firstFormText,
      @androidx.annotation.NonNull TextView secondFormText,
      @androidx.annotation.NonNull TextView thirdFormText,
      @androidx.annotation.NonNull TextView fourthFormText) {
    this.rootView = rootView;
    this.firstAutoComplete = firstAutoComplete;
    this.secondAutoComplete = secondAutoComplete;
    this.thirdAutoComplete = thirdAutoComplete;
    this.firstFormButton = firstFormButton;
    this.secondFormButton = secondFormButton;
    this.firstFormInput = firstFormInput;
    this.secondFormInput = secondFormInput;
    this.toolbar = toolbar;
    this.firstFormText = firstFormText;
    this.secondFormText = secondFormText;
    this.thirdFormText = thirdFormText;
    this.fourthFormText = fourthFormText;
  }

  /**
   * Returns the ScrollView passed to bind, which is the view to attach or set as content.
   */
  @Override
  @androidx.annotation.NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a
   * container.
   */
  @androidx.annotation.NonNull
  public static FormScrollBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since parent.addView is called with no null
   * check.
   */
  @androidx.annotation.NonNull
  public static FormScrollBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.form_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Performs twelve lookups in order and breaks out at the first null. Example: if the three
   * autocompletes and both buttons are found but firstFormInput is not, id holds
   * R.id.firstFormInput after the break, and the message names it. A rootView that is not a
   * ScrollView throws ClassCastException in the return statement.
   */
  @androidx.annotation.NonNull
  public static FormScrollBinding bind(@androidx.annotation.NonNull View rootView) {
    // Kept outside the labeled block so that the id of the failed lookup is still available after
    // the break.
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.firstAutoComplete;
      AutoCompleteTextView firstAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (firstAutoComplete == null) {
        break missingId;
      }

      id = R.id.secondAutoComplete;
      AutoCompleteTextView secondAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (secondAutoComplete == null) {
        break missingId;
      }

      id = R.id.thirdAutoComplete;
      AutoCompleteTextView thirdAutoComplete = ViewBindings.findChildViewById(rootView, id);
      if (thirdAutoComplete == null) {
        break missingId;
      }

      id = R.id.firstFormButton;
      MaterialButton firstFormButton = ViewBindings.findChildViewById(rootView, id);
      if (firstFormButton == null) {
        break missingId;
      }

      id = R.id.secondFormButton;
      MaterialButton secondFormButton = ViewBindings.findChildViewById(rootView, id);
      if (secondFormButton == null) {
        break missingId;
      }

      id = R.id.firstFormInput;
      EditText firstFormInput = ViewBindings.findChildViewById(rootView, id);
      if (firstFormInput == null) {
        break missingId;
      }

      id = R.id.secondFormInput;
      EditText secondFormInput = ViewBindings.findChildViewById(rootView, id);
      if (secondFormInput == null) {
        break missingId;
      }

      // The toolbar is fetched as a plain View because it is passed on to ToolbarBinding.bind
      // instead of being stored directly.
      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind is not caught here and reaches the caller
      // unchanged. The call also runs before the four text lookups below, even if one of those
      // later turns out to be missing.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.firstFormText;
      TextView firstFormText = ViewBindings.findChildViewById(rootView, id);
      if (firstFormText == null) {
        break missingId;
      }

      id = R.id.secondFormText;
      TextView secondFormText = ViewBindings.findChildViewById(rootView, id);
      if (secondFormText == null) {
        break missingId;
      }

      id = R.id.thirdFormText;
      TextView thirdFormText = ViewBindings.findChildViewById(rootView, id);
      if (thirdFormText == null) {
        break missingId;
      }

      id = R.id.fourthFormText;
      TextView fourthFormText = ViewBindings.findChildViewById(rootView, id);
      if (fourthFormText == null) {
        break missingId;
      }

      // Reached only when every lookup, including the toolbar, succeeded.
      return new FormScrollBinding((ScrollView) rootView, firstAutoComplete, secondAutoComplete,
          thirdAutoComplete, firstFormButton, secondFormButton, firstFormInput, secondFormInput,
          toolbarBinding, firstFormText, secondFormText, thirdFormText, fourthFormText);
    }
    // Runs only after a break and names the missing view by its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
