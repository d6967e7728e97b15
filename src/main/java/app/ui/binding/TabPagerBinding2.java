/*
 * Binds the tab_pager2 layout: a RelativeLayout root with a ViewPager, a TabLayout, an included
 * toolbar, a LinearLayout container and title and subtitle text views. bind resolves the six
 * children in field order, failing fast with the missing resource id, and wraps the toolbar view
 * in its own ToolbarBinding. Nothing in this class links the tabs to the pager. inflate builds the
 * tree and ends in bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import tj.itservice.banking.R;


public final class TabPagerBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ViewPager pager;
    @NonNull
    public final TabLayout tabs;
    /**
     * Nested binding for the included toolbar; its views are reached through this object rather
     * than as direct fields.
     */
    @NonNull
    public final ToolbarBinding includedToolbar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

    private TabPagerBinding2(
            @NonNull RelativeLayout root,
            @NonNull ViewPager pager,
            @NonNull TabLayout tabs,
            @NonNull ToolbarBinding includedToolbar,
            @NonNull LinearLayout container,
            @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.root = root;
        this.pager = pager;
        this.tabs = tabs;
        this.includedToolbar = includedToolbar;
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static TabPagerBinding2 bind(@NonNull View rootView) {
        int pagerId = R.id.tab_pager_pager;
        ViewPager pager = ViewBindings.findChildViewById(rootView, pagerId);
        if (pager == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(pagerId));
        }
        int tabsId = R.id.tab_pager_tabs;
        TabLayout tabs = ViewBindings.findChildViewById(rootView, tabsId);
        if (tabs == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(tabsId));
        }
        int toolbarId = R.id.tab_pager_toolbar;
        // Read as a plain View and handed to ToolbarBinding.bind, so only its presence is checked
        // at this point.
        View toolbarRoot = ViewBindings.findChildViewById(rootView, toolbarId);
        if (toolbarRoot == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(toolbarId));
        }
        // The nested bind runs before the container, title and subtitle checks, so an exception
        // from it surfaces even if later views are also missing.
        ToolbarBinding includedToolbar = ToolbarBinding.bind(toolbarRoot);
        int containerId = R.id.tab_pager_container;
        // Unlike the row bindings, container here is a separate child found by id, not the root
        // itself.
        LinearLayout container = ViewBindings.findChildViewById(rootView, containerId);
        if (container == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(containerId));
        }
        int titleId = R.id.tab_pager_title;
        TextView titleView = ViewBindings.findChildViewById(rootView, titleId);
        if (titleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(titleId));
        }
        int subtitleId = R.id.tab_pager_subtitle;
        TextView subtitleView = ViewBindings.findChildViewById(rootView, subtitleId);
        if (subtitleView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(subtitleId));
        }
        // The root cast comes last, after all six lookups succeed, so a wrong root type is
        // reported only when every child is present.
        return new TabPagerBinding2((RelativeLayout) rootView, pager, tabs, includedToolbar, container, titleView, subtitleView);
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TabPagerBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false keeps attachment under the attachToParent flag while parent still
        // supplies layout params; a true flag requires a non-null parent.
        View root = inflater.inflate(R.layout.tab_pager2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
