/*
 * Binds a screen layout that combines a floating action button, an icon, a list and its container,
 * a nested toolbar header and two text views. bind resolves these in a fixed order and wraps the
 * toolbar subtree with ToolbarBinding.bind before it looks up the title and subtitle. An instance
 * exists only once every lookup has passed. inflate creates the layout and sends its root through
 * the same bind, so both paths share one set of checks and one error message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class MainScreenBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ListView list;

  /**
   * Looked up separately from list, so nothing here checks that the list sits inside this
   * container.
   */
  @NonNull
  public final LinearLayout listContainer;

  /**
   * Nested binding over the view whose id is R.id.toolbar, not over this screen's root.
   */
  @NonNull
  public final ToolbarBinding headerBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private MainScreenBinding4(@NonNull RelativeLayout rootView, @NonNull FloatingActionButton fab,
      @NonNull ImageView icon, @NonNull ListView list, @NonNull LinearLayout listContainer,
      @NonNull ToolbarBinding headerBinding, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.fab = fab;
    this.icon = icon;
    this.list = list;
    this.listContainer = listContainer;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: no parent, so no container layout parameters and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters; attaching is done by addView below, which
    // fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.main_screen4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding4 bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error code, with
    // id naming the view that failed.
    missingId: {
      id = R.id.fabListFab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabListIcon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.fabListView;
      ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.fabListContainer;
      LinearLayout listContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Placed between the container and title lookups, so a missing title or subtitle is only
      // detected after this nested binding has been built.
      ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);

      id = R.id.fabListTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.fabListSubtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a different root type throws
      // ClassCastException.
      return new MainScreenBinding4((RelativeLayout) rootView, fab, icon, list, listContainer,
          binding_headerBinding, titleText, subtitleText);
    }
    // Example: with fab present but icon absent, id holds R.id.fabListIcon, so the message names
    // the icon and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
