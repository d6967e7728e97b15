/*
 * Gives typed access to the views of the card_image layout, built either by inflating that layout
 * or by binding a view tree that already exists. Both inflate overloads end in bind, which looks
 * up each required child by id in a fixed order and throws on the first one absent, so an instance
 * exists only when every field is filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class CardImageBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final ImageView imageView;

    /** The root layout, exposed as a view of its own. */
    @NonNull
    public final ConstraintLayout container;

    /**
     * Same object as container; bind passes the one cast root for both.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private CardImageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cardView,
        @NonNull ImageView imageView, @NonNull ConstraintLayout container) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.imageView = imageView;
      this.container = container;
    }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * rootView must be a ConstraintLayout; a root of another type fails with ClassCastException, but
   * only after both child lookups have succeeded.
   */
  @NonNull
  public static CardImageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      ConstraintLayout container = (ConstraintLayout) rootView;
      return new CardImageBinding(container, cardView, imageView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching even when asked to, so the returned view is the layout root
    // rather than the parent; the parent only supplies layout params here.
    View root = inflater.inflate(R.layout.card_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
