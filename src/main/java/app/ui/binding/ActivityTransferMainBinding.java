/*
 * Gives typed access to the money transfers layout: a toolbar binding, send and receive buttons, a
 * SwipeRefreshLayout, a RecyclerView and a TextView. inflate creates the tree and passes its root
 * to bind. bind resolves the six children in field order and throws on the first one it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_transfer_main, the money transfers screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityTransferMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view found under R.id.toolbarBinding rather than from rootView.
   */
  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final Button btnSendMoney;

  @NonNull
  public final Button btnReceiveMoney;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView lvMoneyTransfer;

  @NonNull
  public final TextView emptyMoneyTransfer;

  private ActivityTransferMainBinding(@NonNull LinearLayout rootView,
      @NonNull ToolbarBinding toolbarBinding, @NonNull Button btnSendMoney,
      @NonNull Button btnReceiveMoney, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull RecyclerView lvMoneyTransfer, @NonNull TextView emptyMoneyTransfer) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.btnSendMoney = btnSendMoney;
    this.btnReceiveMoney = btnReceiveMoney;
    this.swipeRefresh = swipeRefresh;
    this.lvMoneyTransfer = lvMoneyTransfer;
    this.emptyMoneyTransfer = emptyMoneyTransfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransferMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot() in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransferMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root, which bind requires;
    // with attaching, the inflater would return parent.
    View root = inflater.inflate(R.layout.activity_transfer_main, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransferMainBinding bind(@NonNull View rootView) {
    int id;
    // Labelled block: each failed lookup breaks out of it with id still set to that lookup,
    // skipping the constructor and reaching the throw.
    missingId: {
      id = R.id.toolbarBinding;
      View toolbarBindingView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBindingView == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarBindingView);

      id = R.id.btnSendMoney;
      Button btnSendMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnSendMoney == null) {
        break missingId;
      }

      id = R.id.btnReceiveMoney;
      Button btnReceiveMoney = ViewBindings.findChildViewById(rootView, id);
      if (btnReceiveMoney == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.lvMoneyTransfer;
      // The assignment casts the generic result, so a view with this id that is not a RecyclerView
      // throws ClassCastException rather than counting as missing.
      RecyclerView lvMoneyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (lvMoneyTransfer == null) {
        break missingId;
      }

      id = R.id.emptyMoneyTransfer;
      TextView emptyMoneyTransfer = ViewBindings.findChildViewById(rootView, id);
      if (emptyMoneyTransfer == null) {
        break missingId;
      }

      // Only reached with all six views present; the root must be a LinearLayout for this cast.
      return new ActivityTransferMainBinding((LinearLayout) rootView, toolbarBinding, btnSendMoney,
          btnReceiveMoney, swipeRefresh, lvMoneyTransfer, emptyMoneyTransfer);
    }
    // Example: if swipeRefresh is absent, both buttons were found and id is R.id.swipeRefresh. Its
    // resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
