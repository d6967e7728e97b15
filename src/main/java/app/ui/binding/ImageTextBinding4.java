/*
 * Gives typed access to the image_text4 layout, a LinearLayout with one image and one text.
 * inflate builds the tree and passes it to bind, which looks up the two children and throws naming
 * the first absent ID.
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


public final class ImageTextBinding4 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * bind fills this from R.id.rowImage, and captionText from R.id.rowText, so field names differ
   * from the layout IDs.
   */
  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final TextView captionText;

  private ImageTextBinding4(@NonNull LinearLayout rootView, @NonNull ImageView logoImage,
      @NonNull TextView captionText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-derived layout params;
    // attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.image_text4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextBinding4 bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.rowImage;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.rowText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException after
      // both lookups pass.
      return new ImageTextBinding4((LinearLayout) rootView, logoImage, captionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
