/*
 * Gives typed access to the sixteen child views of the tabbed_page layout, whose root is a
 * CoordinatorLayout. The inflate overloads build the tree from R.layout.tabbed_page and hand its
 * root to bind. bind fetches each child by id in a fixed order, casts it to its field's type, and
 * builds the binding only when every lookup succeeds. The private constructor stores each view in
 * a final field, so callers read the fields directly and never repeat a lookup.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

import tj.itservice.banking.R;

public final class TabbedPageBinding implements ViewBinding {

    /**
     * Cast from the view passed to bind, so bind requires a CoordinatorLayout root. Any other root
     * class fails with a ClassCastException at construction, after all child checks have passed.
     */
    @androidx.annotation.NonNull
    private final CoordinatorLayout rootView;


    /**
     * Looked up by page_title_text, not title_text, so the field name and the layout id differ.
     * The same holds for subtitleText (page_subtitle_text) and contentLayout
     * (page_content_layout).
     */
    @androidx.annotation.NonNull
    public final TextView titleText;


    @androidx.annotation.NonNull
    public final TextView subtitleText;


    @androidx.annotation.NonNull
    public final RelativeLayout headerLayout;


    /**
     * The three Buttons are found by first_button, second_button and third_button in that order,
     * between headerLayout and logoImage in the lookup sequence.
     */
    @androidx.annotation.NonNull
    public final Button firstButton;


    @androidx.annotation.NonNull
    public final Button secondButton;


    @androidx.annotation.NonNull
    public final Button thirdButton;


    @androidx.annotation.NonNull
    public final ImageView logoImage;


    /**
     * listView and expandableList have their own ids and checks. ExpandableListView extends
     * ListView, so a view with id list_view that is an ExpandableListView would still pass this
     * field's cast.
     */
    @androidx.annotation.NonNull
    public final ListView listView;


    @androidx.annotation.NonNull
    public final ExpandableListView expandableList;


    @androidx.annotation.NonNull
    public final AppBarLayout appBar;


    /**
     * A RelativeLayout like headerLayout. The two come from different ids, page_content_layout and
     * header_layout, so they are different views.
     */
    @androidx.annotation.NonNull
    public final RelativeLayout contentLayout;


    @androidx.annotation.NonNull
    public final TabLayout tabLayout;


    /**
     * The androidx appcompat Toolbar, not the platform one. The view carrying the toolbar id must
     * be this class, or the cast in bind throws a ClassCastException.
     */
    @androidx.annotation.NonNull
    public final Toolbar toolbar;


    @androidx.annotation.NonNull
    public final TextView emptyText;


    @androidx.annotation.NonNull
    public final LinearLayout bottomBar;


    /**
     * Last in the lookup order, so it is searched for only after all fifteen other children have
     * been found.
     */
    @androidx.annotation.NonNull
    public final ViewFlipper viewFlipper;

    private TabbedPageBinding(
            @androidx.annotation.NonNull CoordinatorLayout rootView,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText,
            @androidx.annotation.NonNull RelativeLayout headerLayout,
            @androidx.annotation.NonNull Button firstButton,
            @androidx.annotation.NonNull Button secondButton,
            @androidx.annotation.NonNull Button thirdButton,
            @androidx.annotation.NonNull ImageView logoImage,
            @androidx.annotation.NonNull ListView listView,
            @androidx.annotation.NonNull ExpandableListView expandableList,
            @androidx.annotation.NonNull AppBarLayout appBar,
            @androidx.annotation.NonNull RelativeLayout contentLayout,
            @androidx.annotation.NonNull TabLayout tabLayout,
            @androidx.annotation.NonNull Toolbar toolbar,
            @androidx.annotation.NonNull TextView emptyText,
            @androidx.annotation.NonNull LinearLayout bottomBar,
            @androidx.annotation.NonNull ViewFlipper viewFlipper) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.headerLayout = headerLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.logoImage = logoImage;
        this.listView = listView;
        this.expandableList = expandableList;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.emptyText = emptyText;
        this.bottomBar = bottomBar;
        this.viewFlipper = viewFlipper;
    }

    @Override
    @androidx.annotation.NonNull
    public CoordinatorLayout getRoot() {
        // Returns the CoordinatorLayout type, narrower than ViewBinding's View return type, so
        // callers need no cast.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static TabbedPageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any parent's
        // LayoutParams, and the root stays unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TabbedPageBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                             @androidx.annotation.Nullable android.view.ViewGroup parent,
                                             boolean attachToParent) {
        // The inflater gets the parent but never attaches the root. When attachToParent is true,
        // addView below does it, which requires parent to be non-null.
        android.view.View root = inflater.inflate(R.layout.tabbed_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so a missing child throws only once the root is already
        // in the parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static TabbedPageBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // Each lookup assigns id first, so when a lookup returns null, the throw after the nested
        // ifs reports exactly that id. For example, with logo_image absent, the six earlier
        // lookups succeed, id holds R.id.logo_image, and the message names it.
        int id = R.id.page_title_text;
        // findChildViewById searches the root's descendants, not the root itself, and returns null
        // when none has the id. A found view of the wrong class instead fails the cast with a
        // ClassCastException.
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.page_subtitle_text;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText != null) {
                id = R.id.header_layout;
                RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                if (headerLayout != null) {
                    id = R.id.first_button;
                    Button firstButton = (Button) ViewBindings.findChildViewById(view, id);
                    if (firstButton != null) {
                        id = R.id.second_button;
                        Button secondButton = (Button) ViewBindings.findChildViewById(view, id);
                        if (secondButton != null) {
                            id = R.id.third_button;
                            Button thirdButton = (Button) ViewBindings.findChildViewById(view, id);
                            if (thirdButton != null) {
                                id = R.id.logo_image;
                                ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (logoImage != null) {
                                    id = R.id.list_view;
                                    ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
                                    if (listView != null) {
                                        id = R.id.expandable_list;
                                        ExpandableListView expandableList = (ExpandableListView) ViewBindings.findChildViewById(view, id);
                                        if (expandableList != null) {
                                            id = R.id.app_bar;
                                            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
                                            if (appBar != null) {
                                                id = R.id.page_content_layout;
                                                RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
                                                if (contentLayout != null) {
                                                    id = R.id.tab_layout;
                                                    TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(view, id);
                                                    if (tabLayout != null) {
                                                        // Uses the shared toolbar id. LinearContentBinding
                                                        // also looks up this id, but there it marks an
                                                        // included layout wrapped in its own binding, not a
                                                        // Toolbar.
                                                        id = R.id.toolbar;
                                                        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
                                                        if (toolbar != null) {
                                                            id = R.id.empty_text;
                                                            TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (emptyText != null) {
                                                                id = R.id.bottom_bar;
                                                                LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (bottomBar != null) {
                                                                    id = R.id.view_flipper;
                                                                    ViewFlipper viewFlipper = (ViewFlipper) ViewBindings.findChildViewById(view, id);
                                                                    if (viewFlipper != null) {
                                                                        // Reached only when all sixteen lookups returned
                                                                        // views. The root cast happens here, so a wrong root
                                                                        // class is detected only after every child check.
                                                                        return new TabbedPageBinding((CoordinatorLayout) view, titleText,
                                                                                subtitleText, headerLayout, firstButton, secondButton,
                                                                                thirdButton, logoImage, listView, expandableList, appBar,
                                                                                contentLayout, tabLayout, toolbar, emptyText, bottomBar,
                                                                                viewFlipper);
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
                        }
                    }
                }
            }
        }
        // id still holds the id of the view that was not found
        throw new NullPointerException("Missing required view with ID: "
                .concat(view.getResources().getResourceName(id)));
    }
}
