/*
 * Binds the scroll layout: three buttons, a constraint container, two linear layouts, six labels,
 * two divider views and one included layout that is wrapped in its own ToolbarBinding. The
 * factories chain as inflate, inflateAttached, then bind; inflateAttached inflates
 * R.layout.scroll_layout and optionally adds it to a parent. bind looks up each child in a fixed
 * order and breaks out on the first absent one so its resource name can be reported. Otherwise it
 * passes every found view to the private constructor, casting the root to ScrollView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/** Typed binding wrapper for the scroll layout. */
public final class ScrollLayoutBinding implements ViewBinding {
    @NonNull
    private final ScrollView scrollRoot;

    @NonNull
    public final AppCompatButton buttonOne;

    @NonNull
    public final AppCompatButton buttonTwo;

    @NonNull
    public final AppCompatButton buttonThree;

    /**
     * Typed as ConstraintLayout, so bind requires the view at scroll_container_layout to be a
     * ConstraintLayout and throws ClassCastException otherwise.
     */
    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final LinearLayout secondLayout;

    /**
     * A nested binding rather than a view: the included layout's children are reached through this
     * object, built by ToolbarBinding.bind from the view at scroll_included_layout.
     */
    @NonNull
    public final ToolbarBinding includedBinding;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final TextView labelFour;

    @NonNull
    public final TextView labelFive;

    @NonNull
    public final TextView labelSix;

    /**
     * Plain View fields, so any view class is accepted at the divider ids.
     */
    @NonNull
    public final View dividerOne;

    @NonNull
    public final View dividerTwo;

    /**
     * Six TextViews and three AppCompatButtons are passed positionally, so swapping two of the
     * same type in bind compiles and silently crosses the fields.
     */
    private ScrollLayoutBinding(
            @NonNull ScrollView scrollRoot,
            @NonNull AppCompatButton buttonOne,
            @NonNull AppCompatButton buttonTwo,
            @NonNull AppCompatButton buttonThree,
            @NonNull ConstraintLayout containerLayout,
            @NonNull LinearLayout firstLayout,
            @NonNull LinearLayout secondLayout,
            @NonNull ToolbarBinding includedBinding,
            @NonNull TextView labelOne,
            @NonNull TextView labelTwo,
            @NonNull TextView labelThree,
            @NonNull TextView labelFour,
            @NonNull TextView labelFive,
            @NonNull TextView labelSix,
            @NonNull View dividerOne,
            @NonNull View dividerTwo) {
        this.scrollRoot = scrollRoot;
        this.buttonOne = buttonOne;
        this.buttonTwo = buttonTwo;
        this.buttonThree = buttonThree;
        this.containerLayout = containerLayout;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.includedBinding = includedBinding;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return scrollRoot;
    }

    @NonNull
    public static ScrollLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent and false give the caller a detached root without parent-derived layout
        // params.
        return inflateAttached(inflater, null, false);
    }

    @NonNull
    public static ScrollLayoutBinding inflateAttached(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach is always false so the returned view is the layout root; parent only shapes its
        // layout params, and attaching happens below.
        View root = inflater.inflate(R.layout.scroll_layout, parent, false);
        if (attachToParent) {
            // Needs a non-null parent when attachToParent is true, or addView on null throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollLayoutBinding bind(@NonNull View root) {
        // viewId is set before every lookup, so at a break it names the absent view; with all
        // three buttons found and scroll_container_layout absent, the message names
        // scroll_container_layout.
        int viewId = R.id.scroll_button_one;
        // A missing view breaks out with its id for the error below.
        missingId:
        {
            AppCompatButton buttonOne = ViewBindings.findChildViewById(root, viewId);
            if (buttonOne == null) {
                break missingId;
            }
            viewId = R.id.scroll_button_two;
            AppCompatButton buttonTwo = ViewBindings.findChildViewById(root, viewId);
            if (buttonTwo == null) {
                break missingId;
            }
            viewId = R.id.scroll_button_three;
            AppCompatButton buttonThree = ViewBindings.findChildViewById(root, viewId);
            if (buttonThree == null) {
                break missingId;
            }
            viewId = R.id.scroll_container_layout;
            ConstraintLayout containerLayout = ViewBindings.findChildViewById(root, viewId);
            if (containerLayout == null) {
                break missingId;
            }
            viewId = R.id.scroll_first_layout;
            LinearLayout firstLayout = ViewBindings.findChildViewById(root, viewId);
            if (firstLayout == null) {
                break missingId;
            }
            viewId = R.id.scroll_second_layout;
            LinearLayout secondLayout = ViewBindings.findChildViewById(root, viewId);
            if (secondLayout == null) {
                break missingId;
            }
            viewId = R.id.scroll_included_layout;
            // Looked up as a plain View because only its presence is checked here; its inner views
            // are resolved by ToolbarBinding.bind.
            View includedView = ViewBindings.findChildViewById(root, viewId);
            if (includedView == null) {
                break missingId;
            }
            // Called inside the block but with no null check of its own, so anything
            // ToolbarBinding.bind throws leaves this method directly instead of through the
            // message below, and the labels after it are not checked.
            ToolbarBinding includedBinding = ToolbarBinding.bind(includedView);
            viewId = R.id.scroll_label_one;
            TextView labelOne = ViewBindings.findChildViewById(root, viewId);
            if (labelOne == null) {
                break missingId;
            }
            viewId = R.id.scroll_label_two;
            TextView labelTwo = ViewBindings.findChildViewById(root, viewId);
            if (labelTwo == null) {
                break missingId;
            }
            viewId = R.id.scroll_label_three;
            TextView labelThree = ViewBindings.findChildViewById(root, viewId);
            if (labelThree == null) {
                break missingId;
            }
            viewId = R.id.scroll_label_four;
            TextView labelFour = ViewBindings.findChildViewById(root, viewId);
            if (labelFour == null) {
                break missingId;
            }
            viewId = R.id.scroll_label_five;
            TextView labelFive = ViewBindings.findChildViewById(root, viewId);
            if (labelFive == null) {
                break missingId;
            }
            viewId = R.id.scroll_label_six;
            TextView labelSix = ViewBindings.findChildViewById(root, viewId);
            if (labelSix == null) {
                break missingId;
            }
            viewId = R.id.scroll_divider_one;
            // Dividers are required like the other children, so a layout without either one cannot
            // be bound.
            View dividerOne = ViewBindings.findChildViewById(root, viewId);
            if (dividerOne == null) {
                break missingId;
            }
            viewId = R.id.scroll_divider_two;
            View dividerTwo = ViewBindings.findChildViewById(root, viewId);
            if (dividerTwo == null) {
                break missingId;
            }
            // The root cast comes last, after every child lookup; a root that is not a ScrollView
            // throws ClassCastException here rather than the missing-view message.
            return new ScrollLayoutBinding(
                    (ScrollView) root,
                    buttonOne,
                    buttonTwo,
                    buttonThree,
                    containerLayout,
                    firstLayout,
                    secondLayout,
                    includedBinding,
                    labelOne,
                    labelTwo,
                    labelThree,
                    labelFour,
                    labelFive,
                    labelSix,
                    dividerOne,
                    dividerTwo
            );
        }
        // Reached only by a break; the message carries the resource name, not the raw int, of the
        // first absent view.
        throw new NullPointerException("Missing required view with ID: "
                .concat(root.getResources().getResourceName(viewId)));
    }
}
