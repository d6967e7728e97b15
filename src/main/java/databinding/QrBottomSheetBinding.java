/*
 * Binds the QR bottom sheet: a title, the QR image, an account text, and a share control made of a
 * LinearLayout plus its own text. Both inflate overloads delegate to bind, which checks the five
 * children in order and only then calls the private constructor, so a returned binding always has
 * every reference set.
 */
package databinding;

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

/**
 * Binding for R.layout.qr_bottom_sheet, the QR code bottom sheet.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class QrBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView qrImage;

  @NonNull
  public final TextView accountView;

  /**
   * Typed as a LinearLayout rather than a Button; its text is bound separately as shareText.
   */
  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final TextView shareText;

  private QrBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView titleView,
      @NonNull ImageView qrImage, @NonNull TextView accountView, @NonNull LinearLayout shareButton,
      @NonNull TextView shareText) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.qrImage = qrImage;
    this.accountView = accountView;
    this.shareButton = shareButton;
    this.shareText = shareText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QrBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QrBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the sheet's own root comes back for bind; attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.qr_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QrBottomSheetBinding bind(@NonNull View rootView) {
    // Left at the id of the failing lookup, for example R.id.shareButton when that view is absent,
    // so the message names it.
    int id;
    missingId: {
      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.qrImage;
      ImageView qrImage = ViewBindings.findChildViewById(rootView, id);
      if (qrImage == null) {
        break missingId;
      }

      id = R.id.accountView;
      TextView accountView = ViewBindings.findChildViewById(rootView, id);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.shareButton;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.shareText;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new QrBottomSheetBinding((LinearLayout) rootView, titleView, qrImage, accountView,
          shareButton, shareText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding is built, so a failed bind returns nothing partial.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
