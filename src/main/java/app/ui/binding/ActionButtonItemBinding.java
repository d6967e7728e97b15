/*
 * Holds typed references to the views of the action button item layout so callers don't look them
 * up again. Either inflate overload builds the layout and hands its root to bind. bind finds each
 * required child by id in a fixed order, wraps the included header in its own binding and returns
 * one holder with final fields. The first missing child ends binding with an exception naming its
 * id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import tj.itservice.banking.R;


public final class ActionButtonItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  private ActionButtonItemBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton button,
      @NonNull ImageView icon, @NonNull IncludedLayoutBinding header, @NonNull TextView title,
      @NonNull View divider) {
    this.root = root;
    this.button = button;
    this.icon = icon;
    this.header = header;
    this.title = title;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActionButtonItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation passes false, so the view is attached at most once, by addView. The parent is
    // still passed so the root's layout params are resolved against it. When attachToParent is
    // true, parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.action_button_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonItemBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set.
    int id;
    // Lookups run in field order and stop at the first null. If both icon and title are missing,
    // only the icon is reported, because id still holds R.id.icon when the break lands below.
    missingId: {
      id = R.id.button;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Only the header view's presence is checked here; its content is left to
      // IncludedLayoutBinding.bind.
      IncludedLayoutBinding binding = IncludedLayoutBinding.bind(header);

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a ConstraintLayout.
      return new ActionButtonItemBinding((ConstraintLayout) rootView, button, icon, binding, title,
          divider);
    }
    // Turns the numeric id into its resource name for the message; the exception thrown is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
