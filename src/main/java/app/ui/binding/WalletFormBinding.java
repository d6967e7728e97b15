/*
 * Wraps an inflated wallet form view tree and exposes its children, a nested ToolbarBinding for
 * the header, and the root itself through typed final fields. Both inflate overloads inflate
 * R.layout.wallet_form and pass the result to bind, and bind can also be called on a view inflated
 * elsewhere. bind resolves eighteen ids in a fixed order and builds an instance only when each one
 * is found, so every field is non-null. The root is stored twice, once as the private rootView
 * returned by getRoot and once as the public secondLayout, and both refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * View binding for the wallet form layout with a {@link LinearLayout} root.
 */
public final class WalletFormBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind passes in the same reference it also assigns to secondLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final LinearLayout containerLayout;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final EditText firstInput;

    @NonNull
    public final EditText secondInput;

    /**
     * The root layout itself, exposed as a separate field.
     */
    @NonNull
    public final LinearLayout secondLayout;

    /**
     * Holds the result of ToolbarBinding.bind on the child with id header rather than the header
     * view itself.
     */
    @NonNull
    public final ToolbarBinding headerBinding;

    @NonNull
    public final TextView detailLabel1;

    @NonNull
    public final TextView detailLabel2;

    @NonNull
    public final TextView detailLabel3;

    @NonNull
    public final TextView detailLabel4;

    @NonNull
    public final TextView detailLabel5;

    @NonNull
    public final TextView detailLabel6;

    @NonNull
    public final TextView detailLabel7;

    @NonNull
    public final TextView detailLabel8;

    @NonNull
    public final TextView detailLabel9;

    @NonNull
    public final TextView detailLabel10;

    @NonNull
    public final TextView detailLabel11;

    /**
     * Filled from the child with id wallet_picker, which is the last id bind resolves before
     * building the instance.
     */
    @NonNull
    public final WalletPicker walletPicker;

    /**
     * Private so that only bind creates instances. The first and seventh parameters receive the
     * same object from bind, and the constructor stores references without checking them.
     */
    private WalletFormBinding(
            @NonNull LinearLayout rootView,
            @NonNull MaterialButton submitButton,
            @NonNull LinearLayout containerLayout,
            @NonNull CardView cardView,
            @NonNull EditText firstInput,
            @NonNull EditText secondInput,
            @NonNull LinearLayout secondLayout,
            @NonNull ToolbarBinding headerBinding,
            @NonNull TextView detailLabel1,
            @NonNull TextView detailLabel2,
            @NonNull TextView detailLabel3,
            @NonNull TextView detailLabel4,
            @NonNull TextView detailLabel5,
            @NonNull TextView detailLabel6,
            @NonNull TextView detailLabel7,
            @NonNull TextView detailLabel8,
            @NonNull TextView detailLabel9,
            @NonNull TextView detailLabel10,
            @NonNull TextView detailLabel11,
            @NonNull WalletPicker walletPicker
    ) {
        this.rootView = rootView;
        this.submitButton = submitButton;
        this.containerLayout = containerLayout;
        this.cardView = cardView;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.secondLayout = secondLayout;
        this.headerBinding = headerBinding;
        this.detailLabel1 = detailLabel1;
        this.detailLabel2 = detailLabel2;
        this.detailLabel3 = detailLabel3;
        this.detailLabel4 = detailLabel4;
        this.detailLabel5 = detailLabel5;
        this.detailLabel6 = detailLabel6;
        this.detailLabel7 = detailLabel7;
        this.detailLabel8 = detailLabel8;
        this.detailLabel9 = detailLabel9;
        this.detailLabel10 = detailLabel10;
        this.detailLabel11 = detailLabel11;
        this.walletPicker = walletPicker;
    }

    /**
     * Returns the stored root typed as LinearLayout, which is the same object held in
     * secondLayout.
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
    public static WalletFormBinding bind(@NonNull View rootView) {
        // Tracks the id being resolved. When the labeled block is left early, it holds the id
        // whose lookup returned null.
        int id;
        // Each successful lookup opens the next nested if. Only the innermost branch returns, and
        // the first null skips all deeper lookups and reaches the break at the end of the block.
        missingId:
        {
            // Lookups run in this order. For example, if submit_button through second_input and
            // header are found but detail_label1 is not, id stays at R.id.detail_label1 and that
            // name appears in the exception.
            id = R.id.submit_button;
            // The cast runs before the null check, so a child with this id but of another class
            // throws ClassCastException instead of the missing-view message.
            MaterialButton submitButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = R.id.container_layout;
                LinearLayout containerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (containerLayout != null) {
                    id = R.id.card_view;
                    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
                    if (cardView != null) {
                        id = R.id.first_input;
                        EditText firstInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                        if (firstInput != null) {
                            id = R.id.second_input;
                            EditText secondInput = (EditText) ViewBindings.findChildViewById(rootView, id);
                            if (secondInput != null) {
                                // This step does no lookup; it casts the root itself. Because it
                                // runs before the header lookup, a root that is not a LinearLayout
                                // throws ClassCastException here even if every later id would have
                                // been found.
                                LinearLayout secondLayout = (LinearLayout) rootView;
                                id = R.id.header;
                                // Fetched as a plain View because only its ToolbarBinding wrapper
                                // is kept.
                                View headerBinding = ViewBindings.findChildViewById(rootView, id);
                                if (headerBinding != null) {
                                    // The header is wrapped at once, before any of the eleven
                                    // detail labels are looked up.
                                    ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);
                                    // The detail_label ids are checked one by one from 1 to 11,
                                    // and the first absent one is the id reported.
                                    id = R.id.detail_label1;
                                    TextView detailLabel1 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (detailLabel1 != null) {
                                        id = R.id.detail_label2;
                                        TextView detailLabel2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (detailLabel2 != null) {
                                            id = R.id.detail_label3;
                                            TextView detailLabel3 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (detailLabel3 != null) {
                                                id = R.id.detail_label4;
                                                TextView detailLabel4 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (detailLabel4 != null) {
                                                    id = R.id.detail_label5;
                                                    TextView detailLabel5 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (detailLabel5 != null) {
                                                        id = R.id.detail_label6;
                                                        TextView detailLabel6 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (detailLabel6 != null) {
                                                            id = R.id.detail_label7;
                                                            TextView detailLabel7 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (detailLabel7 != null) {
                                                                id = R.id.detail_label8;
                                                                TextView detailLabel8 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (detailLabel8 != null) {
                                                                    id = R.id.detail_label9;
                                                                    TextView detailLabel9 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (detailLabel9 != null) {
                                                                        id = R.id.detail_label10;
                                                                        TextView detailLabel10 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                        if (detailLabel10 != null) {
                                                                            id = R.id.detail_label11;
                                                                            TextView detailLabel11 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                            if (detailLabel11 != null) {
                                                                                id = R.id.wallet_picker;
                                                                                // The class of this child is checked only by the
                                                                                // cast, so a different view type under wallet_picker
                                                                                // fails with ClassCastException.
                                                                                WalletPicker walletPicker = (WalletPicker) ViewBindings.findChildViewById(rootView, id);
                                                                                if (walletPicker != null) {
                                                                                    // secondLayout is passed twice, as the root and as
                                                                                    // the separate field, so getRoot() and secondLayout
                                                                                    // return the same LinearLayout.
                                                                                    return new WalletFormBinding(
                                                                                            secondLayout, submitButton,
                                                                                            containerLayout, cardView,
                                                                                            firstInput, secondInput,
                                                                                            secondLayout, binding_headerBinding,
                                                                                            detailLabel1, detailLabel2,
                                                                                            detailLabel3, detailLabel4,
                                                                                            detailLabel5, detailLabel6,
                                                                                            detailLabel7, detailLabel8,
                                                                                            detailLabel9, detailLabel10,
                                                                                            detailLabel11, walletPicker);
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
            // Reached only after a null lookup. It exits the block so the code after it builds the
            // error from the id that failed.
            break missingId;
        }
        // getResourceName gives the package:type/entry form of the id, so the message names the
        // exact layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Reported as NullPointerException, in line with the non-null annotations on every field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without a parent, so the view has no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static WalletFormBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletFormBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root is used only to produce layout parameters, and attaching is always turned off here
        // so it can happen explicitly below.
        View view = inflater.inflate(R.layout.wallet_form, root, false);
        // addView is called on root directly, so root must be non-null whenever attachToRoot is
        // true. The view is attached before it is bound.
        if (attachToRoot) {
            root.addView(view);
        }
        // Can still throw if the inflated layout lacks any required id.
        return bind(view);
    }
}
