/*
 * Binds the swipe_list layout, whose root is a SwipeRefreshLayout around an icon, a header row, a
 * ListView and two text views. bind checks five ids in a fixed order and throws naming the first
 * one absent. inflate creates the layout and returns what bind gives. The root appears twice in a
 * binding, as getRoot and as refreshLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class SwipeListBinding4 implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout root;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout listHeader;

  @NonNull
  public final ListView listView;

  /**
   * This is the same object as root. Setting a refresh listener or refresh state here acts on the
   * root view.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private SwipeListBinding4(@NonNull SwipeRefreshLayout root, @NonNull ImageView iconView,
      @NonNull LinearLayout listHeader, @NonNull ListView listView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.root = root;
    this.iconView = iconView;
    this.listHeader = listHeader;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static SwipeListBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView, so parent only shapes layout params during inflation. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.swipe_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeListBinding4 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.swipe_list_icon;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.swipe_list_header;
      LinearLayout listHeader = ViewBindings.findChildViewById(rootView, id);
      if (listHeader == null) {
        break missingId;
      }

      id = R.id.swipe_list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast sits between the list lookup and the title lookup. A wrong root type shows
      // as ClassCastException only if the icon, header and list were all found. A missing one of
      // those three is reported first.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      // Example: if swipe_list_title and swipe_list_subtitle are both absent, id holds
      // swipe_list_title when the block exits. The message names only that one.
      id = R.id.swipe_list_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.swipe_list_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      return new SwipeListBinding4(refreshLayout, iconView, listHeader, listView, refreshLayout,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
