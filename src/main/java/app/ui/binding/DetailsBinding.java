package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.o0_2;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import o1.b_2;
import o1.c_2;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.MenuItem;

/**
 * Holds every view of the details layout. Several fields are named differently from the IDs they
 * are found under.
 */
public final class DetailsBinding implements b_2 {
  @o0_2
  private final LinearLayout rootView;

  @o0_2
  public final ImageView imageView;

  @o0_2
  public final CardView cardView;

  @o0_2
  public final LinearLayout contentLayout;

  @o0_2
  public final TextView titleView;

  @o0_2
  public final TextView subtitleView;

  @o0_2
  public final MenuItem firstMenuItem;

  @o0_2
  public final MenuItem secondMenuItem;

  @o0_2
  public final TextView amountView;

  @o0_2
  public final TextView dateView;

  @o0_2
  public final NestedScrollView scrollView;

  @o0_2
  public final TextView noteView;

  @o0_2
  public final TextView statusView;

  @o0_2
  public final TextView detailView;

  @o0_2
  public final ToolbarBinding header;

  @o0_2
  public final TextView footerView;

  @o0_2
  public final TextView actionView;

  private DetailsBinding(@o0_2 LinearLayout rootView, @o0_2 ImageView imageView,
      @o0_2 CardView cardView, @o0_2 LinearLayout contentLayout,
      @o0_2 TextView titleView, @o0_2 TextView subtitleView,
      @o0_2 MenuItem firstMenuItem, @o0_2 MenuItem secondMenuItem,
      @o0_2 TextView amountView, @o0_2 TextView dateView,
      @o0_2 NestedScrollView scrollView, @o0_2 TextView noteView,
      @o0_2 TextView statusView, @o0_2 TextView detailView,
      @o0_2 ToolbarBinding header, @o0_2 TextView footerView,
      @o0_2 TextView actionView) {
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
  @o0_2
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout attributes cannot be resolved against a container,
   * and the returned root is left unattached.
   */
  @o0_2
  public static DetailsBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent set, parent must not be null, since addView is called on it directly.
   */
  @o0_2
  public static DetailsBinding inflate(@o0_2 LayoutInflater inflater,
      @androidx.annotation.q0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachment would return the parent rather than this layout's root, which bind
    // needs. So attachment is always false here, and the view is added by hand afterwards.
    View root = inflater.inflate(R.layout.details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with a NullPointerException on the first missing view instead of returning a binding
   * with null fields.
   */
  @o0_2
  public static DetailsBinding bind(@o0_2 View rootView) {
    int id;
    // Every lookup assigns id first, so after a break id is the ID that was not found. The error
    // therefore reports whichever required view comes first in this order.
    missingId: {
      // Stored as imageView but found under detailsImage, so a failure here reports detailsImage.
      id = R.id.detailsImage;
      ImageView imageView = (ImageView) c_2.a(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = (CardView) c_2.a(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) c_2.a(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The title and subtitle come from detailsTitle and detailsSubtitle, and those are the names
      // an error would show.
      id = R.id.detailsTitle;
      TextView titleView = (TextView) c_2.a(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.detailsSubtitle;
      TextView subtitleView = (TextView) c_2.a(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.firstMenuItem;
      MenuItem firstMenuItem = (MenuItem) c_2.a(rootView, id);
      if (firstMenuItem == null) {
        break missingId;
      }

      id = R.id.secondMenuItem;
      MenuItem secondMenuItem = (MenuItem) c_2.a(rootView, id);
      if (secondMenuItem == null) {
        break missingId;
      }

      id = R.id.amountView;
      TextView amountView = (TextView) c_2.a(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = R.id.dateView;
      TextView dateView = (TextView) c_2.a(rootView, id);
      if (dateView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) c_2.a(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.noteView;
      TextView noteView = (TextView) c_2.a(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = R.id.statusView;
      TextView statusView = (TextView) c_2.a(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.detailView;
      TextView detailView = (TextView) c_2.a(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = R.id.header;
      View header = c_2.a(rootView, id);
      if (header == null) {
        break missingId;
      }
      // The nested header binding may throw on its own if one of its inner views is absent.
      ToolbarBinding binding_header = ToolbarBinding.bind(header);

      id = R.id.footerView;
      TextView footerView = (TextView) c_2.a(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = R.id.actionView;
      TextView actionView = (TextView) c_2.a(rootView, id);
      if (actionView == null) {
        break missingId;
      }

      // A ClassCastException follows if rootView is not a LinearLayout.
      return new DetailsBinding((LinearLayout) rootView, imageView, cardView, contentLayout,
          titleView, subtitleView, firstMenuItem, secondMenuItem, amountView, dateView, scrollView,
          noteView, statusView, detailView, binding_header, footerView, actionView);
    }
    // Turns the numeric ID into its resource name so the exception identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
