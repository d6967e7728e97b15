/*
 * Binds the transaction_row layout, rooted in a LinearLayout, to typed fields for an inner
 * container, a card, two icons, an image button and three text views. inflate creates the row from
 * R.layout.transaction_row, may add it to a parent, and passes the root to bind. bind looks up the
 * eight children by id in a fixed order and constructs the binding only if all are found;
 * otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class TransactionRowBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView amountView;

  /**
   * Called only from bind with non-null views. The three TextView and two ImageView parameters
   * share types, so their order in bind's call must match this list or text and icons land in the
   * wrong fields.
   */
  private TransactionRowBinding2(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout,
      @NonNull TextView titleView, @NonNull CardView cardView, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull ImageButton actionButton, @NonNull TextView subtitleView,
      @NonNull TextView amountView) {
    this.rootView = rootView;
    this.linearLayout = linearLayout;
    this.titleView = titleView;
    this.cardView = cardView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.actionButton = actionButton;
    this.subtitleView = subtitleView;
    this.amountView = amountView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionRowBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionRowBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the row's root instead of the parent; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.transaction_row, parent, false);
    // Needs a non-null parent whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionRowBinding2 bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.transaction_row_container;
      // This LinearLayout is a separate child found by transaction_row_container, not the root;
      // the root comes from the rootView argument.
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.transaction_row_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.transaction_row_card;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.transaction_row_left_icon;
      ImageView leftIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.transaction_row_right_icon;
      ImageView rightIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.transaction_row_action_button;
      // Must be an ImageButton, not a plain ImageView, or the cast throws ClassCastException.
      ImageButton actionButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.transaction_row_subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.transaction_row_amount;
      TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      // Casting the root happens last, so a root of the wrong type throws ClassCastException only
      // after all eight lookups have passed.
      return new TransactionRowBinding2((LinearLayout) rootView, linearLayout, titleView, cardView,
          leftIcon, rightIcon, actionButton, subtitleView, amountView);
    }
    // If transaction_row_amount is the missing view, the message ends with
    // ":id/transaction_row_amount" after the package name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
