/*
 * Wraps the view tree of R.layout.calendar in typed, final references. The inflate overloads build
 * the tree and hand its root to bind. bind finds ten required children by ID, casts each to its
 * widget type and passes them to the private constructor. Callers that already hold the inflated
 * view call bind directly, and a missing child aborts with an exception rather than producing a
 * binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class CalendarBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view passed to bind, cast to ConstraintLayout.
   */
  @NonNull private final ConstraintLayout rootView;

  @NonNull public final AppCompatButton button;

  @NonNull public final CalendarView calendar;

  @NonNull public final LinearLayout firstRow;

  @NonNull public final LinearLayout secondRow;

  @NonNull public final LinearLayout thirdRow;

  @NonNull public final View divider;

  @NonNull public final TextView monthText;

  @NonNull public final TextView weekdayText;

  @NonNull public final TextView yearText;

  @NonNull public final TextView dateText;

  /**
   * Arguments are positional and several share a type, so swapping two TextViews or LinearLayouts
   * in the call from bind would still compile and bind the wrong view; note that divider comes
   * last here.
   */
  private CalendarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button,
      @NonNull CalendarView calendar, @NonNull LinearLayout firstRow,
      @NonNull LinearLayout secondRow, @NonNull LinearLayout thirdRow,
      @NonNull TextView monthText, @NonNull TextView weekdayText, @NonNull TextView yearText,
      @NonNull TextView dateText, @NonNull View divider) {
    this.rootView = rootView;
    this.button = button;
    this.calendar = calendar;
    this.firstRow = firstRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.divider = divider;
    this.monthText = monthText;
    this.weekdayText = weekdayText;
    this.yearText = yearText;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens below and only
    // when attachToParent is true, in which case parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves this block past the return, so control reaches the throw with id set to the
    // failed lookup. If firstRow and monthText are both absent, checks stop at firstRow and only
    // it is named.
    missingId: {
      id = R.id.button;
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.calendar;
      CalendarView calendar = (CalendarView) ViewBindings.findChildViewById(rootView, id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.firstRow;
      LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (firstRow == null) {
        break missingId;
      }

      id = R.id.secondRow;
      LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (secondRow == null) {
        break missingId;
      }

      id = R.id.thirdRow;
      LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (thirdRow == null) {
        break missingId;
      }

      id = R.id.monthText;
      TextView monthText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (monthText == null) {
        break missingId;
      }

      id = R.id.weekdayText;
      TextView weekdayText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weekdayText == null) {
        break missingId;
      }

      id = R.id.yearText;
      TextView yearText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (yearText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, as each child cast above
      // does when the view under that ID has another type.
      return new CalendarBinding((ConstraintLayout) rootView, button, calendar, firstRow, secondRow,
          thirdRow, monthText, weekdayText, yearText, dateText, divider);
    }
    // getResourceName returns the full name, of the form package:id/entry, so the message
    // identifies the exact ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
