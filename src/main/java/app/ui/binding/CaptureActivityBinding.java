/*
 * Binds the views of the activity_capture layout. inflate builds that layout from a LayoutInflater
 * and passes its root to bind. bind looks up twelve required child views by id and wraps them,
 * with the ConstraintLayout root, in one holder. Both entry paths end in bind, so the same
 * missing-view check applies whether a tree is freshly inflated or already exists. Every view
 * field is final and set once in the private constructor, so a holder keeps referring to the tree
 * it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import tj.itservice.banking.R;


public final class CaptureActivityBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which ViewBinding requires; its concrete type
   * is fixed by the cast in bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView image;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView imageAction;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView hint;

  /**
   * Found under the id toolbar rather than a capture-prefixed id, and held as a plain LinearLayout
   * instead of a nested binding.
   */
  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final DecoratedBarcodeView scannerView;

  private CaptureActivityBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
      @NonNull ImageView image, @NonNull CheckBox checkBox, @NonNull FrameLayout container,
      @NonNull ImageView imageAction, @NonNull TextView title, @NonNull View divider,
      @NonNull TextView subtitle, @NonNull TextView hint, @NonNull LinearLayout bottomBar,
      @NonNull TextView statusText, @NonNull DecoratedBarcodeView scannerView) {
    this.root = root;
    this.icon = icon;
    this.image = image;
    this.checkBox = checkBox;
    this.container = container;
    this.imageAction = imageAction;
    this.title = title;
    this.divider = divider;
    this.subtitle = subtitle;
    this.hint = hint;
    this.bottomBar = bottomBar;
    this.statusText = statusText;
    this.scannerView = scannerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static CaptureActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument form when the parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CaptureActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToParent false so the inflater can build layout params from
    // it without attaching. With true, inflate would return the parent instead of the layout root,
    // and bind would search the wrong tree. Attaching is therefore done explicitly below, and a
    // true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_capture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CaptureActivityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the failing resource id; only a full pass reaches the return. Lookups run in a fixed
    // order, so when several views are absent the first in that order is reported. For example,
    // with both captureImage and captureTitle gone, the message names captureImage.
    missingId: {
      id = R.id.captureIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.captureImage;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.captureCheckBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.captureContainer;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.captureImageAction;
      ImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.captureTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.captureDivider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.captureSubtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.captureHint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.toolbar;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.captureStatusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.scannerView;
      DecoratedBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      // The root is cast without a check, so binding a tree whose root is not a ConstraintLayout
      // throws ClassCastException here, after every child lookup has passed.
      return new CaptureActivityBinding((ConstraintLayout) rootView, icon, image, checkBox,
          container, imageAction, title, divider, subtitle, hint, bottomBar, statusText,
          scannerView);
    }
    // Turns the numeric id into its full resource name, in the package:type/entry form, so the
    // exception names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
