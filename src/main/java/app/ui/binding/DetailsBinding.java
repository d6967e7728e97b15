/*
 * Holds direct references to the views of the details layout so callers can read and fill them
 * without repeated lookups. The inflate methods build the tree from R.layout.details and pass its
 * root to bind. bind looks up each required child by ID in a fixed order, wraps the header view in
 * a ToolbarBinding, and constructs the instance only when every lookup succeeds. The first ID that
 * is not found stops the lookup and is reported through a NullPointerException naming that
 * resource. Several field names differ from the layout IDs they are read from, so the mapping in
 * bind is the reference for which view each field holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.MenuItem;

/**
 * The constructor is private, so bind is the only way to obtain an instance; getRoot exposes the
 * root through the ViewBinding interface.
 */
public final class DetailsBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the view it receives to that class.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Read from the view with ID detailsImage, not imageView.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout contentLayout;

  /**
   * Read from the view with ID detailsTitle.
   */
  @NonNull
  public final TextView titleView;

  /**
   * Read from the view with ID detailsSubtitle.
   */
  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MenuItem firstMenuItem;

  @NonNull
  public final MenuItem secondMenuItem;

  @NonNull
  public final TextView amountView;

  @NonNull
  public final TextView dateView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView noteView;

  @NonNull
  public final TextView statusView;

  @NonNull
  public final TextView detailView;

  /**
   * Nested binding created by ToolbarBinding.bind from the view with ID header.
   */
  @NonNull
  public final ToolbarBinding header;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView actionView;

  /**
   * Receives views that bind has already checked for null, in the same order as the lookups there.
   */
  private DetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull CardView cardView, @NonNull LinearLayout contentLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull MenuItem firstMenuItem, @NonNull MenuItem secondMenuItem,
      @NonNull TextView amountView, @NonNull TextView dateView,
      @NonNull NestedScrollView scrollView, @NonNull TextView noteView,
      @NonNull TextView statusView, @NonNull TextView detailView,
      @NonNull ToolbarBinding header, @NonNull TextView footerView,
      @NonNull TextView actionView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.cardView = cardView;
    this.contentLayout = contentLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.firstMenuItem = firstMenuItem;
    this.secondMenuItem = secondMenuItem;
    this.amountView = amountView;
    this.dateView = dateView;
    this.scrollView = scrollView;
    this.noteView = noteView;
    this.statusView = statusView;
    this.detailView = detailView;
    this.header = header;
    this.footerView = footerView;
    this.actionView = actionView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates a detached tree with a null parent and no attachment.
   */
  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailsBinding inflate(@NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the layout root itself; attaching is done
    // separately below so bind still receives that root.
    View root = inflater.inflate(R.layout.details, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailsBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so that, after a failed lookup, the code below the
    // labelled block can name it.
    int id;
    // Breaking out of this block signals a missing view; reaching the return at its end means all
    // sixteen lookups succeeded.
    missingId: {
      // The ID is detailsImage while the field is imageView; renaming either side without the
      // other breaks this lookup.
      id = R.id.detailsImage;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.detailsTitle;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.detailsSubtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.firstMenuItem;
      MenuItem firstMenuItem = (MenuItem) ViewBindings.findChildViewById(rootView, id);
      if (firstMenuItem == null) {
        break missingId;
      }

      id = R.id.secondMenuItem;
      MenuItem secondMenuItem = (MenuItem) ViewBindings.findChildViewById(rootView, id);
      if (secondMenuItem == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      // header is taken as a plain View and converted into a nested binding, so header in this
      // class is a ToolbarBinding rather than a view.
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.footerView;
      TextView footerView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.actionView;
      TextView actionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other class raises
      // ClassCastException.
      return new DetailsBinding((LinearLayout) rootView, imageView, cardView, contentLayout,
          titleView, subtitleView, firstMenuItem, secondMenuItem, amountView, dateView, scrollView,
          noteView, statusView, detailView, binding_header, footerView, actionView);
    }
    // Example: if every lookup through statusView succeeds but detailView is missing, id still
    // equals R.id.detailView, so the message ends with that entry's full resource name, such as
    // package:id/detailView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
