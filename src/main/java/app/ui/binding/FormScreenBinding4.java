/*
 * Binds the children of the form_screen4 layout to typed final fields, so callers reach each
 * widget without repeated lookups. Callers either use inflate, which inflates the layout and
 * passes its root to bind, or call bind directly on a view already inflated from that layout. bind
 * resolves every required child in a fixed order and constructs the object only when all of them
 * are present; otherwise it throws, naming the first child it could not find. Once built, the
 * object holds only final references and no other state, and the included header is exposed as its
 * own nested ToolbarBinding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

public final class FormScreenBinding4 implements androidx.viewbinding.ViewBinding {

    /**
     * Private and exposed only through getRoot, as the ViewBinding contract expects; it is the
     * view passed to bind, cast to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final ProgressBar firstProgress;

    /**
     * Resolved from R.id.caption_text rather than from an id matching the field name.
     */
    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView emptyText;

    /**
     * Holds a nested binding rather than a view: bind wraps the included_header child with
     * ToolbarBinding.bind, so its children are reached through this object's own fields.
     */
    @NonNull
    public final ToolbarBinding includedHeader;

    @NonNull
    public final NonScrollListView itemList;

    @NonNull
    public final SwipeRefreshLayout refreshLayout;

    @NonNull
    public final AppCompatButton thirdButton;

    @NonNull
    public final ProgressBar thirdProgress;

    @NonNull
    public final TextView titleText;

    /**
     * Resolved from R.id.first_list.
     */
    @NonNull
    public final NonScrollListView firstList;

    @NonNull
    public final AppCompatButton fourthButton;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final ProgressBar secondProgress;

    /**
     * Resolved from R.id.main_list, not from an id matching the field name.
     */
    @NonNull
    public final NonScrollListView secondList;

    /**
     * Private, so instances come only from bind after every lookup has succeeded. The parameter
     * order differs from the lookup order in bind, so match arguments by name when adding or
     * removing a view.
     */
    private FormScreenBinding4(
            @NonNull ConstraintLayout rootView,
            @NonNull AppCompatButton firstButton,
            @NonNull ProgressBar firstProgress,
            @NonNull TextView subtitleText,
            @NonNull TextView emptyText,
            @NonNull ToolbarBinding includedHeader,
            @NonNull NonScrollListView itemList,
            @NonNull SwipeRefreshLayout refreshLayout,
            @NonNull AppCompatButton thirdButton,
            @NonNull ProgressBar thirdProgress,
            @NonNull TextView titleText,
            @NonNull NonScrollListView firstList,
            @NonNull AppCompatButton fourthButton,
            @NonNull AppCompatButton secondButton,
            @NonNull ProgressBar secondProgress,
            @NonNull NonScrollListView secondList
    ) {
        // The root is stored under a different field name than the parameter and stays private.
        rootLayout = rootView;
        this.firstButton = firstButton;
        this.firstProgress = firstProgress;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.includedHeader = includedHeader;
        this.itemList = itemList;
        this.refreshLayout = refreshLayout;
        this.thirdButton = thirdButton;
        this.thirdProgress = thirdProgress;
        this.titleText = titleText;
        this.firstList = firstList;
        this.fourthButton = fourthButton;
        this.secondButton = secondButton;
        this.secondProgress = secondProgress;
        this.secondList = secondList;
    }

    /**
     * Returns the view given to bind; through inflate, this is the freshly inflated form_screen4
     * root.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    /**
     * Each lookup sits inside the previous null check, so the first missing child ends the search.
     * id is reassigned before every lookup, so on failure it still holds the id that was not
     * found, and the throw below can name it. Example: if first_button through refresh_layout all
     * resolve but included_header does not, control falls through with id equal to
     * R.id.included_header.
     */
    @NonNull
    public static FormScreenBinding4 bind(@NonNull View view) {
        int id = R.id.first_button;
        // findChildViewById searches below view and returns null when no descendant has the id.
        // The cast throws ClassCastException if the layout puts a different widget type under that
        // id.
        AppCompatButton firstButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (firstButton != null) {
            id = R.id.second_button;
            AppCompatButton secondButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
            if (secondButton != null) {
                id = R.id.third_button;
                AppCompatButton thirdButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                if (thirdButton != null) {
                    id = R.id.fourth_button;
                    AppCompatButton fourthButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
                    if (fourthButton != null) {
                        id = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                        if (titleText != null) {
                            id = R.id.caption_text;
                            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (subtitleText != null) {
                                id = R.id.item_list;
                                NonScrollListView itemList = (NonScrollListView) ViewBindings.findChildViewById(view, id);
                                if (itemList != null) {
                                    id = R.id.empty_text;
                                    TextView emptyText = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (emptyText != null) {
                                        id = R.id.first_progress;
                                        ProgressBar firstProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                        if (firstProgress != null) {
                                            id = R.id.second_progress;
                                            ProgressBar secondProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                            if (secondProgress != null) {
                                                id = R.id.third_progress;
                                                ProgressBar thirdProgress = (ProgressBar) ViewBindings.findChildViewById(view, id);
                                                if (thirdProgress != null) {
                                                    id = R.id.refresh_layout;
                                                    SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) ViewBindings.findChildViewById(view, id);
                                                    if (refreshLayout != null) {
                                                        id = R.id.included_header;
                                                        // Looked up as a plain View because only the
                                                        // ToolbarBinding built from it is stored, not the
                                                        // view itself.
                                                        View includedHeader = ViewBindings.findChildViewById(view, id);
                                                        if (includedHeader != null) {
                                                            ToolbarBinding toolbarBinding = ToolbarBinding.bind(includedHeader);
                                                            id = R.id.first_list;
                                                            NonScrollListView firstList = (NonScrollListView) ViewBindings.findChildViewById(view, id);
                                                            if (firstList != null) {
                                                                id = R.id.main_list;
                                                                NonScrollListView secondList = (NonScrollListView) ViewBindings.findChildViewById(view, id);
                                                                if (secondList != null) {
                                                                    // Reached only after all fifteen lookups return
                                                                    // non-null. Casting view to ConstraintLayout
                                                                    // requires the layout root to be of that type.
                                                                    return new FormScreenBinding4(
                                                                            (ConstraintLayout) view,
                                                                            firstButton,
                                                                            firstProgress,
                                                                            subtitleText,
                                                                            emptyText,
                                                                            toolbarBinding,
                                                                            itemList,
                                                                            refreshLayout,
                                                                            thirdButton,
                                                                            thirdProgress,
                                                                            titleText,
                                                                            firstList,
                                                                            fourthButton,
                                                                            secondButton,
                                                                            secondProgress,
                                                                            secondList
                                                                    );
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
        // Reached whenever any lookup above returned null. getResourceName turns the numeric id
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Form with no parent: the root gets no LayoutParams from a parent and is not attached
     * anywhere.
     */
    @NonNull
    public static FormScreenBinding4 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormScreenBinding4 inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is passed as false even when attaching, so inflate returns the new layout
        // root rather than parent. parent is still passed so that the root receives LayoutParams
        // generated by it.
        View view = inflater.inflate(R.layout.form_screen4, parent, false);
        // Attachment is done by hand after inflation, so parent must be non-null whenever
        // attachToParent is true.
        if (attachToParent) {
            parent.addView(view);
        }
        // Binding runs on the inflated root, not on parent, so lookups cover only this layout's
        // subtree.
        return bind(view);
    }
}
