/*
 * Binds the linear_content layout: a LinearLayout root with twenty-seven required children. These
 * are a ConstraintLayout and a Guideline, seven icon ImageViews, six LinearLayout rows, eleven
 * TextViews and an included toolbar. Both inflate overloads inflate R.layout.linear_content and
 * pass the root to bind, which looks up every child by id in one fixed order through nested null
 * checks and only then calls the private constructor. The toolbar child is not kept as a raw view
 * but wrapped by ToolbarBinding.bind. A missing child ends binding with a NullPointerException
 * that names its id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class LinearContentBinding implements ViewBinding {

    /**
     * Set from the view passed to bind after a cast to LinearLayout. getRoot exposes it, and every
     * other field is a descendant found under it by id.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootView;


    /**
     * First in the lookup order, so when it is absent the error names content_layout, whichever
     * other children are also missing.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;


    /**
     * A ConstraintLayout Guideline, which is a View subclass. The view carrying the guideline id
     * must be of that class, or the cast in bind throws a ClassCastException.
     */
    @androidx.annotation.NonNull
    public final Guideline guideline;


    /**
     * The seven icons are fetched in order from icon_one to icon_seven, all cast to ImageView. A
     * missing one stops the search before any row is looked up.
     */
    @androidx.annotation.NonNull
    public final ImageView iconOne;


    @androidx.annotation.NonNull
    public final ImageView iconTwo;


    @androidx.annotation.NonNull
    public final ImageView iconThree;


    @androidx.annotation.NonNull
    public final ImageView iconFour;


    @androidx.annotation.NonNull
    public final ImageView iconFive;


    @androidx.annotation.NonNull
    public final ImageView iconSix;


    @androidx.annotation.NonNull
    public final ImageView iconSeven;


    /**
     * The six rows are fetched after all icons, in order from row_one to row_six. Each must be a
     * LinearLayout, or the cast in bind throws a ClassCastException.
     */
    @androidx.annotation.NonNull
    public final LinearLayout rowOne;


    @androidx.annotation.NonNull
    public final LinearLayout rowTwo;


    @androidx.annotation.NonNull
    public final LinearLayout rowThree;


    @androidx.annotation.NonNull
    public final LinearLayout rowFour;


    @androidx.annotation.NonNull
    public final LinearLayout rowFive;


    @androidx.annotation.NonNull
    public final LinearLayout rowSix;


    /**
     * First of ten TextViews fetched in a row by ids that match the field names, from title_text
     * through total_text. footerText is fetched separately, after the toolbar.
     */
    @androidx.annotation.NonNull
    public final TextView titleText;


    @androidx.annotation.NonNull
    public final TextView subtitleText;


    /**
     * amountText, dateText, balanceText and statusText are separate views with their own ids, so
     * each can be absent on its own and is null-checked on its own in bind.
     */
    @androidx.annotation.NonNull
    public final TextView amountText;


    @androidx.annotation.NonNull
    public final TextView dateText;


    @androidx.annotation.NonNull
    public final TextView balanceText;


    @androidx.annotation.NonNull
    public final TextView statusText;


    @androidx.annotation.NonNull
    public final TextView noteText;


    @androidx.annotation.NonNull
    public final TextView referenceText;


    @androidx.annotation.NonNull
    public final TextView feeText;


    @androidx.annotation.NonNull
    public final TextView totalText;


    /**
     * Holds a ToolbarBinding rather than a View. bind finds the include by the toolbar id and
     * passes it to ToolbarBinding.bind, so callers reach the toolbar's children through this
     * field's members.
     */
    @androidx.annotation.NonNull
    public final ToolbarBinding toolbarInclude;


    /**
     * Last required child; it is looked up only after the toolbar include has been found and
     * wrapped.
     */
    @androidx.annotation.NonNull
    public final TextView footerText;

    /**
     * Private, so instances come only from bind, which passes each view here only after its null
     * check succeeded. The argument order must follow this parameter list.
     */
    private LinearContentBinding(
            @androidx.annotation.NonNull LinearLayout rootView,
            @androidx.annotation.NonNull ConstraintLayout contentLayout,
            @androidx.annotation.NonNull Guideline guideline,
            @androidx.annotation.NonNull ImageView iconOne,
            @androidx.annotation.NonNull ImageView iconTwo,
            @androidx.annotation.NonNull ImageView iconThree,
            @androidx.annotation.NonNull ImageView iconFour,
            @androidx.annotation.NonNull ImageView iconFive,
            @androidx.annotation.NonNull ImageView iconSix,
            @androidx.annotation.NonNull ImageView iconSeven,
            @androidx.annotation.NonNull LinearLayout rowOne,
            @androidx.annotation.NonNull LinearLayout rowTwo,
            @androidx.annotation.NonNull LinearLayout rowThree,
            @androidx.annotation.NonNull LinearLayout rowFour,
            @androidx.annotation.NonNull LinearLayout rowFive,
            @androidx.annotation.NonNull LinearLayout rowSix,
            @androidx.annotation.NonNull TextView titleText,
            @androidx.annotation.NonNull TextView subtitleText,
            @androidx.annotation.NonNull TextView amountText,
            @androidx.annotation.NonNull TextView dateText,
            @androidx.annotation.NonNull TextView balanceText,
            @androidx.annotation.NonNull TextView statusText,
            @androidx.annotation.NonNull TextView noteText,
            @androidx.annotation.NonNull TextView referenceText,
            @androidx.annotation.NonNull TextView feeText,
            @androidx.annotation.NonNull TextView totalText,
            @androidx.annotation.NonNull ToolbarBinding toolbarInclude,
            @androidx.annotation.NonNull TextView footerText) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.iconSix = iconSix;
        this.iconSeven = iconSeven;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.amountText = amountText;
        this.dateText = dateText;
        this.balanceText = balanceText;
        this.statusText = statusText;
        this.noteText = noteText;
        this.referenceText = referenceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.toolbarInclude = toolbarInclude;
        this.footerText = footerText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout type, narrower than ViewBinding's View return type, so callers
        // need no cast to use LinearLayout methods.
        return rootView;
    }

    @androidx.annotation.NonNull
    public static LinearContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes are not resolved against any parent's
        // LayoutParams, and the root is left unattached.
        return inflate(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static LinearContentBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
                                                @androidx.annotation.Nullable android.view.ViewGroup parent,
                                                boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout root rather than the parent.
        // Passing parent still lets the inflater build fitting LayoutParams. Attaching, if
        // requested, is done by addView, which requires a non-null parent.
        android.view.View root = inflater.inflate(R.layout.linear_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so a missing child throws when the root is already attached to
        // the parent.
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static LinearContentBinding bind(@androidx.annotation.NonNull android.view.View view) {
        // id is reassigned before each lookup, so after a failed lookup it holds that lookup's id.
        // For example, if icon_four is missing, content_layout through icon_three succeed, id is
        // R.id.icon_four, and getResourceName turns it into the package, type and entry name shown
        // in the message.
        int id = R.id.content_layout;
        // findChildViewById searches below the root, not the root itself, and yields null when no
        // descendant has the id. The cast then throws a ClassCastException if the found view has
        // another class.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout != null) {
            id = R.id.guideline;
            Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, id);
            if (guideline != null) {
                id = R.id.icon_one;
                ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, id);
                if (iconOne != null) {
                    id = R.id.icon_two;
                    ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (iconTwo != null) {
                        id = R.id.icon_three;
                        ImageView iconThree = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (iconThree != null) {
                            id = R.id.icon_four;
                            ImageView iconFour = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (iconFour != null) {
                                id = R.id.icon_five;
                                ImageView iconFive = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (iconFive != null) {
                                    id = R.id.icon_six;
                                    ImageView iconSix = (ImageView) ViewBindings.findChildViewById(view, id);
                                    if (iconSix != null) {
                                        id = R.id.icon_seven;
                                        ImageView iconSeven = (ImageView) ViewBindings.findChildViewById(view, id);
                                        if (iconSeven != null) {
                                            id = R.id.row_one;
                                            LinearLayout rowOne = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                            if (rowOne != null) {
                                                id = R.id.row_two;
                                                LinearLayout rowTwo = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                if (rowTwo != null) {
                                                    id = R.id.row_three;
                                                    LinearLayout rowThree = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                    if (rowThree != null) {
                                                        id = R.id.row_four;
                                                        LinearLayout rowFour = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                        if (rowFour != null) {
                                                            id = R.id.row_five;
                                                            LinearLayout rowFive = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                            if (rowFive != null) {
                                                                id = R.id.row_six;
                                                                LinearLayout rowSix = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                                                if (rowSix != null) {
                                                                    id = R.id.title_text;
                                                                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (titleText != null) {
                                                                        id = R.id.subtitle_text;
                                                                        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (subtitleText != null) {
                                                                            id = R.id.amount_text;
                                                                            TextView amountText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (amountText != null) {
                                                                                id = R.id.date_text;
                                                                                TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (dateText != null) {
                                                                                    id = R.id.balance_text;
                                                                                    TextView balanceText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (balanceText != null) {
                                                                                        id = R.id.status_text;
                                                                                        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (statusText != null) {
                                                                                            id = R.id.note_text;
                                                                                            TextView noteText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (noteText != null) {
                                                                                                id = R.id.reference_text;
                                                                                                TextView referenceText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (referenceText != null) {
                                                                                                    id = R.id.fee_text;
                                                                                                    TextView feeText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (feeText != null) {
                                                                                                        id = R.id.total_text;
                                                                                                        TextView totalText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                        if (totalText != null) {
                                                                                                            id = R.id.toolbar;
                                                                                                            // Fetched as a plain View because the included
                                                                                                            // layout's root type is left to ToolbarBinding.bind.
                                                                                                            // This local is a different thing from the field of
                                                                                                            // the same name.
                                                                                                            View toolbarInclude = ViewBindings.findChildViewById(view, id);
                                                                                                            // A null here skips straight to the throw with id
                                                                                                            // still R.id.toolbar; only a found include is handed
                                                                                                            // on for wrapping.
                                                                                                            if (toolbarInclude != null) {
                                                                                                                // the toolbar is an included layout with its own binding
                                                                                                                ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarInclude);
                                                                                                                // footer_text is looked up only after the toolbar
                                                                                                                // binding is built, so if ToolbarBinding.bind
                                                                                                                // throws, the footer is never checked.
                                                                                                                id = R.id.footer_text;
                                                                                                                TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                                if (footerText != null) {
                                                                                                                    // Reached only when all twenty-seven lookups
                                                                                                                    // succeed. The root is cast to LinearLayout here,
                                                                                                                    // after the child checks. Many arguments share a
                                                                                                                    // type, so swapping two of them would still compile
                                                                                                                    // but would bind the wrong views.
                                                                                                                    return new LinearContentBinding((LinearLayout) view, contentLayout, guideline, iconOne, iconTwo, iconThree, iconFour, iconFive, iconSix, iconSeven, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, titleText, subtitleText, amountText, dateText, balanceText, statusText, noteText, referenceText, feeText, totalText, toolbarBinding, footerText);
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
