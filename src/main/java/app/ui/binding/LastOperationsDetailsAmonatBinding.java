/*
 * Binds the operation details screen: the toolbar, a swipe-to-refresh container, a header logo and
 * title, the sum, sender mnemonic and status labels, a details container and three action labels.
 * inflate creates the tree from R.layout.last_operations_details_amonat and passes it to bind.
 * bind resolves all eleven children in order and builds the object only when every one was found.
 * getRoot returns the outer LinearLayout.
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
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.last_operations_details_amonat, the operation details screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class LastOperationsDetailsAmonatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the androidx.appcompat Toolbar, not the platform android.widget.Toolbar. Those are
   * different classes, so the layout must use the appcompat one.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final TextView sumText;

  @NonNull
  public final TextView senderMnemonic;

  @NonNull
  public final TextView statusText;

  /**
   * A LinearLayout container looked up by id; it is not the root view.
   */
  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final TextView tvCreatePayment;

  @NonNull
  public final TextView tvCreatePaymentTemplate;

  @NonNull
  public final TextView tvPaymentReceipt;

  /**
   * Private; bind passes views here only after each one has passed its null check, so every field
   * is non-null afterwards.
   */
  private LastOperationsDetailsAmonatBinding(@NonNull LinearLayout rootView,
      @NonNull Toolbar toolbar, @NonNull SwipeRefreshLayout swipeRefresh, @NonNull ImageView logo,
      @NonNull TextView headerTitle, @NonNull TextView sumText, @NonNull TextView senderMnemonic,
      @NonNull TextView statusText, @NonNull LinearLayout detailsContainer,
      @NonNull TextView tvCreatePayment, @NonNull TextView tvCreatePaymentTemplate,
      @NonNull TextView tvPaymentReceipt) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.logo = logo;
    this.headerTitle = headerTitle;
    this.sumText = sumText;
    this.senderMnemonic = senderMnemonic;
    this.statusText = statusText;
    this.detailsContainer = detailsContainer;
    this.tvCreatePayment = tvCreatePayment;
    this.tvCreatePaymentTemplate = tvCreatePaymentTemplate;
    this.tvPaymentReceipt = tvPaymentReceipt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastOperationsDetailsAmonatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastOperationsDetailsAmonatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params while the tree stays unattached. Attaching
    // follows only on request, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.last_operations_details_amonat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastOperationsDetailsAmonatBinding bind(@NonNull View rootView) {
    // After a break, id holds the last id that was set, which is the id of the view not found. The
    // lookups after that point are never run.
    int id;
    missingId: {
      id = R.id.toolbar;
      // The generic lookup is cast to the appcompat Toolbar on assignment. A platform Toolbar
      // under this id would throw ClassCastException here.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      // A SwipeRefreshLayout is required under this id; a view of any other class fails the cast
      // on assignment.
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.sumText;
      TextView sumText = ViewBindings.findChildViewById(rootView, id);
      if (sumText == null) {
        break missingId;
      }

      id = R.id.senderMnemonic;
      TextView senderMnemonic = ViewBindings.findChildViewById(rootView, id);
      if (senderMnemonic == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.detailsContainer;
      // The assignment casts to LinearLayout, so a container of another class under this id throws
      // ClassCastException.
      LinearLayout detailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailsContainer == null) {
        break missingId;
      }

      id = R.id.tvCreatePayment;
      TextView tvCreatePayment = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePayment == null) {
        break missingId;
      }

      id = R.id.tvCreatePaymentTemplate;
      TextView tvCreatePaymentTemplate = ViewBindings.findChildViewById(rootView, id);
      if (tvCreatePaymentTemplate == null) {
        break missingId;
      }

      id = R.id.tvPaymentReceipt;
      TextView tvPaymentReceipt = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentReceipt == null) {
        break missingId;
      }

      // The screen root must be a LinearLayout, or this cast throws ClassCastException after all
      // eleven lookups have succeeded.
      return new LastOperationsDetailsAmonatBinding((LinearLayout) rootView, toolbar, swipeRefresh,
          logo, headerTitle, sumText, senderMnemonic, statusText, detailsContainer, tvCreatePayment,
          tvCreatePaymentTemplate, tvPaymentReceipt);
    }
    // Example: if statusText is missing, id holds R.id.statusText and the message ends with a name
    // of the form package:id/statusText. detailsContainer and the later views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
