/*
 * Gives typed access to the views of the swipe_refresh layout, whose root is a SwipeRefreshLayout.
 * The inflate overloads inflate the layout and can attach it to a parent, then hand the root to
 * bind. bind looks up each required child by id, one at a time in a fixed order, and casts the
 * root partway through. It wraps the included layout in its own ToolbarBinding, which it stores
 * instead of the raw view. If any lookup returns null, bind leaves the labeled block and throws
 * NullPointerException naming that id. Otherwise it passes every view to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * An instance pins down one inflated screen. Every field is final and is filled once by the
 * constructor, so the references never change after bind returns.
 */
public final class SwipeRefreshBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as SwipeRefreshLayout.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final AppCompatImageView firstIcon;

  @NonNull
  public final AppCompatImageView secondIcon;

  @NonNull
  public final AppCompatImageView thirdIcon;

  @NonNull
  public final AppCompatImageView fourthIcon;

  @NonNull
  public final AppCompatImageView fifthIcon;

  /**
   * Unlike the neighbouring icons, this one is typed as a plain ImageView. A view with this id
   * only has to be an ImageView, not an AppCompatImageView.
   */
  @NonNull
  public final ImageView image;

  @NonNull
  public final AppCompatImageView sixthIcon;

  @NonNull
  public final AppCompatImageView seventhIcon;

  @NonNull
  public final LinearLayout firstRow;

  @NonNull
  public final LinearLayout secondRow;

  @NonNull
  public final LinearLayout thirdRow;

  @NonNull
  public final LinearLayout fourthRow;

  @NonNull
  public final LinearLayout fifthRow;

  @NonNull
  public final LinearLayout sixthRow;

  @NonNull
  public final LinearLayout seventhRow;

  @NonNull
  public final LinearLayout eighthRow;

  @NonNull
  public final RelativeLayout relativeContainer;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * This holds the same object as rootView, because bind fills it by casting the root instead of
   * looking up a child.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final Switch toggleSwitch;

  /**
   * Holds the nested binding built by ToolbarBinding.bind, not the view itself. The included views
   * are reached through this object's own members.
   */
  @NonNull
  public final ToolbarBinding includedLayout;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  @NonNull
  public final TextView seventhText;

  @NonNull
  public final TextView eighthText;

  @NonNull
  public final TextView ninthText;

  @NonNull
  public final TextView tvNaemTJ;

  @NonNull
  public final TextView tenthText;

  @NonNull
  public final TextView eleventhText;

  /**
   * Private, so the only way to get an instance is through bind. The argument order must match the
   * call at the end of bind exactly, since many neighbouring parameters share a type and a swap
   * would still compile.
   */
  private SwipeRefreshBinding(@NonNull SwipeRefreshLayout rootView, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull AppCompatImageView firstIcon,
      @NonNull AppCompatImageView secondIcon, @NonNull AppCompatImageView thirdIcon,
      @NonNull AppCompatImageView fourthIcon, @NonNull AppCompatImageView fifthIcon,
      @NonNull ImageView image, @NonNull AppCompatImageView sixthIcon,
      @NonNull AppCompatImageView seventhIcon, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull LinearLayout fourthRow, @NonNull LinearLayout fifthRow,
      @NonNull LinearLayout sixthRow, @NonNull LinearLayout seventhRow,
      @NonNull LinearLayout eighthRow, @NonNull RelativeLayout relativeContainer,
      @NonNull TextView thirdText, @NonNull ScrollView scrollView,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Switch toggleSwitch,
      @NonNull ToolbarBinding includedLayout, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText,
      @NonNull TextView seventhText, @NonNull TextView eighthText,
      @NonNull TextView ninthText, @NonNull TextView tvNaemTJ, @NonNull TextView tenthText,
      @NonNull TextView eleventhText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.fourthIcon = fourthIcon;
    this.fifthIcon = fifthIcon;
    this.image = image;
    this.sixthIcon = sixthIcon;
    this.seventhIcon = seventhIcon;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.sixthRow = sixthRow;
    this.seventhRow = seventhRow;
    this.eighthRow = eighthRow;
    this.relativeContainer = relativeContainer;
    this.thirdText = thirdText;
    this.scrollView = scrollView;
    this.swipeRefresh = swipeRefresh;
    this.toggleSwitch = toggleSwitch;
    this.includedLayout = includedLayout;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.eighthText = eighthText;
    this.ninthText = ninthText;
    this.tvNaemTJ = tvNaemTJ;
    this.tenthText = tenthText;
    this.eleventhText = eleventhText;
  }

  /**
   * Returns the root exactly as it was passed to bind.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and never attaches, so the root gets no layout params from a parent.
   */
  @NonNull
  public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root. Adding it to the parent is done separately below.
    View root = inflater.inflate(R.layout.swipe_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding wraps the same root that was inflated, attached or not.
    return bind(root);
  }

  @NonNull
  public static SwipeRefreshBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookups run strictly in this order and stop at the first null. With both second_icon
      // and eleventh_text missing, the message names second_icon only.
      id = R.id.first_text;
      // findChildViewById is generic, so the assignment casts the found view to the declared type.
      // A view with this id but an unrelated type fails with ClassCastException instead of being
      // reported as missing.
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.first_icon;
      AppCompatImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.second_icon;
      AppCompatImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      id = R.id.third_icon;
      AppCompatImageView thirdIcon = ViewBindings.findChildViewById(rootView, id);
      if (thirdIcon == null) {
        break missingId;
      }

      id = R.id.fourth_icon;
      AppCompatImageView fourthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fourthIcon == null) {
        break missingId;
      }

      id = R.id.fifth_icon;
      AppCompatImageView fifthIcon = ViewBindings.findChildViewById(rootView, id);
      if (fifthIcon == null) {
        break missingId;
      }

      // The local type is ImageView here, matching the field, so any ImageView subclass with this
      // id is accepted.
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.sixth_icon;
      AppCompatImageView sixthIcon = ViewBindings.findChildViewById(rootView, id);
      if (sixthIcon == null) {
        break missingId;
      }

      id = R.id.seventh_icon;
      AppCompatImageView seventhIcon = ViewBindings.findChildViewById(rootView, id);
      if (seventhIcon == null) {
        break missingId;
      }

      id = R.id.first_row;
      LinearLayout firstRow = ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.second_row;
      LinearLayout secondRow = ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.third_row;
      LinearLayout thirdRow = ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.fourth_row;
      LinearLayout fourthRow = ViewBindings.findChildViewById(rootView, id);
      if (fourthRow == null) {
        break missingId;
      }

      id = R.id.fifth_row;
      LinearLayout fifthRow = ViewBindings.findChildViewById(rootView, id);
      if (fifthRow == null) {
        break missingId;
      }

      id = R.id.sixth_row;
      LinearLayout sixthRow = ViewBindings.findChildViewById(rootView, id);
      if (sixthRow == null) {
        break missingId;
      }

      id = R.id.seventh_row;
      LinearLayout seventhRow = ViewBindings.findChildViewById(rootView, id);
      if (seventhRow == null) {
        break missingId;
      }

      id = R.id.eighth_row;
      LinearLayout eighthRow = ViewBindings.findChildViewById(rootView, id);
      if (eighthRow == null) {
        break missingId;
      }

      // A lookup like any other: the nested RelativeLayout is found by id from the root.
      id = R.id.relative_container;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = R.id.third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // After this succeeds, 21 children have been found, and the root cast follows.
      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The cast comes after the first 21 lookups. A root that is not a SwipeRefreshLayout fails
      // with ClassCastException only if all of those children were found first. If one is missing,
      // the missing-view exception comes first.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      // The declared type is the platform Switch. A view with this id of an unrelated type fails
      // on the cast, not on the null check.
      id = R.id.toggle_switch;
      Switch toggleSwitch = ViewBindings.findChildViewById(rootView, id);
      if (toggleSwitch == null) {
        break missingId;
      }

      id = R.id.included_layout;
      // Found as a plain View because only the binding wrapped around it is kept.
      // ToolbarBinding.bind runs only once the included view has been found.
      View includedLayout = ViewBindings.findChildViewById(rootView, id);
      if (includedLayout == null) {
        break missingId;
      }
      // Whatever ToolbarBinding.bind returns is kept as the includedLayout field. The later
      // lookups still run against the outer root.
      ToolbarBinding binding_includedLayout = ToolbarBinding.bind(includedLayout);

      // The remaining text lookups resume after the included layout is bound. If a view here is
      // missing, the toolbar binding already built is simply dropped along with the other locals.
      id = R.id.fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      id = R.id.seventh_text;
      TextView seventhText = ViewBindings.findChildViewById(rootView, id);
      if (seventhText == null) {
        break missingId;
      }

      id = R.id.eighth_text;
      TextView eighthText = ViewBindings.findChildViewById(rootView, id);
      if (eighthText == null) {
        break missingId;
      }

      id = R.id.ninth_text;
      TextView ninthText = ViewBindings.findChildViewById(rootView, id);
      if (ninthText == null) {
        break missingId;
      }

      // The id constant and the local name are used exactly as they stand. The local's type is
      // TextView, the same as the lookups around it.
      id = R.id.tv_naemTJ;
      TextView tvNaemTJ = ViewBindings.findChildViewById(rootView, id);
      if (tvNaemTJ == null) {
        break missingId;
      }

      id = R.id.tenth_text;
      TextView tenthText = ViewBindings.findChildViewById(rootView, id);
      if (tenthText == null) {
        break missingId;
      }

      // This is the last lookup. Once it succeeds, every required view has been found and the
      // block ends in a return.
      id = R.id.eleventh_text;
      TextView eleventhText = ViewBindings.findChildViewById(rootView, id);
      if (eleventhText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order. swipeRefresh and the cast rootView
      // are the same object, and the nested ToolbarBinding goes in place of the raw included view.
      return new SwipeRefreshBinding((SwipeRefreshLayout) rootView, firstText, secondText,
          firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon, image, sixthIcon, seventhIcon,
          firstRow, secondRow, thirdRow, fourthRow, fifthRow, sixthRow, seventhRow, eighthRow,
          relativeContainer, thirdText, scrollView, swipeRefresh, toggleSwitch,
          binding_includedLayout, fourthText, fifthText, sixthText, seventhText, eighthText,
          ninthText, tvNaemTJ, tenthText, eleventhText);
    }
    // Reached only through a break, with id set to the constant of the view that was not found.
    // getResourceName gives its readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
