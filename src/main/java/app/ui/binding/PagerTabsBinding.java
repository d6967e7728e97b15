/*
 * Binds the pager_tabs layout: a RelativeLayout root with a ViewPager, a TabLayout, an included
 * header and two text views. bind checks each id in order and throws on the first one missing. For
 * the header, it passes the found view to IncludedLayoutBinding.bind and stores that result.
 * Inflation also goes through bind, so both entry points give the same checked result.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.R;

public final class PagerTabsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is a nested binding, not a View. Reach the header's children through its own fields.
   */
  @NonNull
  public final IncludedLayoutBinding header;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private PagerTabsBinding(@NonNull RelativeLayout root, @NonNull ViewPager pager,
      @NonNull TabLayout tabLayout, @NonNull IncludedLayoutBinding header,
      @NonNull TextView titleView, @NonNull TextView subtitleView) {
    this.root = root;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.header = header;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PagerTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching later lets the root get layout params for that parent.
    // attachToParent true requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.pager_tabs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerTabsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.pager_tabs_pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.pager_tabs_tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // This runs before the title and subtitle checks. Anything IncludedLayoutBinding.bind throws
      // for the header surfaces ahead of a missing pager_tabs_title.
      IncludedLayoutBinding binding_header = IncludedLayoutBinding.bind(header);

      id = R.id.pager_tabs_title;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.pager_tabs_subtitle;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The RelativeLayout cast is reached only after all five lookups and the header bind
      // succeed.
      return new PagerTabsBinding((RelativeLayout) rootView, pager, tabLayout, binding_header,
          titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
