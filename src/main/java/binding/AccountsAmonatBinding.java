/*
 * Creates the cards and accounts screen binding: inflate builds the LinearLayout root, and bind
 * resolves nine descendant views before calling the constructor. bind runs every lookup inside the
 * labeled block missingId and assigns id before each search. A break therefore leaves id holding
 * the failed lookup, and control falls to the throw after the block. Only a fully resolved set
 * reaches the constructor, which is why every field can be final and non-null.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.accounts_amonat, the cards and accounts screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class AccountsAmonatBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the inflated or supplied view cast to LinearLayout, so bind
   * requires that root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView cardsLabel;

  @NonNull
  public final RecyclerView cardsList;

  @NonNull
  public final TextView emptyCardsText;

  @NonNull
  public final Button addCardButton;

  @NonNull
  public final TextView accountsLabel;

  @NonNull
  public final RecyclerView accountsList;

  @NonNull
  public final TextView emptyAccountsText;

  /**
   * Arguments arrive in the order bind looks the views up, and each is stored as found, without
   * further checks.
   */
  private AccountsAmonatBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView cardsLabel,
      @NonNull RecyclerView cardsList, @NonNull TextView emptyCardsText,
      @NonNull Button addCardButton, @NonNull TextView accountsLabel,
      @NonNull RecyclerView accountsList, @NonNull TextView emptyAccountsText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.swipeRefresh = swipeRefresh;
    this.cardsLabel = cardsLabel;
    this.cardsList = cardsList;
    this.emptyCardsText = emptyCardsText;
    this.addCardButton = addCardButton;
    this.accountsLabel = accountsLabel;
    this.accountsList = accountsList;
    this.emptyAccountsText = emptyAccountsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountsAmonatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountsAmonatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the parent supply layout params while the
    // inflater still returns the layout root for bind.
    View root = inflater.inflate(R.layout.accounts_amonat, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountsAmonatBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      // findChildViewById searches below rootView and returns null when no view has the id. Its
      // result is cast to the declared type, so a view of another class fails here with
      // ClassCastException.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.cardsLabel;
      TextView cardsLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardsLabel == null) {
        break missingId;
      }

      // If R.id.cardsList is absent, the break happens with id equal to R.id.cardsList, the three
      // views already found are dropped, and the message names cardsList.
      id = R.id.cardsList;
      RecyclerView cardsList = ViewBindings.findChildViewById(rootView, id);
      if (cardsList == null) {
        break missingId;
      }

      id = R.id.emptyCardsText;
      TextView emptyCardsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyCardsText == null) {
        break missingId;
      }

      id = R.id.addCardButton;
      Button addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      id = R.id.accountsLabel;
      TextView accountsLabel = ViewBindings.findChildViewById(rootView, id);
      if (accountsLabel == null) {
        break missingId;
      }

      id = R.id.accountsList;
      RecyclerView accountsList = ViewBindings.findChildViewById(rootView, id);
      if (accountsList == null) {
        break missingId;
      }

      id = R.id.emptyAccountsText;
      TextView emptyAccountsText = ViewBindings.findChildViewById(rootView, id);
      if (emptyAccountsText == null) {
        break missingId;
      }

      return new AccountsAmonatBinding((LinearLayout) rootView, toolbar, swipeRefresh, cardsLabel,
          cardsList, emptyCardsText, addCardButton, accountsLabel, accountsList, emptyAccountsText);
    }
    // Reached only through a break. getResourceName turns the saved id into its full resource name
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
