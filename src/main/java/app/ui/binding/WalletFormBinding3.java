/*
 * Holds typed references to the views of the wallet_form_3 layout, so callers can use them without
 * repeated ID lookups. inflate builds the view tree from that layout and hands its root to bind.
 * bind finds each required child by ID in a fixed nested order and throws with the resource name
 * of the first one that is absent. Only when all of them are found does it build the instance
 * through the private constructor, then fill five optional fields with plain findViewById. The
 * element with ID toolbar is wrapped in its own ToolbarBinding, and getRoot returns the
 * LinearLayout the whole tree hangs from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Instances come only from bind or the two inflate methods, because the constructor is private.
 * The required view fields are final and set once. The five non-final fields above are assigned by
 * bind after construction and stay null when the layout has no view with those IDs, so callers
 * must check them before use.
 */
public final class WalletFormBinding3 implements ViewBinding {
  /** Looked up in bind() after the constructor. */
  public android.widget.TextView tvNotFondAccount;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout itog;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout comission;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout llAmountReceiver;
  /** Looked up in bind() after the constructor. */
  public android.widget.LinearLayout llConversation;
    /**
     * Root of the bound tree, kept private and exposed through getRoot. bind obtains it by casting
     * the view it is given, so that view must itself be a LinearLayout.
     */
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;
    /**
     * The NonNull marks on these final fields hold because bind passes each value to the
     * constructor only after checking it against null.
     */
    @androidx.annotation.NonNull
    public final AppCompatButton actionButton;
    @androidx.annotation.NonNull
    public final ImageButton closeButton;
    @androidx.annotation.NonNull
    public final LinearLayout contentLayout;
    @androidx.annotation.NonNull
    public final LinearLayout headerLayout;
    @androidx.annotation.NonNull
    public final TextView titleText;
    @androidx.annotation.NonNull
    public final TextView subtitleText;
    @androidx.annotation.NonNull
    public final CardView cardView;
    @androidx.annotation.NonNull
    public final TextInputEditText amountInput;
    @androidx.annotation.NonNull
    public final AutoCompleteTextView currencyDropdown;
    @androidx.annotation.NonNull
    public final LinearLayout feeLayout;
    @androidx.annotation.NonNull
    public final TextView feeLabel;
    @androidx.annotation.NonNull
    public final TextView feeValue;
    @androidx.annotation.NonNull
    public final LinearLayout balanceLayout;
    @androidx.annotation.NonNull
    public final LinearLayout limitLayout;
    @androidx.annotation.NonNull
    public final LinearLayout summaryLayout;
    @androidx.annotation.NonNull
    public final LinearLayout detailsLayout;
    @androidx.annotation.NonNull
    public final ImageView walletIcon;
    @androidx.annotation.NonNull
    public final ProgressBar loadingProgress;
    @androidx.annotation.NonNull
    public final Spinner walletSpinner;
    @androidx.annotation.NonNull
    public final LinearLayout pickerLayout;
    @androidx.annotation.NonNull
    public final TextInputLayout amountLayout;
    /**
     * Not a view but the nested binding for the element with ID toolbar, built by
     * ToolbarBinding.bind. The toolbar's own children are reached through this object, not through
     * fields of this class.
     */
    @androidx.annotation.NonNull
    public final ToolbarBinding includedLayout;
    @androidx.annotation.NonNull
    public final TextView hintText;
    @androidx.annotation.NonNull
    public final TextView errorText;
    @androidx.annotation.NonNull
    public final TextView helperText;
    @androidx.annotation.NonNull
    public final TextView labelOne;
    @androidx.annotation.NonNull
    public final TextView labelTwo;
    @androidx.annotation.NonNull
    public final TextView labelThree;
    @androidx.annotation.NonNull
    public final TextView labelFour;
    @androidx.annotation.NonNull
    public final TextView labelFive;
    @androidx.annotation.NonNull
    public final TextView labelSix;
    @androidx.annotation.NonNull
    public final TextView labelSeven;
    @androidx.annotation.NonNull
    public final TextView labelEight;
    /**
     * App-specific component from the utils package, found by ID like any other view. bind treats
     * it as required, so a layout without it makes bind throw.
     */
    @androidx.annotation.NonNull
    public final WalletPicker walletPicker;
    @androidx.annotation.NonNull
    public final LinearLayout footerLayout;

    /**
     * Only stores the references it is given and does no lookups or checks of its own; it relies
     * on bind having rejected every null first. The argument order must match the call in bind
     * exactly. Many parameters share a type, so swapping two would still compile but would bind
     * the wrong views.
     */
    private WalletFormBinding3(@androidx.annotation.NonNull LinearLayout rootLayout, @androidx.annotation.NonNull AppCompatButton actionButton, @androidx.annotation.NonNull ImageButton closeButton, @androidx.annotation.NonNull LinearLayout contentLayout, @androidx.annotation.NonNull LinearLayout headerLayout, @androidx.annotation.NonNull TextView titleText, @androidx.annotation.NonNull TextView subtitleText, @androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull TextInputEditText amountInput, @androidx.annotation.NonNull AutoCompleteTextView currencyDropdown, @androidx.annotation.NonNull LinearLayout feeLayout, @androidx.annotation.NonNull TextView feeLabel, @androidx.annotation.NonNull TextView feeValue, @androidx.annotation.NonNull LinearLayout balanceLayout, @androidx.annotation.NonNull LinearLayout limitLayout, @androidx.annotation.NonNull LinearLayout summaryLayout, @androidx.annotation.NonNull LinearLayout detailsLayout, @androidx.annotation.NonNull ImageView walletIcon, @androidx.annotation.NonNull ProgressBar loadingProgress, @androidx.annotation.NonNull Spinner walletSpinner, @androidx.annotation.NonNull LinearLayout pickerLayout, @androidx.annotation.NonNull TextInputLayout amountLayout, @androidx.annotation.NonNull ToolbarBinding includedLayout, @androidx.annotation.NonNull TextView hintText, @androidx.annotation.NonNull TextView errorText, @androidx.annotation.NonNull TextView helperText, @androidx.annotation.NonNull TextView labelOne, @androidx.annotation.NonNull TextView labelTwo, @androidx.annotation.NonNull TextView labelThree, @androidx.annotation.NonNull TextView labelFour, @androidx.annotation.NonNull TextView labelFive, @androidx.annotation.NonNull TextView labelSix, @androidx.annotation.NonNull TextView labelSeven, @androidx.annotation.NonNull TextView labelEight, @androidx.annotation.NonNull WalletPicker walletPicker, @androidx.annotation.NonNull LinearLayout footerLayout) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.closeButton = closeButton;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.cardView = cardView;
        this.amountInput = amountInput;
        this.currencyDropdown = currencyDropdown;
        this.feeLayout = feeLayout;
        this.feeLabel = feeLabel;
        this.feeValue = feeValue;
        this.balanceLayout = balanceLayout;
        this.limitLayout = limitLayout;
        this.summaryLayout = summaryLayout;
        this.detailsLayout = detailsLayout;
        this.walletIcon = walletIcon;
        this.loadingProgress = loadingProgress;
        this.walletSpinner = walletSpinner;
        this.pickerLayout = pickerLayout;
        this.amountLayout = amountLayout;
        // Stores the wrapping ToolbarBinding, not the raw included view that bind located.
        this.includedLayout = includedLayout;
        this.hintText = hintText;
        this.errorText = errorText;
        this.helperText = helperText;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.walletPicker = walletPicker;
        // The optional fields are not set here; they are written by bind after this constructor
        // returns.
        this.footerLayout = footerLayout;
    }

    /**
     * Resolves every required child of rootView by ID and returns a fully populated binding, or
     * throws when any required view is absent. Each lookup sits inside the previous null check, so
     * views are checked in the written order. The first missing one ends the search, and IDs after
     * it are never looked up.
     */
    @androidx.annotation.NonNull
    public static WalletFormBinding3 bind(@androidx.annotation.NonNull View rootView) {
        // i always holds the ID currently being looked up. When a check fails and control falls
        // out of the nesting, i still names the view that was missing, which the error message at
        // the end relies on.
        int i = R.id.action_button;
        // ViewBindings.findChildViewById searches the children of rootView and returns null when
        // none has this ID. Its generic result is cast to the declared type at assignment, so a
        // view of another class under this ID fails with ClassCastException rather than the
        // missing-view error.
        AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, i);
        if (actionButton != null) {
            i = R.id.close_button;
            ImageButton closeButton = ViewBindings.findChildViewById(rootView, i);
            if (closeButton != null) {
                i = R.id.content_layout;
                LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, i);
                if (contentLayout != null) {
                    i = R.id.header_layout;
                    LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, i);
                    if (headerLayout != null) {
                        i = R.id.title_text;
                        TextView titleText = ViewBindings.findChildViewById(rootView, i);
                        if (titleText != null) {
                            i = R.id.subtitle_text;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, i);
                            if (subtitleText != null) {
                                i = R.id.card_view;
                                CardView cardView = ViewBindings.findChildViewById(rootView, i);
                                if (cardView != null) {
                                    // Same pattern for the input fields: each ID is checked for
                                    // presence, not for content, so an empty amount field binds
                                    // normally.
                                    i = R.id.amount_input;
                                    TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, i);
                                    if (amountInput != null) {
                                        i = R.id.currency_dropdown;
                                        AutoCompleteTextView currencyDropdown = ViewBindings.findChildViewById(rootView, i);
                                        if (currencyDropdown != null) {
                                            i = R.id.fee_layout;
                                            LinearLayout feeLayout = ViewBindings.findChildViewById(rootView, i);
                                            if (feeLayout != null) {
                                                i = R.id.fee_label;
                                                TextView feeLabel = ViewBindings.findChildViewById(rootView, i);
                                                if (feeLabel != null) {
                                                    i = R.id.fee_value;
                                                    TextView feeValue = ViewBindings.findChildViewById(rootView, i);
                                                    if (feeValue != null) {
                                                        i = R.id.balance_layout;
                                                        LinearLayout balanceLayout = ViewBindings.findChildViewById(rootView, i);
                                                        if (balanceLayout != null) {
                                                            i = R.id.limit_layout;
                                                            LinearLayout limitLayout = ViewBindings.findChildViewById(rootView, i);
                                                            if (limitLayout != null) {
                                                                i = R.id.summary_layout;
                                                                LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, i);
                                                                if (summaryLayout != null) {
                                                                    i = R.id.details_layout;
                                                                    LinearLayout detailsLayout = ViewBindings.findChildViewById(rootView, i);
                                                                    if (detailsLayout != null) {
                                                                        i = R.id.wallet_icon;
                                                                        ImageView walletIcon = ViewBindings.findChildViewById(rootView, i);
                                                                        if (walletIcon != null) {
                                                                            i = R.id.loading_progress;
                                                                            ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, i);
                                                                            if (loadingProgress != null) {
                                                                                i = R.id.wallet_spinner;
                                                                                Spinner walletSpinner = ViewBindings.findChildViewById(rootView, i);
                                                                                if (walletSpinner != null) {
                                                                                    i = R.id.picker_layout;
                                                                                    LinearLayout pickerLayout = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (pickerLayout != null) {
                                                                                        i = R.id.amount_layout;
                                                                                        TextInputLayout amountLayout = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (amountLayout != null) {
                                                                                            // The toolbar ID names an included layout. Only its
                                                                                            // presence is checked here; its inner views are
                                                                                            // resolved next by ToolbarBinding.bind.
                                                                                            i = R.id.toolbar;
                                                                                            View includedLayout = ViewBindings.findChildViewById(rootView, i);
                                                                                            if (includedLayout != null) {
                                                                                                // The nested binding is built in the middle of the
                                                                                                // chain, before hint_text and the later IDs are
                                                                                                // looked up. Only this binding, not the raw view, is
                                                                                                // passed on as includedLayout.
                                                                                                ToolbarBinding binding = ToolbarBinding.bind(includedLayout);
                                                                                                i = R.id.hint_text;
                                                                                                TextView hintText = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (hintText != null) {
                                                                                                    i = R.id.error_text;
                                                                                                    TextView errorText = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (errorText != null) {
                                                                                                        i = R.id.helper_text;
                                                                                                        TextView helperText = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (helperText != null) {
                                                                                                            // The eight labels are checked one by one in order,
                                                                                                            // so a layout missing label_three and label_six
                                                                                                            // reports only label_three.
                                                                                                            i = R.id.label_one;
                                                                                                            TextView labelOne = ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (labelOne != null) {
                                                                                                                i = R.id.label_two;
                                                                                                                TextView labelTwo = ViewBindings.findChildViewById(rootView, i);
                                                                                                                if (labelTwo != null) {
                                                                                                                    i = R.id.label_three;
                                                                                                                    TextView labelThree = ViewBindings.findChildViewById(rootView, i);
                                                                                                                    if (labelThree != null) {
                                                                                                                        i = R.id.label_four;
                                                                                                                        TextView labelFour = ViewBindings.findChildViewById(rootView, i);
                                                                                                                        if (labelFour != null) {
                                                                                                                            i = R.id.label_five;
                                                                                                                            TextView labelFive = ViewBindings.findChildViewById(rootView, i);
                                                                                                                            if (labelFive != null) {
                                                                                                                                i = R.id.label_six;
                                                                                                                                TextView labelSix = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                if (labelSix != null) {
                                                                                                                                    i = R.id.label_seven;
                                                                                                                                    TextView labelSeven = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                    if (labelSeven != null) {
                                                                                                                                        i = R.id.label_eight;
                                                                                                                                        TextView labelEight = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                        if (labelEight != null) {
                                                                                                                                            i = R.id.wallet_picker;
                                                                                                                                            // Found with the same generic lookup, so the element
                                                                                                                                            // under wallet_picker must be a WalletPicker or a
                                                                                                                                            // subclass of it.
                                                                                                                                            WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                            if (walletPicker != null) {
                                                                                                                                                i = R.id.footer_layout;
                                                                                                                                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, i);
                                                                                                                                                if (footerLayout != null) {
                                                                                                                                                    // Reached only when all thirty-five required
                                                                                                                                                    // lookups, toolbar included, returned non-null.
                                                                                                                                                    // rootView is cast to LinearLayout here, which
                                                                                                                                                    // throws ClassCastException if the layout's root is
                                                                                                                                                    // another type.
                                                                                                                                                    WalletFormBinding3 bound = new WalletFormBinding3((LinearLayout) rootView, actionButton, closeButton, contentLayout, headerLayout, titleText, subtitleText, cardView, amountInput, currencyDropdown, feeLayout, feeLabel, feeValue, balanceLayout, limitLayout, summaryLayout, detailsLayout, walletIcon, loadingProgress, walletSpinner, pickerLayout, amountLayout, binding, hintText, errorText, helperText, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, walletPicker, footerLayout);
// These lookups use rootView.findViewById, which also checks rootView itself and returns null
// instead of throwing when the ID is absent. A missing optional view therefore leaves its field
// null instead of failing bind. They can be assigned after construction only because these fields
// are not final.
bound.llConversation = rootView.findViewById(R.id.ll_conversation);
bound.llAmountReceiver = rootView.findViewById(R.id.ll_amount_receiver);
bound.comission = rootView.findViewById(R.id.comission);
bound.itog = rootView.findViewById(R.id.itog);
bound.tvNotFondAccount = rootView.findViewById(R.id.tv_not_fond_account);
//@@payments-views
return bound;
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any null check fails. getResourceName turns the ID left in i into its full
        // name in the form package:id/entry; for example, a missing close button gives a message
        // ending in id/close_button.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing rather than returning null means a caller never receives a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent, so the root gets no layout params generated from a container and is
     * not attached. The caller must place getRoot() into a hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static WalletFormBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because addView is called on it
     * directly.
     */
    @androidx.annotation.NonNull
    public static WalletFormBinding3 inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attachment off, and the root is added separately when
        // asked. That keeps the returned view the layout's own root, which bind needs, instead of
        // the parent that inflate returns when it attaches. parent is still passed so that it can
        // supply layout params for the root element.
        View root = inflater.inflate(R.layout.wallet_form_3, parent, false);
        if (attachToParent) {
            // Attachment happens before bind, so if a required view is missing the root has
            // already been added to parent when the exception is thrown.
            parent.addView(root);
        }
        // Whether or not the root was attached, bind receives the layout's root view, not the
        // parent.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding with the narrower LinearLayout return type, so callers get the
     * concrete root type without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // This is the same object bind cast from rootView, that is, the view to place in a
        // hierarchy or to attach elsewhere.
        return rootLayout;
    }
}
