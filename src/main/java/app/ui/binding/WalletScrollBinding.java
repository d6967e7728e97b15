/*
 * Binds the scrollable wallet layout, whose root is a ScrollView, to typed fields for its button,
 * card, input, layouts, text views and picker. bind first casts the root to ScrollView, then looks
 * up each required child in a fixed order and wraps the toolbar view in a ToolbarBinding. If any
 * id is missing, it throws with the resource name of the first one. The inflate overloads inflate
 * the layout and pass the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only through bind, so each public field holds a view that was found, and none is null.
 */
public final class WalletScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Not a child lookup: this is the same object as the root, so scrollView and getRoot return one
   * view.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final AppCompatButton submitButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextInputEditText inputField;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  /**
   * Holds the nested binding, not the toolbar view; bind finds the view by the toolbar id and
   * passes it to ToolbarBinding.bind.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final WalletPicker walletPicker;

  private WalletScrollBinding(@NonNull ScrollView rootView, @NonNull ScrollView scrollView,
      @NonNull AppCompatButton submitButton, @NonNull CardView cardView,
      @NonNull TextInputEditText inputField, @NonNull LinearLayout firstLayout,
      @NonNull LinearLayout secondLayout, @NonNull LinearLayout thirdLayout,
      @NonNull ToolbarBinding toolbar, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView balanceText, @NonNull WalletPicker walletPicker) {
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.submitButton = submitButton;
    this.cardView = cardView;
    this.inputField = inputField;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.balanceText = balanceText;
    this.walletPicker = walletPicker;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attachment, so the returned root is not in any hierarchy
   * yet.
   */
  @NonNull
  public static WalletScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params; attaching happens through addView, so the
   * method returns the scroll root in both cases. parent must be non-null when attachToParent is
   * true.
   */
  @NonNull
  public static WalletScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.wallet_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletScrollBinding bind(@NonNull View rootView) {
    // Cast before any lookup, so a root that is not a ScrollView fails with ClassCastException
    // even when children are also missing.
    ScrollView scrollView = (ScrollView) rootView;

    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.submit_button;
      // The generic result is cast to AppCompatButton here, so a view with this id but another
      // class throws ClassCastException, not the missing-view error.
      AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.input_field;
      TextInputEditText inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.first_layout;
      LinearLayout firstLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstLayout == null) {
        break missingId;
      }

      id = R.id.second_layout;
      LinearLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.third_layout;
      LinearLayout thirdLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Kept as a plain View because it is only handed to ToolbarBinding.bind; any exception from
      // that call escapes before the text views are checked.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbar = ToolbarBinding.bind(toolbar);

      id = R.id.wallet_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.wallet_subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.wallet_picker;
      WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
      if (walletPicker == null) {
        break missingId;
      }

      // rootView and scrollView are the same object passed twice, once for the private root field
      // and once for the public field.
      return new WalletScrollBinding((ScrollView) rootView, scrollView, submitButton, cardView,
          inputField, firstLayout, secondLayout, thirdLayout, binding_toolbar, titleText,
          subtitleText, balanceText, walletPicker);
    }
    // id holds the first id whose lookup returned null. For example, if first_layout exists but
    // second_layout does not, the message names second_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
