/*
 * Binds the totals layout, whose root is a LinearLayout, to a frame container, a row layout and
 * six text views. inflate creates the views and always passes the root to bind. bind resolves the
 * eight ids in a fixed order and returns an immutable holder, or throws a NullPointerException
 * naming the first id that is missing. No field of a returned instance is null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Strongly-typed binding class for layout: totals
 */
public final class TotalsBinding implements ViewBinding {
  /**
   * The view given to bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  private final LinearLayout rootLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout contentRow;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView amountText;

  /**
   * Bound from the id totals_date_text, not date_text, so this field and the card binding's
   * dateText come from different ids.
   */
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView noteText;

  /**
   * Private, so instances exist only after bind has found every child. The six TextView parameters
   * share a type, so their order must match the call in bind.
   */
  private TotalsBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameContainer,
      @NonNull LinearLayout contentRow, @NonNull TextView nameText, @NonNull TextView valueText,
      @NonNull TextView amountText, @NonNull TextView dateText, @NonNull TextView balanceText,
      @NonNull TextView noteText) {
    this.rootLayout = rootLayout;
    this.frameContainer = frameContainer;
    this.contentRow = contentRow;
    this.nameText = nameText;
    this.valueText = valueText;
    this.amountText = amountText;
    this.dateText = dateText;
    this.balanceText = balanceText;
    this.noteText = noteText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static TotalsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload with no parent and no attaching; the root is then created without
    // layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false here, so the inflater only uses parent to build the root's layout
    // params. Attaching is done by the explicit addView below, which requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.totals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TotalsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its id.
    int id;
    // Each step assigns id before its null check. A break therefore leaves id holding the id that
    // failed, and code after the block can name it.
    missingId: {
      id = R.id.frame_container;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // Lookups search every descendant of the root, so text views nested in content_row are found
      // without going through it.
      id = R.id.content_row;
      LinearLayout contentRow = ViewBindings.findChildViewById(rootView, id);
      if (contentRow == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.amount_text;
      TextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.totals_date_text;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.balance_text;
      TextView balanceText = ViewBindings.findChildViewById(rootView, id);
      if (balanceText == null) {
        break missingId;
      }

      id = R.id.note_text;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a root that is not a
      // LinearLayout throws ClassCastException here instead of the missing-view error.
      return new TotalsBinding((LinearLayout) rootView, frameContainer, contentRow, nameText,
          valueText, amountText, dateText, balanceText, noteText);
    }
    // Example: with both amount_text and note_text absent, amount_text is checked earlier and is
    // the only one named. Fixing it lets a later run report note_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
