/*
 * Gives typed access to the image and text views of the image_label layout, whose root is a
 * LinearLayout. Both inflate overloads end in bind, which returns a populated instance or throws a
 * NullPointerException naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ImageLabelBinding implements ViewBinding {
  @androidx.annotation.NonNull
  private final LinearLayout rootView;

  @androidx.annotation.NonNull
  public final ImageView labelImage;

  @androidx.annotation.NonNull
  public final TextView labelText;

  private ImageLabelBinding(@androidx.annotation.NonNull LinearLayout rootView,
      @androidx.annotation.NonNull ImageView labelImage,
      @androidx.annotation.NonNull TextView labelText) {
    this.rootView = rootView;
    this.labelImage = labelImage;
    this.labelText = labelText;
  }

  @Override
  @androidx.annotation.NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent or attaching, so the root has no container layout params.
   */
  @androidx.annotation.NonNull
  public static ImageLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @androidx.annotation.NonNull
  public static ImageLabelBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks labelImage first, then labelText. Example: if labelImage exists but labelText does not,
   * id holds R.id.labelText after the break, so the message names labelText. A non-LinearLayout
   * rootView throws ClassCastException at the cast.
   */
  @androidx.annotation.NonNull
  public static ImageLabelBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    // Left early with the id of the first view that is missing.
    missingId: {
      id = R.id.labelImage;
      ImageView labelImage = ViewBindings.findChildViewById(rootView, id);
      if (labelImage == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      return new ImageLabelBinding((LinearLayout) rootView, labelImage, labelText);
    }
    // Reached only through a break; the resource name of the failed id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
