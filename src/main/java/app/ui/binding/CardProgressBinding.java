/*
 * Binds the card_progress layout, whose root is itself a CardView, to typed fields for its
 * progress bar and two text views. bind casts the root first and then resolves three children by
 * id, throwing with the name of the first one absent; both inflate overloads funnel into it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class CardProgressBinding implements ViewBinding {
    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView detailView;

    @NonNull
    public final TextView labelView;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as the public cardView field.
     */
    @NonNull
    private final CardView rootView;

    private CardProgressBinding(@NonNull CardView rootView, @NonNull CardView cardView,
        @NonNull TextView detailView, @NonNull TextView labelView, @NonNull ProgressBar progressBar) {
      this.rootView = rootView;
      this.cardView = cardView;
      this.detailView = detailView;
      this.labelView = labelView;
      this.progressBar = progressBar;
    }
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Because the cast comes first, a root that is not a CardView throws ClassCastException before
   * any absent child is reported.
   */
  @NonNull
  public static CardProgressBinding bind(@NonNull View rootView) {
    // The root card is also exposed as cardView.
    CardView cardView = (CardView) rootView;

    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Layout id cardProgressBar feeds the progressBar field.
      id = R.id.cardProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // Arguments follow the constructor order, detail before label, not the lookup order;
      // swapping the two TextViews would compile and silently exchange the fields.
      return new CardProgressBinding(cardView, cardView, detailView, labelView, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind gets the card root; attachment, when requested, is
    // done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.card_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
