/*
 * Binds the swipe_list3 layout, a ConstraintLayout root with an image, a LinearLayout, a progress
 * bar, a RecyclerView, a SwipeRefreshLayout and a title, to final typed fields. bind resolves six
 * ids in a fixed order and stops at the first absent one, naming it in a NullPointerException,
 * then casts the root and builds the instance. Both inflate overloads inflate detached, optionally
 * add the root to a parent, and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class SwipeListBinding3 implements ViewBinding {
    @NonNull
    public final ImageView imageView;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Typed as SwipeRefreshLayout; the view with id refreshLayout must be one, or the assignment
     * in bind throws ClassCastException.
     */
    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    private final ConstraintLayout rootView;

    private SwipeListBinding3(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
        @NonNull LinearLayout linearLayout, @NonNull ProgressBar progressBar,
        @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
        @NonNull TextView titleView) {
      this.rootView = rootView;
      this.imageView = imageView;
      this.linearLayout = linearLayout;
      this.progressBar = progressBar;
      this.recyclerView = recyclerView;
      this.refreshLayout = refreshLayout;
      this.titleView = titleView;
    }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeListBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Most ids carry a swipe prefix that the fields drop, for example swipeRecyclerView fills
    // recyclerView; refreshLayout is the one id kept as is.
    missingId: {
      id = R.id.swipeImageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.swipeLinearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.swipeProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRecyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Checked after the RecyclerView, so if both are absent the message names swipeRecyclerView.
      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.swipeTitleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast runs only after all six lookups pass, so a wrong root type is reported after
      // any absent children.
      return new SwipeListBinding3((ConstraintLayout) rootView, imageView, linearLayout, progressBar,
          recyclerView, refreshLayout, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static SwipeListBinding3 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent layout params are applied and the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeListBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view the layout root instead of the parent, which bind
    // needs; requested attachment is done below by addView.
    View root = inflater.inflate(R.layout.swipe_list3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
