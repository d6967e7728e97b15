/*
 * Binds the fab_list layout: a ConstraintLayout root holding a floating action button, a
 * RecyclerView, a header image, a LinearLayout and three list text views. bind resolves the seven
 * children one by one in a fixed order that differs from the field order, leaving through the
 * labeled block at the first absent one and turning its id into a resource name for the
 * NullPointerException. Both inflate overloads inflate without attaching, optionally add the root
 * to the parent, and hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import tj.itservice.banking.R;

public final class FabListBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton floatingButton;

    @NonNull
    public final ImageView headerImage;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView listFooterView;

    @NonNull
    public final TextView listSubtitleView;

    @NonNull
    public final TextView listTitleView;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Returned by getRoot; the public fields are all views found under it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    private FabListBinding(@NonNull ConstraintLayout rootView,
        @NonNull FloatingActionButton floatingButton, @NonNull ImageView headerImage,
        @NonNull LinearLayout linearLayout, @NonNull TextView listFooterView,
        @NonNull TextView listSubtitleView, @NonNull TextView listTitleView,
        @NonNull RecyclerView recyclerView) {
      this.rootView = rootView;
      this.floatingButton = floatingButton;
      this.headerImage = headerImage;
      this.linearLayout = linearLayout;
      this.listFooterView = listFooterView;
      this.listSubtitleView = listSubtitleView;
      this.listTitleView = listTitleView;
      this.recyclerView = recyclerView;
    }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is floatingButton, list_footer_view, recyclerView, linearLayout, headerImage,
   * list_subtitle_view, list_title_view; with the footer and title both absent the message names
   * list_footer_view, since the footer check comes first.
   */
  @NonNull
  public static FabListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // Layout ids use underscores here while fields use camel case: list_footer_view fills
      // listFooterView.
      id = R.id.list_footer_view;
      TextView listFooterView = ViewBindings.findChildViewById(rootView, id);
      if (listFooterView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.headerImage;
      ImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.list_subtitle_view;
      TextView listSubtitleView = ViewBindings.findChildViewById(rootView, id);
      if (listSubtitleView == null) {
        break missingId;
      }

      id = R.id.list_title_view;
      TextView listTitleView = ViewBindings.findChildViewById(rootView, id);
      if (listTitleView == null) {
        break missingId;
      }

      // Arguments go in constructor order (header, linear layout, footer, subtitle, title), not
      // lookup order; the three TextViews share a type, so a swap would compile.
      return new FabListBinding((ConstraintLayout) rootView, floatingButton, headerImage, linearLayout,
          listFooterView, listSubtitleView, listTitleView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static FabListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing attachToParent true with a null parent reaches parent.addView below and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fab_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
