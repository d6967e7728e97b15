/*
 * Binds the account details layout by resolving a toolbar, a ViewPager2 and a
 * ScrollingPagerIndicator under the LinearLayout root. The labeled block missingId carries the id
 * of any failed lookup to the throw at its end.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;
import tj.itservice.banking.R;

/**
 * Binding for R.layout.account_details, the account details pager.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class AccountDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ScrollingPagerIndicator pagerIndicator;

  /**
   * Receives the three views in lookup order; bind calls it only after all three are found.
   */
  private AccountDetailsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 viewPager, @NonNull ScrollingPagerIndicator pagerIndicator) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
    this.pagerIndicator = pagerIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached by hand after inflation so that bind gets the layout root; a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.account_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewPager;
      // A found view that is not a ViewPager2 raises ClassCastException here rather than the
      // missing-view exception.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pagerIndicator;
      ScrollingPagerIndicator pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout.
      return new AccountDetailsBinding((LinearLayout) rootView, toolbar, viewPager, pagerIndicator);
    }
    // If pagerIndicator is absent, id still equals R.id.pagerIndicator from the last assignment,
    // so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
