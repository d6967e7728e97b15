/*
 * Binds the views of R.layout.settings_form to typed final fields. That layout holds a ScrollView,
 * text inputs, switches, labels, two WalletPicker widgets and an included toolbar. The inflate
 * overloads build the tree and pass its root to bind, and callers that already hold the inflated
 * view can call bind directly. bind looks up each required child by ID in a fixed order, turns the
 * included toolbar into its own ToolbarBinding, and passes everything to the private constructor.
 * If any looked-up child is missing, bind throws instead of returning, so the constructor only
 * receives views that were found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.textfield.TextInputEditText;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;
import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class ActivityPaymentExchangeBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to RelativeLayout.
   */
  @NonNull private final RelativeLayout rootView;

  @NonNull public final TextInputEditText amountInput;

  @NonNull public final TextView balanceLabel;

  @NonNull public final LinearLayout balanceRow;

  @NonNull public final LinearLayout buttonRow;

  @NonNull public final Switch autoSwitch;

  @NonNull public final LinearLayout contentRow;

  @NonNull public final TextView dateText;

  @NonNull public final TextView feeText;

  @NonNull public final LinearLayout feeRow;

  @NonNull public final RelativeLayout headerLayout;

  @NonNull public final TextView hintText;

  @NonNull public final ImageView iconImage;

  @NonNull public final TextView limitText;

  @NonNull public final LinearLayout limitRow;

  @NonNull public final TextInputEditText nameInput;

  @NonNull public final Switch notifySwitch;

  @NonNull public final TextInputEditText noteInput;

  @NonNull public final LinearLayout optionsContainer;

  @NonNull public final ScrollView scrollView;

  @NonNull public final WalletPicker sourcePicker;

  @NonNull public final TextView statusText;

  /**
   * Holds a nested binding for the included toolbar layout rather than a view; the toolbar's
   * children are reached through this object.
   */
  @NonNull public final ToolbarBinding stubToolbar;

  @NonNull public final AppCompatButton submitButton;

  @NonNull public final WalletPicker targetPicker;

  @NonNull public final TextView timeText;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  @NonNull public final LinearLayout walletRow;

  /**
   * After rootView the arguments are positional and many share a type (TextView, LinearLayout,
   * TextInputEditText, Switch, WalletPicker), so a reordering in the call from bind compiles but
   * binds the wrong views. This order differs from the field declarations and must match that call
   * exactly.
   */
  private ActivityPaymentExchangeBinding(@NonNull RelativeLayout rootView,
      @NonNull TextInputEditText amountInput, @NonNull AppCompatButton submitButton,
      @NonNull LinearLayout balanceRow, @NonNull LinearLayout buttonRow,
      @NonNull RelativeLayout headerLayout, @NonNull ImageView iconImage,
      @NonNull ScrollView scrollView, @NonNull LinearLayout contentRow,
      @NonNull Switch autoSwitch, @NonNull TextView balanceLabel, @NonNull TextView dateText,
      @NonNull LinearLayout feeRow, @NonNull LinearLayout limitRow, @NonNull TextView feeText,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText noteInput,
      @NonNull LinearLayout optionsContainer, @NonNull LinearLayout walletRow,
      @NonNull Switch notifySwitch, @NonNull TextView hintText, @NonNull TextView limitText,
      @NonNull TextView statusText, @NonNull TextView timeText, @NonNull TextView subtitleText,
      @NonNull TextView titleText, @NonNull ToolbarBinding stubToolbar,
      @NonNull WalletPicker sourcePicker, @NonNull WalletPicker targetPicker) {
    this.rootView = rootView;
    this.amountInput = amountInput;
    this.balanceLabel = balanceLabel;
    this.balanceRow = balanceRow;
    this.buttonRow = buttonRow;
    this.autoSwitch = autoSwitch;
    this.contentRow = contentRow;
    this.dateText = dateText;
    this.feeText = feeText;
    this.feeRow = feeRow;
    this.headerLayout = headerLayout;
    this.hintText = hintText;
    this.iconImage = iconImage;
    this.limitText = limitText;
    this.limitRow = limitRow;
    this.nameInput = nameInput;
    this.notifySwitch = notifySwitch;
    this.noteInput = noteInput;
    this.optionsContainer = optionsContainer;
    this.scrollView = scrollView;
    this.sourcePicker = sourcePicker;
    this.statusText = statusText;
    this.stubToolbar = stubToolbar;
    this.submitButton = submitButton;
    this.targetPicker = targetPicker;
    this.timeText = timeText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.walletRow = walletRow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. It is added to below only when attachToParent is
    // true, and it must then be non-null.
    View root = inflater.inflate(R.layout.settings_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentExchangeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break jumps past the return to the throw, with id holding the lookup that failed. The
    // check order therefore decides which ID is reported: if both feeRow and titleText are absent,
    // feeRow is named and nothing after it is checked.
    missingId: {
      id = R.id.amountInput;
      // Each cast throws ClassCastException, not the missing-ID error, when a view exists under
      // the ID but has another type.
      TextInputEditText amountInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.submitButton;
      AppCompatButton submitButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.balanceRow;
      LinearLayout balanceRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (balanceRow == null) {
        break missingId;
      }

      id = R.id.buttonRow;
      LinearLayout buttonRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonRow == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.contentRow;
      LinearLayout contentRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.autoSwitch;
      Switch autoSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (autoSwitch == null) {
        break missingId;
      }

      id = R.id.balanceLabel;
      TextView balanceLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.feeRow;
      LinearLayout feeRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feeRow == null) {
        break missingId;
      }

      id = R.id.limitRow;
      LinearLayout limitRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (limitRow == null) {
        break missingId;
      }

      id = R.id.feeText;
      TextView feeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.noteInput;
      TextInputEditText noteInput = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.optionsContainer;
      LinearLayout optionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.walletRow;
      LinearLayout walletRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (walletRow == null) {
        break missingId;
      }

      id = R.id.notifySwitch;
      Switch notifySwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
      if (notifySwitch == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.limitText;
      TextView limitText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stubToolbar;
      // The include's root is taken as a plain View, uncast, since only its presence is checked
      // here; its own children are resolved by ToolbarBinding.bind next.
      View stubToolbar = ViewBindings.findChildViewById(rootView, id);
      if (stubToolbar == null) {
        break missingId;
      }
      // This runs before the picker lookups, so an exception it throws leaves sourcePicker and
      // targetPicker unchecked and propagates as is, bypassing the missing-ID message below.
      ToolbarBinding binding_stubToolbar = ToolbarBinding.bind(stubToolbar);

      id = R.id.sourcePicker;
      // WalletPicker is a custom view class, and the cast only succeeds if the layout declares
      // this ID with that class or a subclass; the same holds for targetPicker.
      WalletPicker sourcePicker = (WalletPicker) ViewBindings.findChildViewById(rootView, id);
      if (sourcePicker == null) {
        break missingId;
      }

      id = R.id.targetPicker;
      // This is the last lookup; reaching the return below means every ID checked in this block
      // was found.
      WalletPicker targetPicker = (WalletPicker) ViewBindings.findChildViewById(rootView, id);
      if (targetPicker == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout. The toolbar argument is the
      // nested binding, not the View found above.
      return new ActivityPaymentExchangeBinding((RelativeLayout) rootView, amountInput, submitButton,
          balanceRow, buttonRow, headerLayout, iconImage, scrollView, contentRow, autoSwitch,
          balanceLabel, dateText, feeRow, limitRow, feeText, nameInput, noteInput,
          optionsContainer, walletRow, notifySwitch, hintText, limitText, statusText, timeText,
          subtitleText, titleText, binding_stubToolbar, sourcePicker, targetPicker);
    }
    // getResourceName gives the full name, of the form package:id/entry, of the ID that failed,
    // and the message carries it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
