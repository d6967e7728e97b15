/*
 * Holds typed references into the main_activity layout, whose root is a DrawerLayout with a
 * content RelativeLayout, a fragment container, a bottom navigation bar, a card and an included
 * toolbar found beneath it. bind looks up each child by id in a fixed order and throws a
 * NullPointerException with the resource name of the first one missing. The inflate overloads
 * inflate detached and route through bind. The root DrawerLayout is stored both as the private
 * root and as the public drawerLayout field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import tj.itservice.banking.R;


public final class MainActivityBinding implements ViewBinding {
    @NonNull
    private final DrawerLayout root;

    @NonNull
    public final RelativeLayout contentLayout;

    /**
     * Same instance as root, obtained by casting the view passed to bind.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final BottomNavigationView bottomNavigation;

    @NonNull
    public final CardView cardView;

    /**
     * Nested binding created by ToolbarBinding.bind from the view with id toolbar.
     */
    @NonNull
    public final ToolbarBinding included;

    private MainActivityBinding(
            @NonNull DrawerLayout root,
            @NonNull RelativeLayout contentLayout,
            @NonNull DrawerLayout drawerLayout,
            @NonNull FrameLayout fragmentContainer,
            @NonNull BottomNavigationView bottomNavigation,
            @NonNull CardView cardView,
            @NonNull ToolbarBinding included
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.drawerLayout = drawerLayout;
        this.fragmentContainer = fragmentContainer;
        this.bottomNavigation = bottomNavigation;
        this.cardView = cardView;
        this.included = included;
    }

    /**
     * Lookups run in a fixed order, so when several views are missing only content_layout, the
     * earliest, is reported. The DrawerLayout cast sits between lookups, so a root of the wrong
     * type is detected only after content_layout has been found.
     */
    @NonNull
    public static MainActivityBinding bind(@NonNull View rootView) {
        int id = R.id.content_layout;
        RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root itself is cast rather than searched for, because the id lookups here only
        // search beneath rootView.
        DrawerLayout drawerLayout = (DrawerLayout) rootView;

        // Unlike the other ids in this file, this one is camel case; the name must match the id
        // declared in the layout exactly.
        id = R.id.fragmentContainer;
        FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
        if (fragmentContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.bottom_navigation;
        BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
        if (bottomNavigation == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.main_card_view;
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.toolbar;
        View includedView = ViewBindings.findChildViewById(rootView, id);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ToolbarBinding included = ToolbarBinding.bind(includedView);

        // drawerLayout fills both the root argument and the public drawerLayout argument.
        return new MainActivityBinding(
                drawerLayout,
                contentLayout,
                drawerLayout,
                fragmentContainer,
                bottomNavigation,
                cardView,
                included
        );
    }

    @NonNull
    public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout parameters from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // attachToRoot is always false at inflation, so the returned view is the DrawerLayout root
        // itself, which bind then casts.
        View root = inflater.inflate(R.layout.main_activity, parent, false);
        // A true attachToRoot requires a non-null parent, since addView is called on it directly.
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    @Override
    public DrawerLayout getRoot() {
        return root;
    }
}
