/*
 * Binds a header layout holding an action button, three avatar images, a Toolbar and six text
 * views, each exposed as a final typed field. bind finds them one after another in the order the
 * fields are declared and stops at the first absent id, throwing a NullPointerException that
 * carries that id's resource name. With eleven lookups, this order decides which view a broken
 * layout reports. The Toolbar is taken as a plain widget under R.id.toolbar, whereas the other
 * screens wrap that id with ToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ToolbarHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the LinearLayout that all eleven lookups search beneath.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ShapeableImageView avatarSecondary;

  @NonNull
  public final ShapeableImageView avatarTertiary;

  /**
   * Found under the shared R.id.toolbar id and cast to the appcompat Toolbar; a view of another
   * type under that id throws ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final TextView thirdLabel;

  /**
   * Private; takes the root plus eleven views in the same order in which bind finds them.
   */
  private ToolbarHeaderBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton actionButton,
      @NonNull ShapeableImageView avatar, @NonNull ShapeableImageView avatarSecondary,
      @NonNull ShapeableImageView avatarTertiary, @NonNull Toolbar toolbar,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull TextView caption,
      @NonNull TextView firstLabel, @NonNull TextView secondLabel, @NonNull TextView thirdLabel) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.avatar = avatar;
    this.avatarSecondary = avatarSecondary;
    this.avatarTertiary = avatarTertiary;
    this.toolbar = toolbar;
    this.title = title;
    this.subtitle = subtitle;
    this.caption = caption;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and has no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the header root for bind. attachToParent true
    // then calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.toolbar_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarHeaderBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // Every lookup sets id first, so a break carries the id of the view that failed to the error
    // code after the block.
    missingId: {
      id = R.id.toolbarHeaderAction;
      MaterialButton actionButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderAvatar;
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderAvatarSecondary;
      ShapeableImageView avatarSecondary = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarSecondary == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderAvatarTertiary;
      ShapeableImageView avatarTertiary = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarTertiary == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a widget here rather than passed to ToolbarBinding.bind, so this
      // binding resolves none of its children.
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderCaption;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderFirstLabel;
      TextView firstLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderSecondLabel;
      TextView secondLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      id = R.id.toolbarHeaderThirdLabel;
      TextView thirdLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups pass; the root must be a LinearLayout for this cast.
      return new ToolbarHeaderBinding((LinearLayout) rootView, actionButton, avatar,
          avatarSecondary, avatarTertiary, toolbar, title, subtitle, caption, firstLabel,
          secondLabel, thirdLabel);
    }
    // Example: if the first two avatars exist but avatarTertiary does not, id still holds
    // R.id.toolbarHeaderAvatarTertiary. The lookups from toolbar onward are skipped, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
