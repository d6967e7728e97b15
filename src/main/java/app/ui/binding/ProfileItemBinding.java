/*
 * Binds the profile_item layout, rooted in a ConstraintLayout, to typed fields for its action
 * button, shaped avatar image, badge image and five text views. The inflate methods create the
 * layout from R.layout.profile_item, may add it to a given parent, and pass the root to bind. bind
 * looks up the eight children by id in a fixed order and builds the instance only when all exist;
 * otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ProfileItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
    public final MaterialButton actionButton;

   @NonNull
    public final ShapeableImageView avatarImage;

   @NonNull
    public final ImageView badgeImage;

   @NonNull
    public final TextView titleView;

   @NonNull
    public final TextView subtitleView;

   @NonNull
    public final TextView detailView;

   @NonNull
    public final TextView statusView;

   @NonNull
    public final TextView dateView;

   
  /**
   * Reached only from bind once every lookup succeeded. Five parameters are TextViews, so swapping
   * two arguments still compiles and binds text to the wrong view; bind's argument order must
   * match this list.
   */
  private ProfileItemBinding(
       @NonNull ConstraintLayout rootView, @NonNull MaterialButton actionButton,
       @NonNull ShapeableImageView avatarImage, @NonNull ImageView badgeImage,
       @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull TextView detailView,
       @NonNull TextView statusView, @NonNull TextView dateView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.statusView = statusView;
    this.dateView = dateView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the item is neither given parent layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item's own root; the parent only supplies
    // layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.profile_item, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileItemBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.profile_item_action_button;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if ( actionButton == null) {
        break missingId;
      }

      id = R.id.profile_item_avatar;
      // The view under profile_item_avatar has to be a ShapeableImageView, not just any ImageView,
      // or this cast throws ClassCastException.
      ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if ( avatarImage == null) {
        break missingId;
      }

      id = R.id.profile_item_badge;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if ( badgeImage == null) {
        break missingId;
      }

      id = R.id.profile_item_title;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if ( titleView == null) {
        break missingId;
      }

      id = R.id.profile_item_subtitle;
      TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if ( subtitleView == null) {
        break missingId;
      }

      id = R.id.profile_item_detail;
      TextView detailView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if ( detailView == null) {
        break missingId;
      }

      id = R.id.profile_item_status;
      TextView statusView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if ( statusView == null) {
        break missingId;
      }

      id = R.id.profile_item_date;
      TextView dateView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if ( dateView == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here even though all eight
      // children were found.
      return new ProfileItemBinding((ConstraintLayout) rootView, actionButton, avatarImage,
          badgeImage, titleView, subtitleView, detailView, statusView, dateView);
    }
    // getResourceName turns the int id into its full name, for example one ending in
    // ":id/profile_item_status" when the status view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
