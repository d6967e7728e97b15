/*
 * Gives typed access to the stories layout: a StoriesProgressView, a title, a story container with
 * image and text, two plain View areas and two buttons. inflate produces the root and bind
 * resolves each id in field order before the private constructor is called.
 */
package app.ui.binding;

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
import tj.itservice.banking.stories.StoriesProgressView;

/**
 * Binding for R.layout.activity_stories, the stories screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityStoriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A custom view class, resolved by the same generic lookup as the platform widgets.
   */
  @NonNull
  public final StoriesProgressView storiesProgressView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout storyContainer;

  @NonNull
  public final ImageView storyImage;

  @NonNull
  public final TextView storyText;

  /**
   * Typed only as View, so bind accepts any view class under this id; only its absence can fail.
   */
  @NonNull
  public final View reverseArea;

  @NonNull
  public final View skipArea;

  @NonNull
  public final Button enterButton;

  @NonNull
  public final Button registerButton;

  private ActivityStoriesBinding(@NonNull LinearLayout rootView,
      @NonNull StoriesProgressView storiesProgressView, @NonNull TextView titleText,
      @NonNull LinearLayout storyContainer, @NonNull ImageView storyImage,
      @NonNull TextView storyText, @NonNull View reverseArea, @NonNull View skipArea,
      @NonNull Button enterButton, @NonNull Button registerButton) {
    this.rootView = rootView;
    this.storiesProgressView = storiesProgressView;
    this.titleText = titleText;
    this.storyContainer = storyContainer;
    this.storyImage = storyImage;
    this.storyText = storyText;
    this.reverseArea = reverseArea;
    this.skipArea = skipArea;
    this.enterButton = enterButton;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent is used, so the root's layout parameters are not derived from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done separately below so that inflate returns the layout root, not the parent,
    // before it goes to bind.
    View root = inflater.inflate(R.layout.activity_stories, parent, false);
    if (attachToParent) {
      // parent must be non-null here, otherwise NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStoriesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.storiesProgressView;
      // A missing view yields null and breaks to the throw after the block. A view of the wrong
      // class fails the implicit cast on this assignment with ClassCastException.
      StoriesProgressView storiesProgressView = ViewBindings.findChildViewById(rootView, id);
      if (storiesProgressView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.storyContainer;
      LinearLayout storyContainer = ViewBindings.findChildViewById(rootView, id);
      if (storyContainer == null) {
        break missingId;
      }

      id = R.id.storyImage;
      ImageView storyImage = ViewBindings.findChildViewById(rootView, id);
      if (storyImage == null) {
        break missingId;
      }

      id = R.id.storyText;
      TextView storyText = ViewBindings.findChildViewById(rootView, id);
      if (storyText == null) {
        break missingId;
      }

      id = R.id.reverseArea;
      View reverseArea = ViewBindings.findChildViewById(rootView, id);
      if (reverseArea == null) {
        break missingId;
      }

      id = R.id.skipArea;
      View skipArea = ViewBindings.findChildViewById(rootView, id);
      if (skipArea == null) {
        break missingId;
      }

      id = R.id.enterButton;
      Button enterButton = ViewBindings.findChildViewById(rootView, id);
      if (enterButton == null) {
        break missingId;
      }

      id = R.id.registerButton;
      Button registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      // All nine views were found; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new ActivityStoriesBinding((LinearLayout) rootView, storiesProgressView, titleText,
          storyContainer, storyImage, storyText, reverseArea, skipArea, enterButton, registerButton);
    }
    // Example: if registerButton is absent, the first eight lookups succeed. The message then ends
    // with the resource name of R.id.registerButton, such as package:id/registerButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
