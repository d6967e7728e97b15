/*
 * Gives typed access to the views of the deposits layout through final fields that are set once
 * and never change. Both inflate methods build the view tree and pass its root to bind, which can
 * also wrap a tree inflated elsewhere. The private constructor runs only after all eight child
 * views have been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

/**
 * Binding for R.layout.activity_deposit, the deposits screen.
 * bind looks the views up in field order and reports the first missing one by its id.
 */
public final class ActivityDepositBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which narrows ViewBinding's View return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Built from the view found under R.id.toolbar, so the toolbar's own views are looked up inside
   * that subtree.
   */
  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final View backgroundView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final LinearLayout emptyHolder;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ListView ostatokList;

  @NonNull
  public final Button calculatorButton;

  @NonNull
  public final Button openDepositButton;

  private ActivityDepositBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbar,
      @NonNull View backgroundView, @NonNull TextView hintText, @NonNull LinearLayout emptyHolder,
      @NonNull TextView emptyText, @NonNull ListView ostatokList, @NonNull Button calculatorButton,
      @NonNull Button openDepositButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.backgroundView = backgroundView;
    this.hintText = hintText;
    this.emptyHolder = emptyHolder;
    this.emptyText = emptyText;
    this.ostatokList = ostatokList;
    this.calculatorButton = calculatorButton;
    this.openDepositButton = openDepositButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDepositBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return the parent instead of
    // the inflated root that bind needs. Passing parent still gives the root layout parameters
    // suited to it.
    View root = inflater.inflate(R.layout.activity_deposit, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDepositBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still holds the id of the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.toolbar;
      View toolbarView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarView == null) {
        break missingId;
      }
      ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);

      id = R.id.backgroundView;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.emptyHolder;
      LinearLayout emptyHolder = ViewBindings.findChildViewById(rootView, id);
      if (emptyHolder == null) {
        break missingId;
      }

      id = R.id.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.ostatokList;
      ListView ostatokList = ViewBindings.findChildViewById(rootView, id);
      if (ostatokList == null) {
        break missingId;
      }

      id = R.id.calculatorButton;
      Button calculatorButton = ViewBindings.findChildViewById(rootView, id);
      if (calculatorButton == null) {
        break missingId;
      }

      id = R.id.openDepositButton;
      Button openDepositButton = ViewBindings.findChildViewById(rootView, id);
      if (openDepositButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; throws ClassCastException if rootView is
      // not a LinearLayout.
      return new ActivityDepositBinding((LinearLayout) rootView, toolbar, backgroundView, hintText,
          emptyHolder, emptyText, ostatokList, calculatorButton, openDepositButton);
    }
    // Example: with hintText absent, id still holds R.id.hintText, and getResourceName gives a
    // name of the form package:id/hintText for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
