/*
 * Binds the frame_row layout: a FrameLayout root holding an image, a badge, and a LinearLayout
 * with a title and a subtitle. inflate creates the layout and hands it to bind. bind casts the
 * root first, then checks five ids in order and throws with the name of the first one not found.
 * The root is exposed twice, through getRoot and through frameContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class FrameRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  /**
   * This is the same object as root, because bind passes the cast root view for both. Changes made
   * through either field reach one FrameLayout.
   */
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private FrameRowBinding(@NonNull FrameLayout root, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageView, @NonNull ImageView badgeView, @NonNull LinearLayout rowLayout,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.root = root;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.badgeView = badgeView;
    this.rowLayout = rowLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FrameRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. The root is added to it in the following step,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.frame_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // This cast runs before any id lookup. A root of the wrong type throws ClassCastException
      // and never reaches the missing-id message.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.frame_row_image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frame_row_badge;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      // rowLayout is checked before the title and subtitle. If it and a text view are both absent,
      // the message names frame_row_layout.
      id = R.id.frame_row_layout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.frame_row_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.frame_row_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new FrameRowBinding(rootView_, rootView_, imageView, badgeView, rowLayout, titleView,
          subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
