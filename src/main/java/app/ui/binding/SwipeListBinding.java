/*
 * Holds typed references to the views of the swipe_list layout, whose root is a
 * SwipeRefreshLayout, plus a nested binding for an included layout. inflate creates the tree and
 * calls bind. bind looks up twelve IDs in a fixed order and hands the included view to
 * IncludedLayoutBinding.bind. It throws a NullPointerException naming the first ID that is absent.
 * The root is not looked up but cast directly, and the same object is stored as both root and
 * refreshLayout. Every field is final and set once.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class SwipeListBinding implements ViewBinding {
    /**
     * Same object as refreshLayout; getRoot returns it with the SwipeRefreshLayout type.
     */
    @androidx.annotation.NonNull
    private final SwipeRefreshLayout root;

    @androidx.annotation.NonNull
    public final ConstraintLayout headerLayout;

    @androidx.annotation.NonNull
    public final ImageView firstIcon;

    @androidx.annotation.NonNull
    public final ImageView secondIcon;

    @androidx.annotation.NonNull
    public final ImageView thirdIcon;

    @androidx.annotation.NonNull
    public final ConstraintLayout footerLayout;

    /**
     * Bound from R.id.details_layout.
     */
    @androidx.annotation.NonNull
    public final LinearLayout detailsLayout;

    @androidx.annotation.NonNull
    public final LinearLayout actionsLayout;

    /**
     * Bound from R.id.swipe_item_list.
     */
    @androidx.annotation.NonNull
    public final RecyclerView itemList;

    /**
     * Not a child view: bind sets it to rootView itself, so it is identical to the private root.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshLayout;

    /**
     * Built by IncludedLayoutBinding.bind from the view with R.id.included_content, so that
     * layout's children are reached through this object, not through this class's fields.
     */
    @androidx.annotation.NonNull
    public final IncludedLayoutBinding contentBinding;

    @androidx.annotation.NonNull
    public final TextView titleText;

    @androidx.annotation.NonNull
    public final TextView subtitleText;

    @androidx.annotation.NonNull
    public final TextView footerText;

    /**
     * Takes the root and refreshLayout as separate parameters, though bind passes the same view
     * for both.
     */
    private SwipeListBinding(@androidx.annotation.NonNull SwipeRefreshLayout root,
                             @androidx.annotation.NonNull ConstraintLayout headerLayout,
                             @androidx.annotation.NonNull ImageView firstIcon,
                             @androidx.annotation.NonNull ImageView secondIcon,
                             @androidx.annotation.NonNull ImageView thirdIcon,
                             @androidx.annotation.NonNull ConstraintLayout footerLayout,
                             @androidx.annotation.NonNull LinearLayout detailsLayout,
                             @androidx.annotation.NonNull LinearLayout actionsLayout,
                             @androidx.annotation.NonNull RecyclerView itemList,
                             @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout,
                             @androidx.annotation.NonNull IncludedLayoutBinding contentBinding,
                             @androidx.annotation.NonNull TextView titleText,
                             @androidx.annotation.NonNull TextView subtitleText,
                             @androidx.annotation.NonNull TextView footerText) {
        this.root = root;
        this.headerLayout = headerLayout;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.footerLayout = footerLayout;
        this.detailsLayout = detailsLayout;
        this.actionsLayout = actionsLayout;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.contentBinding = contentBinding;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @Override
    @androidx.annotation.NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }

    @androidx.annotation.NonNull
    public static SwipeListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Returns a root that is not attached and has no parent-derived LayoutParams.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static SwipeListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
                                           @androidx.annotation.Nullable ViewGroup parent,
                                           boolean attachToParent) {
        // attachToRoot false ensures bind receives the SwipeRefreshLayout rather than the parent
        // it would otherwise be attached to.
        View root = inflater.inflate(R.layout.swipe_list, parent, false);
        // parent must be non-null when attaching, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static SwipeListBinding bind(@androidx.annotation.NonNull View rootView) {
        // id is reused so each error message names the lookup that failed; lookups run in a fixed
        // order and the first failure ends bind.
        int id;
        id = R.id.header_layout;
        // findChildViewById searches only beneath rootView and returns null when no view matches.
        ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.first_icon;
        ImageView firstIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (firstIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.second_icon;
        ImageView secondIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (secondIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.third_icon;
        ImageView thirdIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (thirdIcon == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.footer_layout;
        ConstraintLayout footerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.details_layout;
        LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (detailsLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.actions_layout;
        LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Only R.id.swipe_item_list is matched, so a RecyclerView with any other ID in the layout
        // is not bound.
        id = R.id.swipe_item_list;
        RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (itemList == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // The root is cast, not looked up, because findChildViewById never returns rootView
        // itself. A root that is not a SwipeRefreshLayout throws ClassCastException here, after
        // the first eight children were found and before the rest are looked up.
        SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
        id = R.id.included_content;
        // Kept as a plain View; it is not cast here but passed whole to
        // IncludedLayoutBinding.bind.
        View includedView = ViewBindings.findChildViewById(rootView, id);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // Nothing here catches an exception from IncludedLayoutBinding.bind, so any exception it
        // throws leaves this bind, and the three text lookups after it do not run.
        IncludedLayoutBinding contentBinding = IncludedLayoutBinding.bind(includedView);
        id = R.id.swipe_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.swipe_subtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        id = R.id.footer_text;
        // Last lookup; when it succeeds, every required child and the included binding have been
        // resolved.
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        // refreshLayout fills both the root and the refreshLayout parameters.
        return new SwipeListBinding(refreshLayout,
                headerLayout,
                firstIcon,
                secondIcon,
                thirdIcon,
                footerLayout,
                detailsLayout,
                actionsLayout,
                itemList,
                refreshLayout,
                contentBinding,
                titleText,
                subtitleText,
                footerText);
    }
}
