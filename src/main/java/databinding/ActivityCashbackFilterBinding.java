/*
 * Binds the cashback filter layout: four groups, category, city, filter and sort, each made of a
 * LinearLayout, a title TextView and a value TextView, plus apply and reset buttons. bind resolves
 * these fourteen views under the LinearLayout root inside the labeled block missingId. It stores
 * each id before its search, so a break carries the missing view's id to the throw. The
 * constructor runs only when all lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_cashback_filter, the cashback filter screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityCashbackFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the root to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout categoryLayout;

  @NonNull
  public final TextView categoryTitle;

  @NonNull
  public final TextView categoryValue;

  @NonNull
  public final LinearLayout cityLayout;

  @NonNull
  public final TextView cityTitle;

  @NonNull
  public final TextView cityValue;

  @NonNull
  public final LinearLayout filterLayout;

  @NonNull
  public final TextView filterTitle;

  @NonNull
  public final TextView filterValue;

  @NonNull
  public final LinearLayout sortLayout;

  @NonNull
  public final TextView sortTitle;

  @NonNull
  public final TextView sortValue;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button resetButton;

  /**
   * Takes the views in bind's lookup order. Its parameters repeat each group's layout, title,
   * value pattern, so reordering them still compiles but mixes up same-typed views.
   */
  private ActivityCashbackFilterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout categoryLayout, @NonNull TextView categoryTitle,
      @NonNull TextView categoryValue, @NonNull LinearLayout cityLayout,
      @NonNull TextView cityTitle, @NonNull TextView cityValue, @NonNull LinearLayout filterLayout,
      @NonNull TextView filterTitle, @NonNull TextView filterValue,
      @NonNull LinearLayout sortLayout, @NonNull TextView sortTitle, @NonNull TextView sortValue,
      @NonNull Button applyButton, @NonNull Button resetButton) {
    this.rootView = rootView;
    this.categoryLayout = categoryLayout;
    this.categoryTitle = categoryTitle;
    this.categoryValue = categoryValue;
    this.cityLayout = cityLayout;
    this.cityTitle = cityTitle;
    this.cityValue = cityValue;
    this.filterLayout = filterLayout;
    this.filterTitle = filterTitle;
    this.filterValue = filterValue;
    this.sortLayout = sortLayout;
    this.sortTitle = sortTitle;
    this.sortValue = sortValue;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCashbackFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCashbackFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_cashback_filter, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which then needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCashbackFilterBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup; after a break it is the id that was not found.
    int id;
    missingId: {
      // The group layouts are looked up as LinearLayout; a different view class under one of these
      // ids fails with ClassCastException on assignment.
      id = R.id.categoryLayout;
      LinearLayout categoryLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryLayout == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      TextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.categoryValue;
      TextView categoryValue = ViewBindings.findChildViewById(rootView, id);
      if (categoryValue == null) {
        break missingId;
      }

      id = R.id.cityLayout;
      LinearLayout cityLayout = ViewBindings.findChildViewById(rootView, id);
      if (cityLayout == null) {
        break missingId;
      }

      id = R.id.cityTitle;
      TextView cityTitle = ViewBindings.findChildViewById(rootView, id);
      if (cityTitle == null) {
        break missingId;
      }

      id = R.id.cityValue;
      TextView cityValue = ViewBindings.findChildViewById(rootView, id);
      if (cityValue == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      LinearLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.filterTitle;
      TextView filterTitle = ViewBindings.findChildViewById(rootView, id);
      if (filterTitle == null) {
        break missingId;
      }

      id = R.id.filterValue;
      TextView filterValue = ViewBindings.findChildViewById(rootView, id);
      if (filterValue == null) {
        break missingId;
      }

      id = R.id.sortLayout;
      LinearLayout sortLayout = ViewBindings.findChildViewById(rootView, id);
      if (sortLayout == null) {
        break missingId;
      }

      id = R.id.sortTitle;
      TextView sortTitle = ViewBindings.findChildViewById(rootView, id);
      if (sortTitle == null) {
        break missingId;
      }

      // If sortValue is absent, the break leaves id as R.id.sortValue, and the eleven views found
      // before it are dropped.
      id = R.id.sortValue;
      TextView sortValue = ViewBindings.findChildViewById(rootView, id);
      if (sortValue == null) {
        break missingId;
      }

      id = R.id.applyButton;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      // resetButton is the final lookup, so once it is found the block returns and the throw below
      // is skipped.
      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the cast of rootView needs the layout's
      // top element to be a LinearLayout.
      return new ActivityCashbackFilterBinding((LinearLayout) rootView, categoryLayout,
          categoryTitle, categoryValue, cityLayout, cityTitle, cityValue, filterLayout, filterTitle,
          filterValue, sortLayout, sortTitle, sortValue, applyButton, resetButton);
    }
    // Only a break out of missingId reaches this line. getResourceName gives the full resource
    // name of the saved id for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
