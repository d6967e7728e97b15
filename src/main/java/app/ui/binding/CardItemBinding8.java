/*
 * Gives typed access to the views of the card_item8 layout. The inflate overloads build the view
 * tree from that resource and pass its root to bind. bind looks up each required child, casts the
 * root to RelativeLayout and builds an immutable holder. The root object is exposed twice, through
 * getRoot and through rootLayout. If a required child cannot be found, bind throws rather than
 * return a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class CardItemBinding8 implements ViewBinding {
  /**
   * Returned by getRoot. It is the same instance as rootLayout, because bind passes the cast root
   * into both constructor slots.
   */
  @NonNull
  private final RelativeLayout container;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private CardItemBinding8(@NonNull RelativeLayout container, @NonNull CardView cardView,
      @NonNull ImageView imageView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.container = container;
    this.cardView = cardView;
    this.imageView = imageView;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return container;
  }

  @NonNull
  public static CardItemBinding8 inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding8 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent, when given, only supplies layout parameters,
    // and the attachment is done by hand below. attachToParent true with a null parent therefore
    // fails at parent.addView.
    View root = inflater.inflate(R.layout.card_item8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding8 bind(@NonNull View rootView) {
    // A missing child view leaves the loop with its id for the error below.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast comes after the card and image lookups. If one of those is missing, that is
      // reported first, before a root of the wrong type can surface as a ClassCastException.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is passed in twice, once as the private container and once as the public
      // rootLayout.
      return new CardItemBinding8(rootLayout, cardView, imageView, rootLayout,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
