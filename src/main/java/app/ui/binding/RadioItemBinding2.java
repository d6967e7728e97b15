/*
 * Gives typed access to the views of R.layout.radio_item. inflate builds the tree and passes its
 * root to bind. bind finds five required children by ID, reuses the root itself as rightContainer,
 * and hands all six to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class RadioItemBinding2 implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final ImageView iconImage;

  @NonNull public final LinearLayout leftContainer;

  @NonNull public final LinearLayout rightContainer;

  @NonNull public final RadioButton radioButton;

  @NonNull public final TextView subtitleText;

  @NonNull public final TextView titleText;

  /**
   * titleText precedes subtitleText here, though the fields list them the other way. bind must
   * pass them in this parameter order, since both are TextViews and a swap would compile.
   */
  private RadioItemBinding2(@NonNull LinearLayout rootView, @NonNull ImageView iconImage,
      @NonNull LinearLayout leftContainer, @NonNull RadioButton radioButton,
      @NonNull LinearLayout rightContainer, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.radioButton = radioButton;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate, parent only supplies layout params. It is added to only when
    // attachToParent is true, and it must then be non-null.
    View root = inflater.inflate(R.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // If radioButton is absent, checks stop there and the exception names it, leaving titleText
    // and subtitleText unchecked.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      // The root doubles as rightContainer. It is cast rather than looked up, so it has no
      // missing-ID check and id is not updated, and getRoot and rightContainer return the same
      // object.
      LinearLayout rightContainer = (LinearLayout) rootView;

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new RadioItemBinding2((LinearLayout) rootView, iconImage, leftContainer, radioButton,
          rightContainer, titleText, subtitleText);
    }
    // The full resource name, package:id/entry, of whichever lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
