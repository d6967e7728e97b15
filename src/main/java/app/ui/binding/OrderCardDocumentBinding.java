/*
 * Maps twenty-six child views of the card order document layout onto typed fields under a
 * LinearLayout root. Six views at the top are followed by four image groups: the first three each
 * hold a title, hint, ConstraintLayout, ImageView and TextView, while the fourth has only the last
 * three, and a final hint and a button close the list. Both inflate overloads funnel into bind,
 * which returns an instance only when every child is present, so no field is ever null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.order_card_document, the card order documents screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class OrderCardDocumentBinding implements ViewBinding {
  /**
   * The view handed to bind; it is cast to LinearLayout only after every child is found, so a root
   * of another type fails with ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvStep;

  /**
   * Only the reference is held; range and progress come from the code using the binding.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvPercent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout llIdentifyOnline;

  @NonNull
  public final CheckBox cbIdentifyOnline;

  @NonNull
  public final TextView tvFirstTitle;

  @NonNull
  public final TextView tvFirstHint;

  @NonNull
  public final ConstraintLayout clFirstOnlineI;

  @NonNull
  public final ImageView ivFirstOnlineI;

  @NonNull
  public final TextView tvMakePhotoFirstOnlineI;

  @NonNull
  public final TextView tvSecondTitle;

  @NonNull
  public final TextView tvSecondHint;

  @NonNull
  public final ConstraintLayout clSecondOnlineI;

  @NonNull
  public final ImageView ivSecondOnlineI;

  @NonNull
  public final TextView tvMakePhotoSecondOnlineI;

  @NonNull
  public final TextView tvThirdTitle;

  @NonNull
  public final TextView tvThirdHint;

  @NonNull
  public final ConstraintLayout clThirdOnlineI;

  @NonNull
  public final ImageView ivThirdOnlineI;

  @NonNull
  public final TextView tvMakePhotoThirdOnlineI;

  /**
   * The fourth group has no title or hint fields, so code filling titles and hints covers three
   * groups while image slots come in four.
   */
  @NonNull
  public final ConstraintLayout clFourthOnlineI;

  @NonNull
  public final ImageView ivFourthOnlineI;

  @NonNull
  public final TextView tvMakePhotoFourthOnlineI;

  @NonNull
  public final TextView tvFinalHint;

  @NonNull
  public final Button btnNext;

  /**
   * Only bind calls this, after every argument passed its null check. With many TextView
   * parameters side by side, a swapped pair still compiles, so any reorder here must be mirrored
   * in bind's call.
   */
  private OrderCardDocumentBinding(@NonNull LinearLayout rootView, @NonNull TextView tvStep,
      @NonNull ProgressBar progressBar, @NonNull TextView tvPercent, @NonNull TextView tvTitle,
      @NonNull LinearLayout llIdentifyOnline, @NonNull CheckBox cbIdentifyOnline,
      @NonNull TextView tvFirstTitle, @NonNull TextView tvFirstHint,
      @NonNull ConstraintLayout clFirstOnlineI, @NonNull ImageView ivFirstOnlineI,
      @NonNull TextView tvMakePhotoFirstOnlineI, @NonNull TextView tvSecondTitle,
      @NonNull TextView tvSecondHint, @NonNull ConstraintLayout clSecondOnlineI,
      @NonNull ImageView ivSecondOnlineI, @NonNull TextView tvMakePhotoSecondOnlineI,
      @NonNull TextView tvThirdTitle, @NonNull TextView tvThirdHint,
      @NonNull ConstraintLayout clThirdOnlineI, @NonNull ImageView ivThirdOnlineI,
      @NonNull TextView tvMakePhotoThirdOnlineI, @NonNull ConstraintLayout clFourthOnlineI,
      @NonNull ImageView ivFourthOnlineI, @NonNull TextView tvMakePhotoFourthOnlineI,
      @NonNull TextView tvFinalHint, @NonNull Button btnNext) {
    this.rootView = rootView;
    this.tvStep = tvStep;
    this.progressBar = progressBar;
    this.tvPercent = tvPercent;
    this.tvTitle = tvTitle;
    this.llIdentifyOnline = llIdentifyOnline;
    this.cbIdentifyOnline = cbIdentifyOnline;
    this.tvFirstTitle = tvFirstTitle;
    this.tvFirstHint = tvFirstHint;
    this.clFirstOnlineI = clFirstOnlineI;
    this.ivFirstOnlineI = ivFirstOnlineI;
    this.tvMakePhotoFirstOnlineI = tvMakePhotoFirstOnlineI;
    this.tvSecondTitle = tvSecondTitle;
    this.tvSecondHint = tvSecondHint;
    this.clSecondOnlineI = clSecondOnlineI;
    this.ivSecondOnlineI = ivSecondOnlineI;
    this.tvMakePhotoSecondOnlineI = tvMakePhotoSecondOnlineI;
    this.tvThirdTitle = tvThirdTitle;
    this.tvThirdHint = tvThirdHint;
    this.clThirdOnlineI = clThirdOnlineI;
    this.ivThirdOnlineI = ivThirdOnlineI;
    this.tvMakePhotoThirdOnlineI = tvMakePhotoThirdOnlineI;
    this.clFourthOnlineI = clFourthOnlineI;
    this.ivFourthOnlineI = ivFourthOnlineI;
    this.tvMakePhotoFourthOnlineI = tvMakePhotoFourthOnlineI;
    this.tvFinalHint = tvFinalHint;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object passed to bind; with attachToParent true it is the view that was
    // added to the parent.
    return rootView;
  }

  @NonNull
  public static OrderCardDocumentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no container-based layout params and is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderCardDocumentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced false because the inflater's attaching form returns the parent, not the
    // layout root that bind needs; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.order_card_document, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException on this add.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderCardDocumentBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so the error path below names the view whose lookup broke
    // out.
    int id;
    // Labeled block used as a forward jump: each failed check breaks out past the return, straight
    // to the error path.
    missingId: {
      id = R.id.tvStep;
      // findChildViewById searches the root's child subtrees in order and returns null when
      // nothing matches, including when the root is not a ViewGroup, in which case tvStep is
      // reported missing.
      TextView tvStep = ViewBindings.findChildViewById(rootView, id);
      if (tvStep == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvPercent;
      TextView tvPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvPercent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.llIdentifyOnline;
      LinearLayout llIdentifyOnline = ViewBindings.findChildViewById(rootView, id);
      if (llIdentifyOnline == null) {
        break missingId;
      }

      id = R.id.cbIdentifyOnline;
      // Bound as CheckBox; a different widget class under this id fails at the assignment with
      // ClassCastException instead of the missing-view message.
      CheckBox cbIdentifyOnline = ViewBindings.findChildViewById(rootView, id);
      if (cbIdentifyOnline == null) {
        break missingId;
      }

      id = R.id.tvFirstTitle;
      TextView tvFirstTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstTitle == null) {
        break missingId;
      }

      id = R.id.tvFirstHint;
      TextView tvFirstHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFirstHint == null) {
        break missingId;
      }

      id = R.id.clFirstOnlineI;
      ConstraintLayout clFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.ivFirstOnlineI;
      ImageView ivFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivFirstOnlineI == null) {
        break missingId;
      }

      // Example: a layout lacking only tvMakePhotoFirstOnlineI passes ten lookups, breaks here,
      // and the message names this id; the remaining fifteen lookups never run.
      id = R.id.tvMakePhotoFirstOnlineI;
      TextView tvMakePhotoFirstOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoFirstOnlineI == null) {
        break missingId;
      }

      id = R.id.tvSecondTitle;
      TextView tvSecondTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondTitle == null) {
        break missingId;
      }

      id = R.id.tvSecondHint;
      TextView tvSecondHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSecondHint == null) {
        break missingId;
      }

      id = R.id.clSecondOnlineI;
      ConstraintLayout clSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.ivSecondOnlineI;
      ImageView ivSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoSecondOnlineI;
      TextView tvMakePhotoSecondOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoSecondOnlineI == null) {
        break missingId;
      }

      id = R.id.tvThirdTitle;
      TextView tvThirdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdTitle == null) {
        break missingId;
      }

      id = R.id.tvThirdHint;
      TextView tvThirdHint = ViewBindings.findChildViewById(rootView, id);
      if (tvThirdHint == null) {
        break missingId;
      }

      id = R.id.clThirdOnlineI;
      ConstraintLayout clThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.ivThirdOnlineI;
      ImageView ivThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoThirdOnlineI;
      TextView tvMakePhotoThirdOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoThirdOnlineI == null) {
        break missingId;
      }

      id = R.id.clFourthOnlineI;
      ConstraintLayout clFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (clFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.ivFourthOnlineI;
      ImageView ivFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (ivFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.tvMakePhotoFourthOnlineI;
      TextView tvMakePhotoFourthOnlineI = ViewBindings.findChildViewById(rootView, id);
      if (tvMakePhotoFourthOnlineI == null) {
        break missingId;
      }

      id = R.id.tvFinalHint;
      // tvFinalHint and btnNext come after the four groups, so a missing final view is found only
      // after every group view passed.
      TextView tvFinalHint = ViewBindings.findChildViewById(rootView, id);
      if (tvFinalHint == null) {
        break missingId;
      }

      id = R.id.btnNext;
      // Last lookup; passing it means all twenty-six children are non-null.
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Argument order mirrors the constructor's parameter list, one group at a time.
      return new OrderCardDocumentBinding((LinearLayout) rootView, tvStep, progressBar, tvPercent,
          tvTitle, llIdentifyOnline, cbIdentifyOnline, tvFirstTitle, tvFirstHint, clFirstOnlineI,
          ivFirstOnlineI, tvMakePhotoFirstOnlineI, tvSecondTitle, tvSecondHint, clSecondOnlineI,
          ivSecondOnlineI, tvMakePhotoSecondOnlineI, tvThirdTitle, tvThirdHint, clThirdOnlineI,
          ivThirdOnlineI, tvMakePhotoThirdOnlineI, clFourthOnlineI, ivFourthOnlineI,
          tvMakePhotoFourthOnlineI, tvFinalHint, btnNext);
    }
    // Reached only by a break; getResourceName turns the int id into package:type/entry form, so
    // the message ends in id/ plus the missing view's name.
    String missingId = rootView.getResources().getResourceName(id);
    // Not caught here, so it propagates out of both inflate overloads as well.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
