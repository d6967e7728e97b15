/*
 * Gives typed, final references to the sixteen views of the Visa alias settings layout so callers
 * need no repeated lookups. Both inflate overloads inflate the layout and pass its root to bind.
 * bind finds every required child by id, stops at the first one that is absent, casts the root to
 * LinearLayout and builds the instance through the private constructor. Callers read the public
 * fields directly, and the root comes back from getRoot. A layout whose root is not a LinearLayout
 * makes that cast throw ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.EditTextAmonat;

/**
 * Binding for R.layout.visa_alias_settings, the Visa alias settings screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class VisaAliasSettingsBinding implements ViewBinding {
  /**
   * The same object bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDescription;

  /**
   * Typed as the app's EditTextAmonat, so the view at this id must be that class or a subclass of
   * it.
   */
  @NonNull
  public final EditTextAmonat phoneInput;

  @NonNull
  public final TextView walletPickerTitle;

  @NonNull
  public final ConstraintLayout clWallet;

  @NonNull
  public final ImageView ivCardIcon;

  @NonNull
  public final TextView tvCardName;

  @NonNull
  public final TextView tvCardSubtitle;

  @NonNull
  public final ImageView ivWalletArrow;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final LinearLayout llNoCardsInfo;

  @NonNull
  public final TextView tvNoCardsTitle;

  @NonNull
  public final TextView tvNoCardsHint;

  @NonNull
  public final TextView tvAttention;

  @NonNull
  public final Button btnAddOrNextOrChange;

  @NonNull
  public final Button btnDeactivate;

  /**
   * Private, so only bind builds instances, and bind has checked every view for null first.
   */
  private VisaAliasSettingsBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView tvDescription, @NonNull EditTextAmonat phoneInput,
      @NonNull TextView walletPickerTitle, @NonNull ConstraintLayout clWallet,
      @NonNull ImageView ivCardIcon, @NonNull TextView tvCardName,
      @NonNull TextView tvCardSubtitle, @NonNull ImageView ivWalletArrow,
      @NonNull ImageView ivLink, @NonNull LinearLayout llNoCardsInfo,
      @NonNull TextView tvNoCardsTitle, @NonNull TextView tvNoCardsHint,
      @NonNull TextView tvAttention, @NonNull Button btnAddOrNextOrChange,
      @NonNull Button btnDeactivate) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvDescription = tvDescription;
    this.phoneInput = phoneInput;
    this.walletPickerTitle = walletPickerTitle;
    this.clWallet = clWallet;
    this.ivCardIcon = ivCardIcon;
    this.tvCardName = tvCardName;
    this.tvCardSubtitle = tvCardSubtitle;
    this.ivWalletArrow = ivWalletArrow;
    this.ivLink = ivLink;
    this.llNoCardsInfo = llNoCardsInfo;
    this.tvNoCardsTitle = tvNoCardsTitle;
    this.tvNoCardsHint = tvNoCardsHint;
    this.tvAttention = tvAttention;
    this.btnAddOrNextOrChange = btnAddOrNextOrChange;
    this.btnDeactivate = btnDeactivate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VisaAliasSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to resolve against and are
    // dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VisaAliasSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view by hand makes inflate return the layout's own root rather
    // than the parent, which is what bind needs, while the parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.visa_alias_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VisaAliasSettingsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave with id still set to the view it could not
    // find, so the single throw below names it. Only the first missing view is reported: with
    // tvCardName and btnDeactivate both absent, the message names tvCardName.
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.phoneInput;
      // The generic lookup casts to the declared type on assignment, so a view of another class at
      // this id throws ClassCastException before the null check is reached.
      EditTextAmonat phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.walletPickerTitle;
      TextView walletPickerTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletPickerTitle == null) {
        break missingId;
      }

      id = R.id.clWallet;
      ConstraintLayout clWallet = ViewBindings.findChildViewById(rootView, id);
      if (clWallet == null) {
        break missingId;
      }

      id = R.id.ivCardIcon;
      ImageView ivCardIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCardIcon == null) {
        break missingId;
      }

      id = R.id.tvCardName;
      TextView tvCardName = ViewBindings.findChildViewById(rootView, id);
      if (tvCardName == null) {
        break missingId;
      }

      id = R.id.tvCardSubtitle;
      TextView tvCardSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCardSubtitle == null) {
        break missingId;
      }

      id = R.id.ivWalletArrow;
      ImageView ivWalletArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivWalletArrow == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.llNoCardsInfo;
      LinearLayout llNoCardsInfo = ViewBindings.findChildViewById(rootView, id);
      if (llNoCardsInfo == null) {
        break missingId;
      }

      id = R.id.tvNoCardsTitle;
      TextView tvNoCardsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardsTitle == null) {
        break missingId;
      }

      id = R.id.tvNoCardsHint;
      TextView tvNoCardsHint = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCardsHint == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView tvAttention = ViewBindings.findChildViewById(rootView, id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.btnAddOrNextOrChange;
      Button btnAddOrNextOrChange = ViewBindings.findChildViewById(rootView, id);
      if (btnAddOrNextOrChange == null) {
        break missingId;
      }

      id = R.id.btnDeactivate;
      Button btnDeactivate = ViewBindings.findChildViewById(rootView, id);
      if (btnDeactivate == null) {
        break missingId;
      }

      // The arguments must follow the constructor's parameter order. Many share a type (TextView,
      // ImageView, Button), so swapping two of a kind still compiles and binds the wrong view.
      return new VisaAliasSettingsBinding((LinearLayout) rootView, toolbar, tvDescription,
          phoneInput, walletPickerTitle, clWallet, ivCardIcon, tvCardName, tvCardSubtitle,
          ivWalletArrow, ivLink, llNoCardsInfo, tvNoCardsTitle, tvNoCardsHint, tvAttention,
          btnAddOrNextOrChange, btnDeactivate);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces at bind time, never later as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
