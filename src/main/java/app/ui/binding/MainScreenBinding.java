/*
 * Collects the 23 public views of layout R.layout.a3 into one object, so screen code can reach
 * buttons, lists, progress bars and tabs without repeated lookups. bind checks 22 ids in a fixed
 * order and casts the root to LinearLayout partway through. It builds the binding only when every
 * lookup succeeds; the first missing id stops the search and is reported in a
 * NullPointerException. inflate creates the tree first and then defers to bind, so both paths
 * apply the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

public final class MainScreenBinding implements ViewBinding {
  /**
   * Holds the same LinearLayout as contentLayout; bind sets both from one variable.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton buttonFirst;

  @NonNull
  public final AppCompatButton buttonFifth;

  @NonNull
  public final AppCompatButton buttonFourth;

  @NonNull
  public final AppCompatButton buttonSecond;

  @NonNull
  public final AppCompatButton buttonSixth;

  @NonNull
  public final AppCompatButton buttonThird;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewFlipper viewFlipper;

  @NonNull
  public final ImageView imageView;

  /**
   * Not looked up by id: this is the root view itself, cast in bind.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final TextView detailText;

  /**
   * NonScrollListView comes from the app package; this binding only stores the view and calls none
   * of its methods.
   */
  @NonNull
  public final NonScrollListView firstListView;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final ProgressBar firstProgressBar;

  @NonNull
  public final ProgressBar secondProgressBar;

  @NonNull
  public final ProgressBar thirdProgressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final NonScrollListView secondListView;

  @NonNull
  public final NonScrollListView thirdListView;

  /**
   * Many parameters share a type: six AppCompatButtons, five TextViews, three ProgressBars and
   * three NonScrollListViews. Swapping two arguments of the same type still compiles and wires a
   * field to the wrong view, so the call in bind must keep this exact order.
   */
  private MainScreenBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton buttonFirst,
      @NonNull AppCompatButton buttonFifth, @NonNull AppCompatButton buttonFourth,
      @NonNull AppCompatButton buttonSecond, @NonNull AppCompatButton buttonSixth,
      @NonNull AppCompatButton buttonThird, @NonNull TextView titleText,
      @NonNull ViewFlipper viewFlipper, @NonNull ImageView imageView,
      @NonNull LinearLayout contentLayout, @NonNull TextView subtitleText,
      @NonNull LinearLayout footerLayout, @NonNull TextView detailText,
      @NonNull NonScrollListView firstListView, @NonNull TextView headerText,
      @NonNull ProgressBar firstProgressBar, @NonNull ProgressBar secondProgressBar,
      @NonNull ProgressBar thirdProgressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull TextView statusText,
      @NonNull NonScrollListView secondListView, @NonNull NonScrollListView thirdListView) {
    this.rootView = rootView;
    this.buttonFirst = buttonFirst;
    this.buttonFifth = buttonFifth;
    this.buttonFourth = buttonFourth;
    this.buttonSecond = buttonSecond;
    this.buttonSixth = buttonSixth;
    this.buttonThird = buttonThird;
    this.titleText = titleText;
    this.viewFlipper = viewFlipper;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.subtitleText = subtitleText;
    this.footerLayout = footerLayout;
    this.detailText = detailText;
    this.firstListView = firstListView;
    this.headerText = headerText;
    this.firstProgressBar = firstProgressBar;
    this.secondProgressBar = secondProgressBar;
    this.thirdProgressBar = thirdProgressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.statusText = statusText;
    this.secondListView = secondListView;
    this.thirdListView = thirdListView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only supplies layout parameters for the root; attachment happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.a3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      // The six button ids y, z, A, O1, P1 and f2 are checked first. The field names do not follow
      // this order: buttonFifth comes from z and buttonFourth from A.
      id = R.id.y;
      AppCompatButton buttonFirst = ViewBindings.findChildViewById(rootView, id);
      if (buttonFirst == null) {
        break missingId;
      }

      id = R.id.z;
      AppCompatButton buttonFifth = ViewBindings.findChildViewById(rootView, id);
      if (buttonFifth == null) {
        break missingId;
      }

      id = R.id.A;
      AppCompatButton buttonFourth = ViewBindings.findChildViewById(rootView, id);
      if (buttonFourth == null) {
        break missingId;
      }

      id = R.id.O1;
      AppCompatButton buttonSecond = ViewBindings.findChildViewById(rootView, id);
      if (buttonSecond == null) {
        break missingId;
      }

      id = R.id.P1;
      AppCompatButton buttonSixth = ViewBindings.findChildViewById(rootView, id);
      if (buttonSixth == null) {
        break missingId;
      }

      id = R.id.f2;
      AppCompatButton buttonThird = ViewBindings.findChildViewById(rootView, id);
      if (buttonThird == null) {
        break missingId;
      }

      id = R.id.L5;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.O7;
      ViewFlipper viewFlipper = ViewBindings.findChildViewById(rootView, id);
      if (viewFlipper == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The cast sits between the ic and dh lookups. If one of the first nine ids is missing, the
      // NullPointerException comes first; if all nine are present, a root that is not a
      // LinearLayout throws ClassCastException here before dh is checked.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.dh;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.Ah;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.li;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.hj;
      NonScrollListView firstListView = ViewBindings.findChildViewById(rootView, id);
      if (firstListView == null) {
        break missingId;
      }

      id = R.id.ij;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // Kj, Lj and Mj are three separate required views, and any one of them being absent fails
      // the whole bind, even if the other two are present.
      id = R.id.Kj;
      ProgressBar firstProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (firstProgressBar == null) {
        break missingId;
      }

      id = R.id.Lj;
      ProgressBar secondProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondProgressBar == null) {
        break missingId;
      }

      id = R.id.Mj;
      ProgressBar thirdProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (thirdProgressBar == null) {
        break missingId;
      }

      id = R.id.rn;
      // The SwipeRefreshLayout is found as a descendant of the root, not used as the root, so ids
      // inside it are still reached by the same search from rootView.
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.En;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.sx;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.HB;
      NonScrollListView secondListView = ViewBindings.findChildViewById(rootView, id);
      if (secondListView == null) {
        break missingId;
      }

      id = R.id.dC;
      NonScrollListView thirdListView = ViewBindings.findChildViewById(rootView, id);
      if (thirdListView == null) {
        break missingId;
      }

      // contentLayout is passed twice, first as the private root returned by getRoot and again as
      // the public contentLayout field.
      return new MainScreenBinding(contentLayout, buttonFirst, buttonFifth, buttonFourth,
          buttonSecond, buttonSixth, buttonThird, titleText, viewFlipper, imageView,
          contentLayout, subtitleText, footerLayout, detailText, firstListView, headerText,
          firstProgressBar, secondProgressBar, thirdProgressBar, swipeRefreshLayout, tabLayout,
          statusText, secondListView, thirdListView);
    }
    // Example: if the first fifteen lookups succeed and Lj, the sixteenth, is absent, id is
    // R.id.Lj at the break and the message ends with that id's resource name. The views already
    // found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
