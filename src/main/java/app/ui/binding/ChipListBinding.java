/*
 * Gives typed access to the chip_list layout, whose ConstraintLayout root contains four chips with
 * their ChipGroup and HorizontalScrollView, a search field, a RecyclerView, a SwipeRefreshLayout
 * and several images, buttons and texts. inflate builds the tree and bind resolves seventeen child
 * IDs in a fixed order, storing each in a final field. Any absent ID aborts with a
 * NullPointerException naming it, so a holder is only built once every lookup has returned a view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import tj.itservice.banking.R;


/**
 * Instances come only from bind, since the constructor is private.
 */
public final class ChipListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final MaterialButton actionButton;

  /**
   * The four chips are fields separate from chipGroup; bind finds each by its own ID under the
   * root, not through the group.
   */
  @NonNull
  public final Chip firstChip;

  @NonNull
  public final Chip secondChip;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final Chip thirdChip;

  @NonNull
  public final Chip fourthChip;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final HorizontalScrollView chipScroll;

  @NonNull
  public final RecyclerView itemList;

  /**
   * Same object as the root: bind fills it by casting rootView, not by an ID lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ChipListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iconImage,
      @NonNull MaterialButton actionButton, @NonNull Chip firstChip, @NonNull Chip secondChip,
      @NonNull ChipGroup chipGroup, @NonNull Chip thirdChip, @NonNull Chip fourthChip,
      @NonNull EditText searchField, @NonNull FrameLayout containerLayout,
      @NonNull HorizontalScrollView chipScroll, @NonNull RecyclerView itemList,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView emptyImage,
      @NonNull LinearLayout footerLayout, @NonNull ImageView closeImage,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.actionButton = actionButton;
    this.firstChip = firstChip;
    this.secondChip = secondChip;
    this.chipGroup = chipGroup;
    this.thirdChip = thirdChip;
    this.fourthChip = fourthChip;
    this.searchField = searchField;
    this.containerLayout = containerLayout;
    this.chipScroll = chipScroll;
    this.itemList = itemList;
    this.contentLayout = contentLayout;
    this.emptyImage = emptyImage;
    this.footerLayout = footerLayout;
    this.closeImage = closeImage;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no parent-derived layout params and is not
    // attached; attaching it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChipListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false here so that adding to parent depends only on attachToParent; true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.chip_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChipListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Seventeen lookups run in the order below; the first null result leaves the block with id set
    // to that view's ID, so later views are not checked.
    missingId: {
      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // The generic result is assigned without a written cast, so a view with this ID that is not
      // a MaterialButton fails with ClassCastException at this assignment.
      MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.firstChip;
      Chip firstChip = ViewBindings.findChildViewById(rootView, id);
      if (firstChip == null) {
        break missingId;
      }

      id = R.id.secondChip;
      Chip secondChip = ViewBindings.findChildViewById(rootView, id);
      if (secondChip == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      // chipGroup is looked up after firstChip and secondChip but before thirdChip and fourthChip,
      // which is the order in which missing IDs are reported.
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.thirdChip;
      Chip thirdChip = ViewBindings.findChildViewById(rootView, id);
      if (thirdChip == null) {
        break missingId;
      }

      id = R.id.fourthChip;
      Chip fourthChip = ViewBindings.findChildViewById(rootView, id);
      if (fourthChip == null) {
        break missingId;
      }

      id = R.id.searchField;
      EditText searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.containerLayout;
      FrameLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.chipScroll;
      HorizontalScrollView chipScroll = ViewBindings.findChildViewById(rootView, id);
      if (chipScroll == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      // Cast without lookup; a root that is not a ConstraintLayout throws ClassCastException here
      // rather than the missing-view exception.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.emptyImage;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is cast a second time for the root field, so rootView and contentLayout end up as
      // one object.
      return new ChipListBinding((ConstraintLayout) rootView, iconImage, actionButton, firstChip,
          secondChip, chipGroup, thirdChip, fourthChip, searchField, containerLayout, chipScroll,
          itemList, contentLayout, emptyImage, footerLayout, closeImage, refreshLayout, titleText,
          subtitleText);
    }
    // For example, if emptyImage is the first absent view, the message reads Missing required view
    // with ID: followed by its package:id/emptyImage name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
