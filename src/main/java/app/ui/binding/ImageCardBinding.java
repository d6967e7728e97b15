/*
 * Binds the image_card layout, whose top view is a CardView, to typed fields for that card and the
 * one ImageView inside it. inflate builds the layout and may add it to a parent before passing the
 * root to bind, which checks for the image and builds the instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ImageCardBinding implements ViewBinding {
   @NonNull
   private final CardView rootView;

   @NonNull
    public final CardView cardView;

   @NonNull
    public final ImageView imageView;

   
  private ImageCardBinding(
       @NonNull CardView rootView, @NonNull CardView cardView,
       @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // The root itself is the card, so this is a cast rather than a lookup, and cardView and
      // rootView end up as the same object; a root that is not a CardView throws
      // ClassCastException here.
      CardView cardView = (CardView) rootView;

      id = R.id.image_card_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if ( imageView == null) {
        break missingId;
      }

      return new ImageCardBinding((CardView) rootView, cardView, imageView);
    }
    // image_card_image is the only id ever assigned, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
