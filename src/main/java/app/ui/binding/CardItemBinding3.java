/*
 * Binds the card layout's view tree to typed fields so callers don't repeat findViewById calls.
 * inflate turns the layout resource into views and passes the root to bind. bind looks up eleven
 * required children by id, wraps the toolbar child with ToolbarBinding, and builds an immutable
 * holder. A missing child stops binding with a NullPointerException that names the first absent
 * id, so a layout edit that drops an id fails at bind time.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Strongly-typed binding class for layout: card_item
 */
public final class CardItemBinding3 implements ViewBinding {
  /**
   * The exact view passed to bind, cast to ConstraintLayout, and the only value getRoot returns.
   */
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView thumbImage;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  /**
   * Holds what ToolbarBinding.bind returned for the child with id toolbar, not that child view
   * itself.
   */
  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView statusText;

  /**
   * Private, so the only way to get an instance is through bind, after every child has been found;
   * each field is final and set once here.
   */
  private CardItemBinding3(@NonNull ConstraintLayout rootLayout, @NonNull CardView cardView,
      @NonNull ImageView iconImage, @NonNull ImageView thumbImage, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull ToolbarBinding headerBinding,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView priceText,
      @NonNull TextView dateText, @NonNull TextView statusText) {
    this.rootLayout = rootLayout;
    this.cardView = cardView;
    this.iconImage = iconImage;
    this.thumbImage = thumbImage;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.dateText = dateText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater builds no layout params for the root, so a caller who adds the
    // root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build the root's layout
    // params. Attaching, when asked, is done by the explicit addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.card_item3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding3 bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each step sets id before its null test, so any break leaves id holding the id that failed.
    // The String declared after the block may share the label's name because Java keeps labels in
    // their own namespace.
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      ImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Fetched as a plain View because only its ToolbarBinding wrapper is stored.
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding headerBinding = ToolbarBinding.bind(header);

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The root is cast here, after the lookups,
      // so a root of another type throws ClassCastException instead of the missing-view error.
      return new CardItemBinding3((ConstraintLayout) rootView, cardView, iconImage, thumbImage,
          firstRow, secondRow, headerBinding, titleText, subtitleText, priceText, dateText,
          statusText);
    }
    // Example: if both thumb_image and status_text are absent, the thumb_image break comes first,
    // so only thumb_image is named. getResourceName returns the full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
