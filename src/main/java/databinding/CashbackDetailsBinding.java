/*
 * Finds the eight views of the cashback details layout, an image, six text views and a scan
 * button, and keeps typed, final references to them. inflate creates the layout and passes its
 * root to bind, while bind alone serves a root inflated elsewhere; both end in the private
 * constructor, which only stores references. getRoot returns the LinearLayout root. If any of the
 * eight ids is absent, bind throws, so no field of a built instance is null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.cashback_details, the cashback partner screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class CashbackDetailsBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the exact view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView rateText;

  @NonNull
  public final TextView periodLabel;

  @NonNull
  public final TextView periodText;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final Button scanButton;

  /**
   * Reached only from bind after all lookups succeed; six parameters share the TextView type, so
   * swapping two compiles and silently misbinds them.
   */
  private CashbackDetailsBinding(@NonNull LinearLayout rootView, @NonNull ImageView photoImage,
      @NonNull TextView titleLabel, @NonNull TextView descriptionText, @NonNull TextView rateText,
      @NonNull TextView periodLabel, @NonNull TextView periodText, @NonNull TextView addressText,
      @NonNull Button scanButton) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.titleLabel = titleLabel;
    this.descriptionText = descriptionText;
    this.rateText = rateText;
    this.periodLabel = periodLabel;
    this.periodText = periodText;
    this.addressText = addressText;
    this.scanButton = scanButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CashbackDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_* attributes on the layout's root element are dropped because there
    // is no parent to build LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CashbackDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root matching LayoutParams while
    // inflate still returns the root itself, which bind needs.
    View root = inflater.inflate(R.layout.cashback_details, parent, false);
    // Requires a non-null parent when attachToParent is true; addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CashbackDetailsBinding bind(@NonNull View rootView) {
    // Updated before every lookup so that, after a break, it names the one view that could not be
    // found.
    int id;
    missingId: {
      id = R.id.photoImage;
      // The generic lookup casts to ImageView; a view of another class under this id throws
      // ClassCastException instead of reaching the missing-view path.
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.rateText;
      TextView rateText = ViewBindings.findChildViewById(rootView, id);
      if (rateText == null) {
        break missingId;
      }

      id = R.id.periodLabel;
      TextView periodLabel = ViewBindings.findChildViewById(rootView, id);
      if (periodLabel == null) {
        break missingId;
      }

      id = R.id.periodText;
      TextView periodText = ViewBindings.findChildViewById(rootView, id);
      if (periodText == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.scanButton;
      Button scanButton = ViewBindings.findChildViewById(rootView, id);
      if (scanButton == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the layout's top element is a LinearLayout.
      return new CashbackDetailsBinding((LinearLayout) rootView, photoImage, titleLabel,
          descriptionText, rateText, periodLabel, periodText, addressText, scanButton);
    }
    // Example: photoImage through rateText are found but periodLabel is not, so id holds
    // R.id.periodLabel and the message ends in "<package>:id/periodLabel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
