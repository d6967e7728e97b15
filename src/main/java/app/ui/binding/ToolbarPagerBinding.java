/*
 * Binds a LinearLayout-rooted layout holding a toolbar, a button, a card, an image, a
 * RecyclerView, a pager indicator and a MenuItem view. Either inflate overload inflates the layout
 * and hands the root to bind. bind searches for each view by id in a fixed order and returns the
 * holder only when all seven are found. A missing view stops the search and raises an exception
 * naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.MenuItem;

public final class ToolbarPagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final MaterialButton button;

  @NonNull
  public final CardView card;

  @NonNull
  public final ImageView image;

  /**
   * A page indicator view; nothing in this class links it to list.
   */
  @NonNull
  public final ScrollingPagerIndicator indicator;

  @NonNull
  public final RecyclerView list;

  /**
   * A View subclass found under the menu id.
   */
  @NonNull
  public final MenuItem menu;

  /**
   * Looked up under the header id; the field name and the id differ.
   */
  @NonNull
  public final Toolbar toolbar;

  private ToolbarPagerBinding(@NonNull LinearLayout root, @NonNull MaterialButton button,
      @NonNull CardView card, @NonNull ImageView image,
      @NonNull ScrollingPagerIndicator indicator, @NonNull RecyclerView list,
      @NonNull MenuItem menu, @NonNull Toolbar toolbar) {
    this.root = root;
    this.button = button;
    this.card = card;
    this.image = image;
    this.indicator = indicator;
    this.list = list;
    this.menu = menu;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below, so an attachToParent of true with a null parent throws
    // there.
    View root = inflater.inflate(R.layout.toolbar_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarPagerBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id still set.
    int id;
    // The order is pagerButton, card, image, indicator, list, menu, header. With only the toolbar
    // absent, six lookups succeed and the break leaves id at R.id.header, so the message names
    // header, not toolbar.
    missingId: {
      id = R.id.pagerButton;
      MaterialButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.indicator;
      ScrollingPagerIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.menu;
      MenuItem menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.header;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ToolbarPagerBinding((LinearLayout) rootView, button, card, image, indicator, list, menu,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
