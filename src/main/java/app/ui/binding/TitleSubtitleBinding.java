/*
 * Binds a small layout of a title and a subtitle inside a LinearLayout root, exposing both text
 * views and the root itself as container. bind checks only the two text views, and inflate reaches
 * the same checks after creating the layout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class TitleSubtitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the private root, so this field and getRoot are interchangeable.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  private TitleSubtitleBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView title, @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleSubtitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the new root, which bind needs. A true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.title_subtitle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleSubtitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Taken from the root by cast, not found by id, so it is never reported missing. A
      // non-LinearLayout root throws ClassCastException here.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.titleSubtitleTitle;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleSubtitleSubtitle;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      return new TitleSubtitleBinding((LinearLayout) rootView, container, title, subtitle);
    }
    // Example: if the title is found but the subtitle is not, id holds R.id.titleSubtitleSubtitle
    // and the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
