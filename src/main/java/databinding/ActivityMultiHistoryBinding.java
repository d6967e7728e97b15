/*
 * Builds typed view references for the account history layout. Either inflate overload creates the
 * view tree, and bind then resolves each required child by id and passes them all to the private
 * constructor. The public fields are final and are set once. getRoot hands the root LinearLayout
 * to the caller, for example to use as activity content. A missing child stops bind with a
 * NullPointerException, and a root that is not a LinearLayout fails the final cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_multi_history, the account history screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityMultiHistoryBinding implements ViewBinding {
  /**
   * Not looked up by id: bind casts the view it receives and stores it here, so a missing-view
   * error can never name it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The three radio buttons are found by their own ids under the root; bind does not check that
   * they sit inside this group.
   */
  @NonNull
  public final RadioGroup rgPeriod;

  @NonNull
  public final RadioButton rbToday;

  @NonNull
  public final RadioButton rbWeek;

  @NonNull
  public final RadioButton rbPeriod;

  @NonNull
  public final TextView tvPeriodLabel;

  @NonNull
  public final TextView tvPeriod;

  @NonNull
  public final LinearLayout layoutSummary;

  @NonNull
  public final TextView tvStartBalanceLabel;

  @NonNull
  public final TextView tvStartBalance;

  @NonNull
  public final TextView tvDebitLabel;

  @NonNull
  public final TextView tvDebit;

  @NonNull
  public final TextView tvCreditLabel;

  @NonNull
  public final TextView tvCredit;

  @NonNull
  public final TextView tvEndBalanceLabel;

  @NonNull
  public final TextView tvEndBalance;

  @NonNull
  public final Button btnCreateStatement;

  @NonNull
  public final Button btnShare;

  /**
   * bind only locates this RecyclerView; it sets no adapter or layout manager.
   */
  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final TextView tvEmptyTitle;

  @NonNull
  public final TextView tvEmptySubtitle;

  /**
   * Private, so bind is the only creator and every field is non-null. Argument order must match
   * the call in bind exactly. Twelve TextView, three RadioButton and two Button parameters share
   * types, so a swapped pair still compiles and puts one view behind the other's field.
   */
  private ActivityMultiHistoryBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull RadioGroup rgPeriod, @NonNull RadioButton rbToday, @NonNull RadioButton rbWeek,
      @NonNull RadioButton rbPeriod, @NonNull TextView tvPeriodLabel, @NonNull TextView tvPeriod,
      @NonNull LinearLayout layoutSummary, @NonNull TextView tvStartBalanceLabel,
      @NonNull TextView tvStartBalance, @NonNull TextView tvDebitLabel, @NonNull TextView tvDebit,
      @NonNull TextView tvCreditLabel, @NonNull TextView tvCredit,
      @NonNull TextView tvEndBalanceLabel, @NonNull TextView tvEndBalance,
      @NonNull Button btnCreateStatement, @NonNull Button btnShare,
      @NonNull RecyclerView rvHistory, @NonNull LinearLayout layoutEmpty,
      @NonNull TextView tvEmptyTitle, @NonNull TextView tvEmptySubtitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.rgPeriod = rgPeriod;
    this.rbToday = rbToday;
    this.rbWeek = rbWeek;
    this.rbPeriod = rbPeriod;
    this.tvPeriodLabel = tvPeriodLabel;
    this.tvPeriod = tvPeriod;
    this.layoutSummary = layoutSummary;
    this.tvStartBalanceLabel = tvStartBalanceLabel;
    this.tvStartBalance = tvStartBalance;
    this.tvDebitLabel = tvDebitLabel;
    this.tvDebit = tvDebit;
    this.tvCreditLabel = tvCreditLabel;
    this.tvCredit = tvCredit;
    this.tvEndBalanceLabel = tvEndBalanceLabel;
    this.tvEndBalance = tvEndBalance;
    this.btnCreateStatement = btnCreateStatement;
    this.btnShare = btnShare;
    this.rvHistory = rvHistory;
    this.layoutEmpty = layoutEmpty;
    this.tvEmptyTitle = tvEmptyTitle;
    this.tvEmptySubtitle = tvEmptySubtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Same object that bind received and cast, not a fresh lookup.
    return rootView;
  }

  @NonNull
  public static ActivityMultiHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout_ attributes produce no LayoutParams, so whoever
    // adds the root to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultiHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view by hand below, so the returned root is the
    // inflated view itself. Passing parent still lets layout params of its type be generated.
    View root = inflater.inflate(R.layout.activity_multi_history, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      // The view is attached before bind runs, so it stays attached if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultiHistoryBinding bind(@NonNull View rootView) {
    // Set to each id just before its lookup, so after a break it still holds the id whose lookup
    // returned null.
    int id;
    // A labeled block: any break skips the return and falls through to the throw after the block.
    missingId: {
      id = R.id.toolbar;
      // The lookup's generic result is cast to the declared local type, so a view found under this
      // id but of another class throws ClassCastException instead of the missing-id message.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.rgPeriod;
      RadioGroup rgPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rgPeriod == null) {
        break missingId;
      }

      id = R.id.rbToday;
      RadioButton rbToday = ViewBindings.findChildViewById(rootView, id);
      if (rbToday == null) {
        break missingId;
      }

      id = R.id.rbWeek;
      RadioButton rbWeek = ViewBindings.findChildViewById(rootView, id);
      if (rbWeek == null) {
        break missingId;
      }

      id = R.id.rbPeriod;
      RadioButton rbPeriod = ViewBindings.findChildViewById(rootView, id);
      if (rbPeriod == null) {
        break missingId;
      }

      id = R.id.tvPeriodLabel;
      TextView tvPeriodLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriodLabel == null) {
        break missingId;
      }

      id = R.id.tvPeriod;
      TextView tvPeriod = ViewBindings.findChildViewById(rootView, id);
      if (tvPeriod == null) {
        break missingId;
      }

      id = R.id.layoutSummary;
      LinearLayout layoutSummary = ViewBindings.findChildViewById(rootView, id);
      // Lookups stop at the first null. If both layoutSummary and rvHistory are absent, only
      // layoutSummary is reported, because it is checked first.
      if (layoutSummary == null) {
        break missingId;
      }

      id = R.id.tvStartBalanceLabel;
      TextView tvStartBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvStartBalance;
      TextView tvStartBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvStartBalance == null) {
        break missingId;
      }

      id = R.id.tvDebitLabel;
      TextView tvDebitLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDebitLabel == null) {
        break missingId;
      }

      id = R.id.tvDebit;
      TextView tvDebit = ViewBindings.findChildViewById(rootView, id);
      if (tvDebit == null) {
        break missingId;
      }

      id = R.id.tvCreditLabel;
      TextView tvCreditLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCreditLabel == null) {
        break missingId;
      }

      id = R.id.tvCredit;
      TextView tvCredit = ViewBindings.findChildViewById(rootView, id);
      if (tvCredit == null) {
        break missingId;
      }

      id = R.id.tvEndBalanceLabel;
      TextView tvEndBalanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBalanceLabel == null) {
        break missingId;
      }

      id = R.id.tvEndBalance;
      TextView tvEndBalance = ViewBindings.findChildViewById(rootView, id);
      if (tvEndBalance == null) {
        break missingId;
      }

      id = R.id.btnCreateStatement;
      Button btnCreateStatement = ViewBindings.findChildViewById(rootView, id);
      if (btnCreateStatement == null) {
        break missingId;
      }

      id = R.id.btnShare;
      Button btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.tvEmptyTitle;
      TextView tvEmptyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyTitle == null) {
        break missingId;
      }

      id = R.id.tvEmptySubtitle;
      TextView tvEmptySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptySubtitle == null) {
        break missingId;
      }

      // The root is cast only after all 22 lookups succeed. A root of another class throws
      // ClassCastException here, even though every child was found.
      return new ActivityMultiHistoryBinding((LinearLayout) rootView, toolbar, rgPeriod, rbToday,
          rbWeek, rbPeriod, tvPeriodLabel, tvPeriod, layoutSummary, tvStartBalanceLabel,
          tvStartBalance, tvDebitLabel, tvDebit, tvCreditLabel, tvCredit, tvEndBalanceLabel,
          tvEndBalance, btnCreateStatement, btnShare, rvHistory, layoutEmpty, tvEmptyTitle,
          tvEmptySubtitle);
    }
    // getResourceName returns the full package:type/entry form, so if rvHistory is the first
    // missing view, the message ends in ":id/rvHistory".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
