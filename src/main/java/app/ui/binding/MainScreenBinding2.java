/*
 * Gives typed access to the main_screen layout, whose root is a SwipeRefreshLayout containing
 * headers, a summary card, icons, sections, a list, scroll content, progress and empty-state
 * views, value labels, a ViewFlipper and two dividers. inflate builds the tree and always hands it
 * to bind, which resolves twenty-eight children by ID in a fixed order, wraps the included summary
 * block in its own IncludedLayoutBinding, and throws a NullPointerException on the first ID it
 * cannot find. The root is stored twice, as rootView and as refreshLayout, so both names refer to
 * one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

public final class MainScreenBinding2 implements ViewBinding {
  /**
   * Returned by getRoot; the same instance is also exposed publicly as refreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutFooter;

  @NonNull
  public final MaterialCardView cardSummary;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final AppCompatImageView iconFour;

  @NonNull
  public final LinearLayoutCompat sectionOne;

  @NonNull
  public final LinearLayoutCompat sectionTwo;

  @NonNull
  public final LinearLayoutCompat sectionThree;

  /**
   * Typed as NonScrollListView, so the view under itemListId must be of that class or bind fails
   * with ClassCastException.
   */
  @NonNull
  public final NonScrollListView itemList;

  @NonNull
  public final LinearLayoutCompat sectionFour;

  @NonNull
  public final LinearLayoutCompat sectionFive;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout emptyState;

  /**
   * Not a child lookup: bind fills it with the root itself, so it is always the same object as
   * getRoot().
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView titleText;

  /**
   * Bound from the view under summaryBlockId; the included layout's children are read through this
   * nested binding.
   */
  @NonNull
  public final IncludedLayoutBinding summaryBlock;

  @NonNull
  public final TextView valueOne;

  @NonNull
  public final TextView valueTwo;

  @NonNull
  public final TextView valueThree;

  @NonNull
  public final TextView valueFour;

  @NonNull
  public final TextView valueFive;

  @NonNull
  public final TextView valueSix;

  @NonNull
  public final TextView valueSeven;

  @NonNull
  public final ViewFlipper flipper;

  /**
   * Filled from the view with R.id.dividerId.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  /**
   * Thirty parameters in field order; bind passes its locals positionally, so changing the order
   * on either side would silently swap views of the same type, such as the seven value TextViews.
   */
  private MainScreenBinding2(@NonNull SwipeRefreshLayout rootView,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutFooter,
      @NonNull MaterialCardView cardSummary, @NonNull AppCompatImageView iconOne,
      @NonNull AppCompatImageView iconTwo, @NonNull AppCompatImageView iconThree,
      @NonNull AppCompatImageView iconFour, @NonNull LinearLayoutCompat sectionOne,
      @NonNull LinearLayoutCompat sectionTwo, @NonNull LinearLayoutCompat sectionThree,
      @NonNull NonScrollListView itemList, @NonNull LinearLayoutCompat sectionFour,
      @NonNull LinearLayoutCompat sectionFive, @NonNull NestedScrollView scrollContent,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout emptyState,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull TextView titleText,
      @NonNull IncludedLayoutBinding summaryBlock, @NonNull TextView valueOne,
      @NonNull TextView valueTwo, @NonNull TextView valueThree, @NonNull TextView valueFour,
      @NonNull TextView valueFive, @NonNull TextView valueSix, @NonNull TextView valueSeven,
      @NonNull ViewFlipper flipper, @NonNull View dividerOne, @NonNull View dividerTwo) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutFooter = layoutFooter;
    this.cardSummary = cardSummary;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.sectionOne = sectionOne;
    this.sectionTwo = sectionTwo;
    this.sectionThree = sectionThree;
    this.itemList = itemList;
    this.sectionFour = sectionFour;
    this.sectionFive = sectionFive;
    this.scrollContent = scrollContent;
    this.progressBar = progressBar;
    this.emptyState = emptyState;
    this.refreshLayout = refreshLayout;
    this.titleText = titleText;
    this.summaryBlock = summaryBlock;
    this.valueOne = valueOne;
    this.valueTwo = valueTwo;
    this.valueThree = valueThree;
    this.valueFour = valueFour;
    this.valueFive = valueFive;
    this.valueSix = valueSix;
    this.valueSeven = valueSeven;
    this.flipper = flipper;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not applied until a caller adds it with
    // its own layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; the root is never attached by the inflater
    // itself.
    View root = inflater.inflate(R.layout.main_screen, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, and a null parent then throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one jumps to the error below.
    int id;
    missingId: {
      // The lookups run top to bottom, and id is set before each search, so on any break it names
      // the view that was not found.
      id = R.id.layoutHeaderId;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutFooterId;
      ConstraintLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }

      id = R.id.cardSummaryId;
      MaterialCardView cardSummary = ViewBindings.findChildViewById(rootView, id);
      if (cardSummary == null) {
        break missingId;
      }

      id = R.id.iconOneId;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.iconTwoId;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.iconThreeId;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.iconFourId;
      AppCompatImageView iconFour = ViewBindings.findChildViewById(rootView, id);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.sectionOneId;
      LinearLayoutCompat sectionOne = ViewBindings.findChildViewById(rootView, id);
      if (sectionOne == null) {
        break missingId;
      }

      id = R.id.sectionTwoId;
      LinearLayoutCompat sectionTwo = ViewBindings.findChildViewById(rootView, id);
      if (sectionTwo == null) {
        break missingId;
      }

      id = R.id.sectionThreeId;
      LinearLayoutCompat sectionThree = ViewBindings.findChildViewById(rootView, id);
      if (sectionThree == null) {
        break missingId;
      }

      id = R.id.itemListId;
      // The generic result is cast to NonScrollListView at this assignment, so a view of another
      // class under itemListId throws ClassCastException rather than reaching the missing-view
      // error.
      NonScrollListView itemList = ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      id = R.id.sectionFourId;
      LinearLayoutCompat sectionFour = ViewBindings.findChildViewById(rootView, id);
      if (sectionFour == null) {
        break missingId;
      }

      id = R.id.sectionFiveId;
      LinearLayoutCompat sectionFive = ViewBindings.findChildViewById(rootView, id);
      if (sectionFive == null) {
        break missingId;
      }

      id = R.id.scrollContentId;
      NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.progressBarId;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.emptyStateId;
      RelativeLayout emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      // The root is cast here, after sixteen lookups succeeded; a root that is not a
      // SwipeRefreshLayout throws ClassCastException at this point instead of the missing-view
      // error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.titleTextId;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.summaryBlockId;
      // Located as a plain View; the include's concrete type does not matter to this method.
      View summaryBlock = ViewBindings.findChildViewById(rootView, id);
      if (summaryBlock == null) {
        break missingId;
      }
      // Runs only once the include is found, so the nested binding is rooted at that view and a
      // missing include is reported under summaryBlockId.
      IncludedLayoutBinding binding_summaryBlock = IncludedLayoutBinding.bind(summaryBlock);

      // The seven value labels share one type, so only their presence and type are checked, not
      // which label sits where in the layout.
      id = R.id.valueOneId;
      TextView valueOne = ViewBindings.findChildViewById(rootView, id);
      if (valueOne == null) {
        break missingId;
      }

      id = R.id.valueTwoId;
      TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
      if (valueTwo == null) {
        break missingId;
      }

      id = R.id.valueThreeId;
      TextView valueThree = ViewBindings.findChildViewById(rootView, id);
      if (valueThree == null) {
        break missingId;
      }

      id = R.id.valueFourId;
      TextView valueFour = ViewBindings.findChildViewById(rootView, id);
      if (valueFour == null) {
        break missingId;
      }

      id = R.id.valueFiveId;
      TextView valueFive = ViewBindings.findChildViewById(rootView, id);
      if (valueFive == null) {
        break missingId;
      }

      id = R.id.valueSixId;
      TextView valueSix = ViewBindings.findChildViewById(rootView, id);
      if (valueSix == null) {
        break missingId;
      }

      id = R.id.valueSevenId;
      TextView valueSeven = ViewBindings.findChildViewById(rootView, id);
      if (valueSeven == null) {
        break missingId;
      }

      // Must be a ViewFlipper; another class under flipperId throws ClassCastException at this
      // assignment.
      id = R.id.flipperId;
      ViewFlipper flipper = ViewBindings.findChildViewById(rootView, id);
      if (flipper == null) {
        break missingId;
      }

      id = R.id.dividerId;
      // Uses dividerId rather than an ID named after the field; the second divider follows with
      // its own ID.
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = R.id.dividerTwoId;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      // The cast root is passed both as rootView and, through refreshLayout, a second time, so
      // getRoot and refreshLayout return the same instance.
      return new MainScreenBinding2((SwipeRefreshLayout) rootView, layoutHeader, layoutFooter,
          cardSummary, iconOne, iconTwo, iconThree, iconFour, sectionOne, sectionTwo, sectionThree,
          itemList, sectionFour, sectionFive, scrollContent, progressBar, emptyState, refreshLayout,
          titleText, binding_summaryBlock, valueOne, valueTwo, valueThree, valueFour, valueFive,
          valueSix, valueSeven, flipper, dividerOne, dividerTwo);
    }
    // If the first seventeen lookups succeed and summaryBlockId is missing, id still holds
    // summaryBlockId, and getResourceName turns it into the full package:id/name string shown in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so it propagates straight out of inflate or bind to whoever builds
    // the screen.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
