/*
 * Gives typed access to a details layout made of a label, a value, a caption, a footer and three
 * icons. Callers get an instance from inflate or bind. bind checks all seven views in order, label
 * first and footer last, and throws NullPointerException naming the first id it cannot find. A
 * layout that lacks any of these views therefore never yields a binding with null fields. getRoot
 * returns the LinearLayout in which the views were found.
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

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class IconDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView iconRight;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView iconEnd;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView footerText;

  /**
   * Private; bind is the single place that creates instances, and only after all seven lookups
   * succeed.
   */
  private IconDetailsBinding(@NonNull LinearLayout rootView, @NonNull TextView label,
      @NonNull ImageView iconLeft, @NonNull ImageView iconRight, @NonNull TextView valueText,
      @NonNull ImageView iconEnd, @NonNull TextView captionText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.label = label;
    this.iconLeft = iconLeft;
    this.iconRight = iconRight;
    this.valueText = valueText;
    this.iconEnd = iconEnd;
    this.captionText = captionText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent, so the returned root is detached and gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false here and calling addView below means the inflater returns the inflated root
    // itself, which bind needs. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.icon_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.iconDetailsLabel;
      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.iconDetailsLeftIcon;
      // A view found under this id that is not an ImageView throws ClassCastException rather than
      // reaching the missing-view error.
      ImageView iconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.iconDetailsRightIcon;
      ImageView iconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconRight == null) {
        break missingId;
      }

      id = R.id.iconDetailsValue;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.iconDetailsEndIcon;
      ImageView iconEnd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEnd == null) {
        break missingId;
      }

      id = R.id.iconDetailsCaption;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.iconDetailsFooter;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new IconDetailsBinding((LinearLayout) rootView, label, iconLeft, iconRight, valueText,
          iconEnd, captionText, footerText);
    }
    // Example: if iconEnd's lookup returns null, id still holds R.id.iconDetailsEndIcon. The
    // caption and footer lookups are skipped, and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
