/*
 * Gives typed access to the views of the card_item5 layout. inflate inflates the layout, can
 * attach it to a parent, and passes the root to bind. bind casts the root to ConstraintLayout,
 * then looks up the remaining views by id in a fixed order. It throws NullPointerException naming
 * the first id that cannot be found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Fields are public and final and are assigned once in the constructor. Callers read the views
 * straight from them.
 */
public final class CardItemBinding5 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView. bind casts the root itself instead of looking up a child,
   * so no id check guards it.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView cardImage;

  @NonNull
  public final TextView tv_tin;

  @NonNull
  public final TextView tv_naemGR;

  @NonNull
  public final TextView tv_naemTJ;

  @NonNull
  public final TextView tv_naemRU;

  /**
   * Declared as a plain View, so a view of any type carrying this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  /**
   * Only bind calls this, and only after every lookup returned a view.
   */
  private CardItemBinding5(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull CardView card,
      @NonNull ImageView cardImage, @NonNull TextView tv_tin, @NonNull TextView tv_naemGR,
      @NonNull TextView tv_naemTJ, @NonNull TextView tv_naemRU, @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.card = card;
    this.cardImage = cardImage;
    this.tv_tin = tv_tin;
    this.tv_naemGR = tv_naemGR;
    this.tv_naemTJ = tv_naemTJ;
    this.tv_naemRU = tv_naemRU;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout params from a parent.
   */
  @NonNull
  public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding5 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attaching, if
    // requested, happens on the next line.
    View root = inflater.inflate(R.layout.card_item5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding5 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The cast runs before any lookup. A root that is not a ConstraintLayout therefore fails at
      // once with ClassCastException, before any missing id could be reported.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // The lookup order decides which id is reported. With both card and divider missing, the
      // message names card.
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.card_image;
      ImageView cardImage = ViewBindings.findChildViewById(rootView, id);
      if (cardImage == null) {
        break missingId;
      }

      id = R.id.tv_tin;
      TextView tv_tin = ViewBindings.findChildViewById(rootView, id);
      if (tv_tin == null) {
        break missingId;
      }

      id = R.id.tv_naemGR;
      TextView tv_naemGR = ViewBindings.findChildViewById(rootView, id);
      if (tv_naemGR == null) {
        break missingId;
      }

      id = R.id.tv_naemTJ;
      TextView tv_naemTJ = ViewBindings.findChildViewById(rootView, id);
      if (tv_naemTJ == null) {
        break missingId;
      }

      id = R.id.tv_naemRU;
      TextView tv_naemRU = ViewBindings.findChildViewById(rootView, id);
      if (tv_naemRU == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is cast again here, so the private root and container hold the same instance.
      return new CardItemBinding5((ConstraintLayout) rootView, container, card, cardImage,
          tv_tin, tv_naemGR, tv_naemTJ, tv_naemRU, divider);
    }
    // Reached only by a break. id holds the most recently assigned constant, which is the first
    // view whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
