/*
 * Gives typed access to the scrollable_content layout, whose RelativeLayout root holds two cards,
 * three titles, a row layout, a list, a recycler, a nested and a horizontal scroll container and a
 * closing text. bind casts the root first and then checks eleven child ids in a fixed order,
 * throwing with the name of the first missing one. The root view is exposed twice: once privately
 * through getRoot and once as the public contentLayout field. inflate and inflateWithParent build
 * the view from its layout resource and pass the new root straight to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

/**
 * Built only by bind; all thirteen fields are final, so the references stay fixed for the life of
 * the binding.
 */
public final class ScrollableContentBinding implements ViewBinding {
    /**
     * The view bind was given, and the view each child lookup searched.
     */
    @androidx.annotation.NonNull
    private final RelativeLayout root;

    /**
     * The same object as root, since bind passes the cast root for both constructor arguments;
     * changes made through either reference affect the one view.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;

    @androidx.annotation.NonNull
    public final CardView firstCard;

    @androidx.annotation.NonNull
    public final TextView firstTitle;

    @androidx.annotation.NonNull
    public final TextView secondTitle;

    @androidx.annotation.NonNull
    public final TextView thirdTitle;

    @androidx.annotation.NonNull
    public final CardView secondCard;

    @androidx.annotation.NonNull
    public final LinearLayout rowLayout;

    /**
     * Holds the view found under content_list, cast to NonScrollListView; bind fails with
     * ClassCastException if the view there is of another type.
     */
    @androidx.annotation.NonNull
    public final NonScrollListView nonScrollList;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Holds the view found under content_nested_scroll, a child of the root. bind does not check
     * where it sits relative to the other children.
     */
    @androidx.annotation.NonNull
    public final NestedScrollView nestedScroll;

    @androidx.annotation.NonNull
    public final HorizontalScrollView horizontalScroll;

    @androidx.annotation.NonNull
    public final TextView lastText;

    /**
     * Thirteen arguments in field order; root and contentLayout receive the same value from bind.
     */
    private ScrollableContentBinding(
        @androidx.annotation.NonNull RelativeLayout root,
        @androidx.annotation.NonNull RelativeLayout contentLayout,
        @androidx.annotation.NonNull CardView firstCard,
        @androidx.annotation.NonNull TextView firstTitle,
        @androidx.annotation.NonNull TextView secondTitle,
        @androidx.annotation.NonNull TextView thirdTitle,
        @androidx.annotation.NonNull CardView secondCard,
        @androidx.annotation.NonNull LinearLayout rowLayout,
        @androidx.annotation.NonNull NonScrollListView nonScrollList,
        @androidx.annotation.NonNull RecyclerView recyclerView,
        @androidx.annotation.NonNull NestedScrollView nestedScroll,
        @androidx.annotation.NonNull HorizontalScrollView horizontalScroll,
        @androidx.annotation.NonNull TextView lastText
    ) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.firstCard = firstCard;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
        this.thirdTitle = thirdTitle;
        this.secondCard = secondCard;
        this.rowLayout = rowLayout;
        this.nonScrollList = nonScrollList;
        this.recyclerView = recyclerView;
        this.nestedScroll = nestedScroll;
        this.horizontalScroll = horizontalScroll;
        this.lastText = lastText;
    }

    @Override
    @androidx.annotation.NonNull
    public RelativeLayout getRoot() {
        // Returns the RelativeLayout that bind received, so callers get the concrete layout type
        // without a cast.
        return root;
    }

    @androidx.annotation.NonNull
    public static ScrollableContentBinding bind(@androidx.annotation.NonNull View view) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout raises
        // ClassCastException at once instead of the missing-view error below.
        RelativeLayout contentLayout = (RelativeLayout) view;
        // id tracks the current lookup. If content_row_layout returns null, the checks after it
        // never run and id still holds content_row_layout when the exception is built.
        int id = R.id.content_first_card;
        CardView firstCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (firstCard != null) {
            id = R.id.content_first_title;
            TextView firstTitle = (TextView) ViewBindings.findChildViewById(view, id);
            if (firstTitle != null) {
                id = R.id.content_second_title;
                TextView secondTitle = (TextView) ViewBindings.findChildViewById(view, id);
                if (secondTitle != null) {
                    id = R.id.content_third_title;
                    TextView thirdTitle = (TextView) ViewBindings.findChildViewById(view, id);
                    if (thirdTitle != null) {
                        id = R.id.content_second_card;
                        CardView secondCard = (CardView) ViewBindings.findChildViewById(view, id);
                        if (secondCard != null) {
                            id = R.id.content_row_layout;
                            LinearLayout rowLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                            if (rowLayout != null) {
                                id = R.id.content_list;
                                // Each found view is cast to its declared type; the nesting makes
                                // the cast run only when the lookup returned non-null.
                                NonScrollListView nonScrollList = (NonScrollListView) ViewBindings.findChildViewById(view, id);
                                if (nonScrollList != null) {
                                    id = R.id.content_recycler;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                                    if (recyclerView != null) {
                                        id = R.id.content_nested_scroll;
                                        NestedScrollView nestedScroll = (NestedScrollView) ViewBindings.findChildViewById(view, id);
                                        if (nestedScroll != null) {
                                            id = R.id.content_horizontal_scroll;
                                            HorizontalScrollView horizontalScroll = (HorizontalScrollView) ViewBindings.findChildViewById(view, id);
                                            if (horizontalScroll != null) {
                                                id = R.id.content_last_text;
                                                TextView lastText = (TextView) ViewBindings.findChildViewById(view, id);
                                                if (lastText != null) {
                                                    // Reached only when all eleven lookups returned
                                                    // non-null. contentLayout is passed twice, filling
                                                    // both root and the public field.
                                                    return new ScrollableContentBinding(contentLayout, contentLayout, firstCard, firstTitle, secondTitle, thirdTitle, secondCard, rowLayout, nonScrollList, recyclerView, nestedScroll, horizontalScroll, lastText);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the last id tried, which is the
        // first one that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ScrollableContentBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Uses no parent and no attach, so the result is a standalone view tree whose root has no
        // container layout params.
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ScrollableContentBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach because it would then return the parent instead of the
        // layout's root; the addView below attaches by hand when asked, and bind still gets the
        // real root.
        View root = inflater.inflate(R.layout.scrollable_content, parent, false);
        if (attachToParent) {
            // Assumes a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }
}
