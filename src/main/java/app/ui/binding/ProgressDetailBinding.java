/*
 * Binds the progress_detail layout, a ConstraintLayout root with a button, a progress bar and six
 * text views, to final typed fields. bind walks eight ids in a fixed order, stores each id in one
 * shared variable before its lookup, and leaves the labeled block on the first null so the thrown
 * message names exactly that id. Both inflate overloads inflate detached, optionally add the root
 * to the parent, and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ProgressDetailBinding implements ViewBinding {
    /**
     * A view with id button of another type fails with ClassCastException at the assignment in
     * bind, not with the missing-view message.
     */
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView subtitleView;

    @NonNull
    public final TextView titleView;

    /**
     * valueView and the three detail views are all TextViews, so the constructor's argument order
     * alone decides which layout view each field gets.
     */
    @NonNull
    public final TextView valueView;

    @NonNull
    public final TextView firstDetailView;

    @NonNull
    public final TextView secondDetailView;

    @NonNull
    public final TextView thirdDetailView;

    @NonNull
    private final ConstraintLayout rootView;

    private ProgressDetailBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
        @NonNull ProgressBar progressBar, @NonNull TextView subtitleView, @NonNull TextView titleView,
        @NonNull TextView valueView, @NonNull TextView firstDetailView,
        @NonNull TextView secondDetailView, @NonNull TextView thirdDetailView) {
      this.rootView = rootView;
      this.button = button;
      this.progressBar = progressBar;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
      this.valueView = valueView;
      this.firstDetailView = firstDetailView;
      this.secondDetailView = secondDetailView;
      this.thirdDetailView = thirdDetailView;
    }
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: a layout lacking titleView and thirdDetailView leaves the block after three
    // successful lookups with id set to titleView, so only titleView appears in the message.
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = R.id.firstDetailView;
      TextView firstDetailView = ViewBindings.findChildViewById(rootView, id);
      if (firstDetailView == null) {
        break missingId;
      }

      id = R.id.secondDetailView;
      TextView secondDetailView = ViewBindings.findChildViewById(rootView, id);
      if (secondDetailView == null) {
        break missingId;
      }

      id = R.id.thirdDetailView;
      TextView thirdDetailView = ViewBindings.findChildViewById(rootView, id);
      if (thirdDetailView == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all eight lookups pass.
      return new ProgressDetailBinding((ConstraintLayout) rootView, button, progressBar, subtitleView,
          titleView, valueView, firstDetailView, secondDetailView, thirdDetailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no parent layout params are applied and the root stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed on to inflate, so bind gets the layout root; attachment
    // happens through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
