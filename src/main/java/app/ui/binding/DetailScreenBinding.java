/*
 * Gives typed, direct access to the child views of the detail_screen layout, whose root is a
 * ScrollView. Either inflate overload builds the view tree and always hands it to bind, which
 * resolves seven children by ID in a fixed order and throws a NullPointerException naming the
 * first ID it cannot find. All fields are final and set once in the private constructor, so a
 * binding can only come from bind, and every reference it holds was found in the tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import tj.itservice.banking.R;

public final class DetailScreenBinding implements ViewBinding {
  /**
   * The same object that was passed to bind; getRoot returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton buttonAction;

  @NonNull
  public final CardView cardInfo;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ImageView imageBadge;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final WebView webContent;

  private DetailScreenBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton buttonAction, @NonNull CardView cardInfo,
      @NonNull ImageView imageLogo, @NonNull ImageView imageBadge, @NonNull TextView titleText,
      @NonNull View divider, @NonNull WebView webContent) {
    this.rootView = rootView;
    this.buttonAction = buttonAction;
    this.cardInfo = cardInfo;
    this.imageLogo = imageLogo;
    this.imageBadge = imageBadge;
    this.titleText = titleText;
    this.divider = divider;
    this.webContent = webContent;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes cannot be turned into layout params, so
    // whoever adds this view to a container must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so the root's layout params are generated from it;
    // attaching is always done separately below.
    View root = inflater.inflate(R.layout.detail_screen, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, so a true flag requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailScreenBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.buttonActionId;
      MaterialButton buttonAction = ViewBindings.findChildViewById(rootView, id);
      if (buttonAction == null) {
        break missingId;
      }

      id = R.id.cardInfoId;
      CardView cardInfo = ViewBindings.findChildViewById(rootView, id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.imageLogoId;
      ImageView imageLogo = ViewBindings.findChildViewById(rootView, id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.imageBadgeId;
      ImageView imageBadge = ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = R.id.detailTitleId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.dividerId;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.webContentId;
      WebView webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      // This cast requires the layout root to be a ScrollView; any other root type throws
      // ClassCastException here, after all seven children were found.
      return new DetailScreenBinding((ScrollView) rootView, buttonAction, cardInfo, imageLogo,
          imageBadge, titleText, divider, webContent);
    }
    // id still holds the last ID tried, so if buttonAction and cardInfo resolve but imageLogo does
    // not, the message ends with the full resource name of imageLogoId.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
