/*
 * Wraps the toolbar-and-list layout, rooted at a LinearLayout, in a set of typed view references.
 * bind checks each required id in order and reports the first missing one by resource name. The
 * root is stored as both rootView and footerLayout. The view with the toolbar id is kept both as a
 * Toolbar and as the root of a nested IncludedLayoutBinding. The two inflate overloads only
 * inflate the layout and hand its root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import tj.itservice.banking.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only after bind has found every child, so all public fields are non-null.
 */
public final class ToolbarRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final LinearLayout leftLayout;

  @NonNull
  public final LinearLayout rightLayout;

  /**
   * Same object as the root; no footer id is looked up, so this field and getRoot refer to one
   * view.
   */
  @NonNull
  public final LinearLayout footerLayout;

  /**
   * recyclerView and recycler come from separate lookups under different ids, and bind requires
   * both.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  /**
   * The same view also backs headerBinding, so changes made through either one affect a single
   * Toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView recycler;

  /** The included header, found by the toolbar id, wrapped in a nested binding. */
  @NonNull
  public final IncludedLayoutBinding headerBinding;

  private ToolbarRecyclerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull LinearLayout leftLayout,
      @NonNull LinearLayout rightLayout, @NonNull LinearLayout footerLayout,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText,
      @NonNull TextView amountText, @NonNull TextView statusText, @NonNull Toolbar toolbar,
      @NonNull RecyclerView recycler, @NonNull IncludedLayoutBinding headerBinding) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.footerLayout = footerLayout;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.amountText = amountText;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.recycler = recycler;
    this.headerBinding = headerBinding;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so root layout_ attributes have nothing to resolve against until the
   * caller attaches the view.
   */
  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Attaching is done by addView after inflation, so the inflated root is always what reaches bind
   * and what the binding returns. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ToolbarRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.toolbar_recycler, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The order of the checks below decides which id appears in the message when several are
   * missing. For example, if both title_text and empty_text are absent, title_text is reported.
   */
  @NonNull
  public static ToolbarRecyclerBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.left_layout;
      LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
      if (leftLayout == null) {
        break missingId;
      }

      id = R.id.right_layout;
      LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      // Assigned without a lookup. A root that is not a LinearLayout throws ClassCastException
      // here once the first five lookups have passed.
      LinearLayout footerLayout = (LinearLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Declared as Toolbar, so a view with this id but another class fails with
      // ClassCastException at this assignment.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The nested binding is built from the same Toolbar view, and any exception from
      // IncludedLayoutBinding.bind escapes before the recycler lookup runs.
      IncludedLayoutBinding binding_headerBinding = IncludedLayoutBinding.bind(toolbar);

      id = R.id.toolbarRecyclerList;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Only reached when every lookup succeeded; the root is passed as a LinearLayout for
      // rootView while footerLayout already refers to the same object.
      return new ToolbarRecyclerBinding((LinearLayout) rootView, contentLayout, titleText,
          subtitleText, leftLayout, rightLayout, footerLayout, recyclerView, emptyText, amountText,
          statusText, toolbar, recycler, binding_headerBinding);
    }
    // id is the last id tried, the one that returned null, so the message names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
