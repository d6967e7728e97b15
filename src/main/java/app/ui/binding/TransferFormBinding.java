/*
 * Wraps an inflated transfer form view tree so callers reach sixteen typed child views, plus a
 * nested ToolbarBinding for the header, through final fields instead of repeated findViewById
 * calls. Both inflate overloads inflate R.layout.transfer_form and pass the result to bind, and
 * bind can also be called directly on an already inflated view. bind looks up each id in a fixed
 * order and calls the private constructor only when every lookup succeeds, so no field of a built
 * instance is null. An instance holds no other state, and getRoot returns the view the lookups
 * started from, cast to LinearLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

/**
 * View binding for the transfer form layout with a {@link LinearLayout} root.
 */
public final class TransferFormBinding implements ViewBinding {
    /**
     * Private and returned only through getRoot; it is the same object bind received, cast to
     * LinearLayout when the instance is built.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText amountInput;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final NonScrollListView accountList;

    @NonNull
    public final LinearLayout topLayout;

    @NonNull
    public final LinearLayout bottomLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EditText noteInput;

    @NonNull
    public final Spinner fromSpinner;

    @NonNull
    public final Spinner toSpinner;

    @NonNull
    public final HorizontalScrollView scrollContainer;

    @NonNull
    public final TextView labelFirst;

    @NonNull
    public final TextView labelSecond;

    /**
     * Not a view but the binding that ToolbarBinding.bind produced from the child with id header,
     * so the header's own views are reached through this object.
     */
    @NonNull
    public final ToolbarBinding headerBinding;
    @NonNull
    public final TextView labelThird;
    @NonNull
    public final TextView labelFourth;
    @NonNull
    public final View dividerView;

    /**
     * Private so that instances come only from bind, which passes a non-null value for every
     * parameter; the constructor only stores the references and does no checks of its own.
     */
    private TransferFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull EditText amountInput,
            @NonNull ConstraintLayout contentLayout,
            @NonNull ImageView iconImage,
            @NonNull NonScrollListView accountList,
            @NonNull LinearLayout topLayout,
            @NonNull LinearLayout bottomLayout,
            @NonNull TextView titleText,
            @NonNull EditText noteInput,
            @NonNull Spinner fromSpinner,
            @NonNull Spinner toSpinner,
            @NonNull HorizontalScrollView scrollContainer,
            @NonNull TextView labelFirst,
            @NonNull TextView labelSecond,
            @NonNull ToolbarBinding headerBinding,
            @NonNull TextView labelThird,
            @NonNull TextView labelFourth,
            @NonNull View dividerView
    ) {
        this.rootView = rootView;
        this.amountInput = amountInput;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.accountList = accountList;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.noteInput = noteInput;
        this.fromSpinner = fromSpinner;
        this.toSpinner = toSpinner;
        this.scrollContainer = scrollContainer;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
        this.headerBinding = headerBinding;
        this.labelThird = labelThird;
        this.labelFourth = labelFourth;
        this.dividerView = dividerView;
    }

    /**
     * Returns the root stored at construction, which is typed as LinearLayout to narrow the View
     * return type of ViewBinding.getRoot.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every required child view; throws naming the first id that is missing.
     */
    @NonNull
    public static TransferFormBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so when the block is left early it still names
        // the first view that was not found.
        int id;
        // Each lookup is nested inside the success branch of the one before it. Only the innermost
        // branch returns; any null lookup falls through the enclosing ifs to the break, and
        // control continues after the block with id unchanged.
        missingId:
        {
            // The lookups run in this order, and the first failure ends the search. For example,
            // if amount_input and content_layout are found but icon_image is not, id still equals
            // R.id.icon_image when the block exits.
            id = R.id.amount_input;
            // The cast runs before the null check, so a view with this id but of another class
            // throws ClassCastException rather than the missing-view exception below.
            EditText amountInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (amountInput != null) {
                id = R.id.content_layout;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
                if (contentLayout != null) {
                    id = R.id.icon_image;
                    ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (iconImage != null) {
                        id = R.id.account_list;
                        NonScrollListView accountList = (NonScrollListView) ViewBindings.findChildViewById(rootView, id);
                        if (accountList != null) {
                            id = R.id.top_layout;
                            LinearLayout topLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                            if (topLayout != null) {
                                id = R.id.bottom_layout;
                                LinearLayout bottomLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                if (bottomLayout != null) {
                                    id = R.id.title_text;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.note_input;
                                        EditText noteInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                                        if (noteInput != null) {
                                            id = R.id.from_spinner;
                                            Spinner fromSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                            if (fromSpinner != null) {
                                                id = R.id.to_spinner;
                                                Spinner toSpinner = (Spinner) ViewBindings.findChildViewById(rootView, id);
                                                if (toSpinner != null) {
                                                    id = R.id.scroll_container;
                                                    HorizontalScrollView scrollContainer = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
                                                    if (scrollContainer != null) {
                                                        id = R.id.label_first;
                                                        TextView labelFirst = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (labelFirst != null) {
                                                            id = R.id.label_second;
                                                            TextView labelSecond = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (labelSecond != null) {
                                                                id = R.id.header;
                                                                // Looked up as a plain View because it is not stored
                                                                // directly; it is only passed to ToolbarBinding.bind
                                                                // on the next line.
                                                                View headerBinding = ViewBindings.findChildViewById(rootView, id);
                                                                if (headerBinding != null) {
                                                                    // Runs before label_third and the later ids are
                                                                    // looked up, so the header is wrapped as soon as it
                                                                    // is found.
                                                                    ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);
                                                                    id = R.id.label_third;
                                                                    TextView labelThird = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (labelThird != null) {
                                                                        id = R.id.label_fourth;
                                                                        TextView labelFourth = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (labelFourth != null) {
                                                                            id = R.id.divider_view;
                                                                            View dividerView = ViewBindings.findChildViewById(rootView, id);
                                                                            if (dividerView != null) {
                                                                                // This cast of the root is reached only after all
                                                                                // seventeen lookups succeed, so a root that is not a
                                                                                // LinearLayout fails here with ClassCastException.
                                                                                return new TransferFormBinding((LinearLayout) rootView, amountInput, contentLayout, iconImage, accountList, topLayout, bottomLayout, titleText,
                                                                                        noteInput, fromSpinner, toSpinner, scrollContainer, labelFirst, labelSecond, binding_headerBinding, labelThird, labelFourth, dividerView);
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
            }
            // Reached only when a lookup returned null. It leaves the labeled block so execution
            // drops to the exception code below.
            break missingId;
        }
        // getResourceName returns the full package:type/entry name for the id, so the message
        // shows which layout entry is absent, for example one ending in id/icon_image.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required child is reported as NullPointerException, which matches the non-null
        // guarantee that every field carries.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the new root gets no layout parameters from a container and is
     * not attached to one.
     */
    @NonNull
    public static TransferFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TransferFormBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot
    ) {
        // Passes root only so the inflater can build layout parameters for the new view, and
        // always passes false so it does not attach the view itself.
        View view = inflater.inflate(
                R.layout.transfer_form,
                root,
                false
        );
        // When attachToRoot is true, root must be non-null because addView is called on it
        // directly; the view is added before bind runs.
        if (attachToRoot) {
            root.addView(view);
        }
        // Binding the inflated view can still throw if the layout lacks any of the required ids.
        return bind(view);
    }
}
