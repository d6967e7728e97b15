/*
 * Holds typed references to the views of the slider form layout so callers reach them without
 * repeated lookups. Both inflate overloads end in bind, and a caller may also pass an already
 * inflated root to bind directly. bind looks up each required child by id in a fixed order and
 * wraps the toolbar view in its own ToolbarBinding. If any id is missing, it fails with the
 * resource name of the first one it cannot find; only when all are present does it call the
 * private constructor. Fields are final, so a binding never changes after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind, which checks every child before construction, so no public field
 * is null on a live object.
 */
public final class SliderFormBinding implements ViewBinding {
  /**
   * The root passed to bind, exposed through getRoot. bind casts it to ConstraintLayout only after
   * the first nine lookups succeed, so a root of another type fails with ClassCastException from
   * that point on.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton confirmButton;

  @NonNull
  public final CheckBox agreeCheckBox;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final EditText noteInput;

  @NonNull
  public final EditText codeInput;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Not looked up by id: bind assigns the root itself, so contentLayout and getRoot return the
   * same view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final Slider amountSlider;

  @NonNull
  public final Slider feeSlider;

  /**
   * Holds a nested binding over the view with the toolbar id, not that view itself; its inner
   * views come from ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding headerBar;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView limitText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final WalletPicker walletPicker;

  /**
   * Private so that bind is the only way to build an instance; it stores references without checks
   * and relies on bind having verified each one.
   */
  private SliderFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton confirmButton, @NonNull CheckBox agreeCheckBox,
      @NonNull CardView cardView, @NonNull EditText amountInput, @NonNull EditText noteInput,
      @NonNull EditText codeInput, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull Slider amountSlider, @NonNull Slider feeSlider,
      @NonNull ToolbarBinding headerBar, @NonNull TextView labelText, @NonNull TextView valueText,
      @NonNull TextView hintText, @NonNull TextView totalText, @NonNull TextView feeText,
      @NonNull TextView rateText, @NonNull TextView limitText, @NonNull TextView dateText,
      @NonNull TextView statusText, @NonNull WalletPicker walletPicker) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.agreeCheckBox = agreeCheckBox;
    this.cardView = cardView;
    this.amountInput = amountInput;
    this.noteInput = noteInput;
    this.codeInput = codeInput;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.contentLayout = contentLayout;
    this.amountSlider = amountSlider;
    this.feeSlider = feeSlider;
    this.headerBar = headerBar;
    this.labelText = labelText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.totalText = totalText;
    this.feeText = feeText;
    this.rateText = rateText;
    this.limitText = limitText;
    this.dateText = dateText;
    this.statusText = statusText;
    this.walletPicker = walletPicker;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, which Java allows as a covariant
   * override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent, so the root's layout_ attributes from the XML have no parent to
   * be resolved against until the caller adds the view somewhere.
   */
  @NonNull
  public static SliderFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to the inflater lets it build layout params for the root, while attaching is
   * done separately by addView so the method always returns the inflated root and not the parent.
   * parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static SliderFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.slider_form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookup order decides which id is reported when several are missing. For example, with both
   * agree_check_box and amount_input absent, the message names agree_check_box because it is
   * checked earlier.
   */
  @NonNull
  public static SliderFormBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.confirm_button;
      // findChildViewById is generic, so the result is cast to the declared type at this
      // assignment. A view with the right id but the wrong class therefore fails with
      // ClassCastException rather than the missing-view error.
      MaterialButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.agree_check_box;
      CheckBox agreeCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (agreeCheckBox == null) {
        break missingId;
      }

      id = R.id.form_card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.amount_input;
      EditText amountInput = ViewBindings.findChildViewById(rootView, id);
      if (amountInput == null) {
        break missingId;
      }

      id = R.id.note_input;
      EditText noteInput = ViewBindings.findChildViewById(rootView, id);
      if (noteInput == null) {
        break missingId;
      }

      id = R.id.code_input;
      EditText codeInput = ViewBindings.findChildViewById(rootView, id);
      if (codeInput == null) {
        break missingId;
      }

      id = R.id.form_first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.form_second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.form_third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      // The root doubles as contentLayout. This cast runs only after the first nine lookups pass,
      // so if an earlier child is missing, that id is reported rather than a ClassCastException.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.amount_slider;
      Slider amountSlider = ViewBindings.findChildViewById(rootView, id);
      if (amountSlider == null) {
        break missingId;
      }

      id = R.id.fee_slider;
      Slider feeSlider = ViewBindings.findChildViewById(rootView, id);
      if (feeSlider == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because only ToolbarBinding.bind needs it; the view is not kept
      // in a field of its own.
      View headerBar = ViewBindings.findChildViewById(rootView, id);
      if (headerBar == null) {
        break missingId;
      }
      // Any exception from ToolbarBinding.bind propagates from here before the remaining text
      // views and the picker are checked.
      ToolbarBinding binding_headerBar = ToolbarBinding.bind(headerBar);

      id = R.id.label_text;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hint_text;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.total_text;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.fee_text;
      TextView feeText = ViewBindings.findChildViewById(rootView, id);
      if (feeText == null) {
        break missingId;
      }

      id = R.id.rate_text;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.limit_text;
      TextView limitText = ViewBindings.findChildViewById(rootView, id);
      if (limitText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.form_status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.wallet_picker;
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      // Reached only when no break ran, so every local passed here is non-null.
      return new SliderFormBinding((ConstraintLayout) rootView, confirmButton, agreeCheckBox,
          cardView, amountInput, noteInput, codeInput, firstLayout, secondLayout, thirdLayout,
          contentLayout, amountSlider, feeSlider, binding_headerBar, labelText, valueText, hintText,
          totalText, feeText, rateText, limitText, dateText, statusText, walletPicker);
    }
    // id still holds the last id tried, which is the one whose lookup returned null;
    // getResourceName turns it into a package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resource name is appended to a fixed prefix. For example, a missing fee_slider gives a
    // message ending in id/fee_slider.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
