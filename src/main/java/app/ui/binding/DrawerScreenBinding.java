/*
 * Turns layout R.layout.a4 into typed view references. inflate creates the tree, and bind resolves
 * each required child, delegating one included section to ToolbarBinding.bind. Lookups run in a
 * fixed order, and the first missing id aborts with a NullPointerException naming that id;
 * otherwise the constructor receives every view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import tj.itservice.banking.R;

/**
 * Binds R.layout.a4 with a DrawerLayout root, and drawerLayout is the same object as the root. The
 * toolbar section is exposed as its own binding rather than as a view.
 */
public final class DrawerScreenBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView logoImage;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ToolbarBinding includedBinding;

  /**
   * Typed as plain View, so whatever widget carries id iB is accepted.
   */
  @NonNull
  public final View overlayView;

  private DrawerScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView logoImage, @NonNull FrameLayout frameContainer,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ToolbarBinding includedBinding,
      @NonNull View overlayView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.drawerLayout = drawerLayout;
    this.logoImage = logoImage;
    this.frameContainer = frameContainer;
    this.bottomNavigation = bottomNavigation;
    this.includedBinding = includedBinding;
    this.overlayView = overlayView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; with attachToParent true, parent must be
    // non-null because addView is called on it directly.
    View root = inflater.inflate(R.layout.a4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerScreenBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.q4;
      // This lookup happens before the root is cast to DrawerLayout, so a missing q4 is reported
      // as a missing view even when the root type is also wrong.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // From here on, a root that is not a DrawerLayout throws ClassCastException before the
      // remaining ids Va, Ch, wi, Kp and iB are checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.Va;
      ImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.Ch;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.wi;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.Kp;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // The included view is handed to ToolbarBinding.bind only after it is found, and the field
      // stores the binding that call returns, not the view.
      ToolbarBinding binding_includedBinding = ToolbarBinding.bind(includedBinding);

      id = R.id.iB;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      return new DrawerScreenBinding(drawerLayout, contentLayout, drawerLayout,
          logoImage, frameContainer, bottomNavigation, binding_includedBinding, overlayView);
    }
    // id holds the last value assigned before the break. For example, if q4 and Va were found but
    // Ch is missing, the message names Ch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
