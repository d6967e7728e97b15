/*
 * Binds the views of the edit_product_form layout to typed final fields, so callers don't need
 * their own findViewById calls. Both inflate overloads lead into bind. bind looks up thirteen
 * child views by ID and wraps the included toolbar view in its own ToolbarBinding. Only after all
 * of that does it call the private constructor, so any instance it returns holds every view. If
 * the layout lacks any looked-up ID, bind throws a NullPointerException naming that ID instead of
 * returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

public final class FormScreenBinding3 implements ViewBinding {
  @androidx.annotation.NonNull
  private final RelativeLayout rootView;

  @androidx.annotation.NonNull
  public final EditText accountField;

  @androidx.annotation.NonNull
  public final EditText amountField;

  @androidx.annotation.NonNull
  public final View divider;

  @androidx.annotation.NonNull
  public final Spinner dropdownTwo;

  @androidx.annotation.NonNull
  public final Spinner dropdownOne;

  @androidx.annotation.NonNull
  public final TextView caption;

  @androidx.annotation.NonNull
  public final TextView labelOne;

  @androidx.annotation.NonNull
  public final TextView labelTwo;

  @androidx.annotation.NonNull
  public final TextView labelThree;

  @androidx.annotation.NonNull
  public final ImageButton clearAmountButton;

  @androidx.annotation.NonNull
  public final NonScrollListView itemList;

  @androidx.annotation.NonNull
  public final RelativeLayout panel;

  /**
   * Holds the nested binding for the included toolbar layout rather than its bare View, so the
   * toolbar's children are reached through this object.
   */
  @androidx.annotation.NonNull
  public final ToolbarBinding includedBinding;

  /**
   * Only bind calls this, and only once every lookup has succeeded, which is why each field can
   * carry the NonNull annotation.
   */
  private FormScreenBinding3(@androidx.annotation.NonNull RelativeLayout rootView,
      @androidx.annotation.NonNull EditText accountField, @androidx.annotation.NonNull EditText amountField,
      @androidx.annotation.NonNull View divider, @androidx.annotation.NonNull Spinner dropdownTwo,
      @androidx.annotation.NonNull Spinner dropdownOne, @androidx.annotation.NonNull TextView caption,
      @androidx.annotation.NonNull TextView labelOne,
      @androidx.annotation.NonNull TextView labelTwo, @androidx.annotation.NonNull TextView labelThree,
      @androidx.annotation.NonNull ImageButton clearAmountButton,
      @androidx.annotation.NonNull NonScrollListView itemList,
      @androidx.annotation.NonNull RelativeLayout panel,
      @androidx.annotation.NonNull ToolbarBinding includedBinding) {
    this.rootView = rootView;
    this.accountField = accountField;
    this.amountField = amountField;
    this.divider = divider;
    this.dropdownTwo = dropdownTwo;
    this.dropdownOne = dropdownOne;
    this.caption = caption;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.clearAmountButton = clearAmountButton;
    this.itemList = itemList;
    this.panel = panel;
    this.includedBinding = includedBinding;
  }

  @Override
  @androidx.annotation.NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static FormScreenBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached anywhere and gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static FormScreenBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that suit it. Attaching is
    // always off here and is done by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.edit_product_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so the returned object refers to the same views that now sit
    // in the parent.
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static FormScreenBinding3 bind(@androidx.annotation.NonNull View rootView) {
    // Looks up each required child view; the first one missing is reported by its ID.
    int id;
    // Each step stores its ID in id before the lookup, so a break out of this labeled block leaves
    // id holding exactly the ID that was not found.
    missingId: {
      // Lookups run in this order, not in field order. If both account_field and divider are
      // absent, account_field is the one reported, because its check breaks first.
      id = R.id.account_field;
      EditText accountField = ViewBindings.findChildViewById(rootView, id);
      if (accountField == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.clear_amount_button;
      ImageButton clearAmountButton = ViewBindings.findChildViewById(rootView, id);
      if (clearAmountButton == null) {
        break missingId;
      }

      id = R.id.item_list;
      NonScrollListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.panel;
      RelativeLayout panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = R.id.amount_field;
      EditText amountField = ViewBindings.findChildViewById(rootView, id);
      if (amountField == null) {
        break missingId;
      }

      id = R.id.dropdown_two;
      Spinner dropdownTwo = ViewBindings.findChildViewById(rootView, id);
      if (dropdownTwo == null) {
        break missingId;
      }

      id = R.id.dropdown_one;
      Spinner dropdownOne = ViewBindings.findChildViewById(rootView, id);
      if (dropdownOne == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.included_binding;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included view becomes a ToolbarBinding only after it has been found, so a missing
      // include is reported by its own ID before this call.
      ToolbarBinding binding_included_binding = ToolbarBinding.bind(includedBinding);

      // The root is cast to RelativeLayout, so a root of any other type fails with a
      // ClassCastException even when every child exists.
      return new FormScreenBinding3((RelativeLayout) rootView, accountField, amountField, divider,
          dropdownTwo, dropdownOne, caption, labelOne, labelTwo, labelThree, clearAmountButton,
          itemList, panel, binding_included_binding);
    }
    // getResourceName turns the numeric ID into its resource name, so the message names the entry,
    // such as account_field, rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
