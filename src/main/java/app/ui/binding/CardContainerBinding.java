/*
 * Holds typed references into the card_container layout: a CardView root and one required child
 * with the content_view id. Both inflate overloads inflate that layout without attaching it, then
 * call bind. bind looks up the child and builds the instance, or throws NullPointerException
 * naming the missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class CardContainerBinding implements ViewBinding {

  @NonNull
  private final CardView root;

  @NonNull
  public final View contentView;

  private CardContainerBinding(@NonNull CardView root,
      @NonNull View contentView) {
    this.root = root;
    this.contentView = contentView;
  }
  
  @NonNull
  public static CardContainerBinding bind(@NonNull View view) {
          int id;
          // A failed lookup breaks out of this labelled block, skipping the return and reaching
          // the shared error path, where id still holds the id that was not found.
          missingId: {
        id = R.id.content_view;
        View contentView = ViewBindings.findChildViewById(view, id);
        if (contentView == null) {
          break missingId;
        }
        return new CardContainerBinding((CardView) view, contentView);
          }
          String missingId = view.getResources().getResourceName(id);
          throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
  
  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }
  
  @NonNull
  public static CardContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.card_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return root;
  }
}
