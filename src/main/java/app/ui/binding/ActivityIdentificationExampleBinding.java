/*
 * Gives typed access to the identification example layout: a toolbar and four text and image
 * pairs, nine child views in all. inflate builds the tree and passes its root to bind. bind checks
 * each id in turn and either returns a fully populated binding or throws, so no instance holds a
 * null field.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_identification_example, the identification example screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityIdentificationExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final ImageView fourthIcon;

  @NonNull
  public final TextView fourthLabel;

  /**
   * Private, so instances come only from bind, after every argument has been checked against null.
   */
  private ActivityIdentificationExampleBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull TextView firstText, @NonNull ImageView firstImage,
      @NonNull TextView secondText, @NonNull ImageView secondImage, @NonNull ImageView thirdIcon,
      @NonNull TextView thirdLabel, @NonNull ImageView fourthIcon, @NonNull TextView fourthLabel) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.firstText = firstText;
    this.firstImage = firstImage;
    this.secondText = secondText;
    this.secondImage = secondImage;
    this.thirdIcon = thirdIcon;
    this.thirdLabel = thirdLabel;
    this.fourthIcon = fourthIcon;
    this.fourthLabel = fourthLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentificationExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentificationExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // bind needs the inflated root, so the inflater is never asked to attach; if it attached, it
    // would return parent instead.
    View root = inflater.inflate(R.layout.activity_identification_example, parent, false);
    // When true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentificationExampleBinding bind(@NonNull View rootView) {
    // Tracks the lookup in progress; every break leaves the labelled block with id naming the view
    // that was not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.firstText;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.firstImage;
      // findChildViewById returns null when no view carries this id, which leads to the break
      // below. A view of another class would instead fail the cast on assignment.
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondText;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdIcon;
      ImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.thirdLabel;
      TextView thirdLabel = ViewBindings.findChildViewById(rootView, id);
      if (thirdLabel == null) {
        break missingId;
      }

      id = R.id.fourthIcon;
      ImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fourthLabel;
      TextView fourthLabel = ViewBindings.findChildViewById(rootView, id);
      if (fourthLabel == null) {
        break missingId;
      }

      // Runs only after all nine lookups succeeded; the cast requires rootView to be a
      // LinearLayout.
      return new ActivityIdentificationExampleBinding((LinearLayout) rootView, toolbar, firstText,
          firstImage, secondText, secondImage, thirdIcon, thirdLabel, fourthIcon, fourthLabel);
    }
    // Example: with thirdIcon absent, the lookups for toolbar through secondImage pass and id
    // stays at R.id.thirdIcon. Its resource name, of the form package:id/thirdIcon, is appended to
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
