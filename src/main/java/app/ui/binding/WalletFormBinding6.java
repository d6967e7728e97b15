/*
 * Gives typed access to the views of the wallet form layout under a LinearLayout root. The views
 * are an image, a next button, an input row, an EditText, a WalletPicker, three text views and a
 * toolbar kept through its own ToolbarBinding. inflate creates the layout and hands its root to
 * bind, which can also wrap a root inflated elsewhere. bind resolves each view in a fixed order
 * and throws a NullPointerException naming the first one missing, so a returned binding has no
 * null fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class WalletFormBinding6 implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imgWallet;

    @NonNull
    public final AppCompatButton nextButton;

    @NonNull
    public final LinearLayout rowWallet;

    @NonNull
    public final TextView tvFirstHintDepositForm;

    @NonNull
    public final EditText edDepositInput;

    /**
     * Holds ToolbarBinding.bind applied to the view found under R.id.toolbar, not that view
     * itself.
     */
    @NonNull
    public final ToolbarBinding toolbarDepositForm;

    @NonNull
    public final TextView tvFirstTermDepositForm;

    /**
     * Typed as the WalletPicker component. The view found under R.id.walletPicker must be of that
     * class, or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final WalletPicker walletPicker;

    @NonNull
    public final TextView tvSecondTermTopUpRequest423;

    private WalletFormBinding6(@NonNull LinearLayout rootView, @NonNull ImageView imgWallet,
                               @NonNull AppCompatButton nextButton, @NonNull LinearLayout rowWallet,
                               @NonNull TextView tvFirstHintDepositForm, @NonNull EditText edDepositInput,
                               @NonNull ToolbarBinding toolbarDepositForm, @NonNull TextView tvFirstTermDepositForm,
                               @NonNull WalletPicker walletPicker, @NonNull TextView tvSecondTermTopUpRequest423) {
        this.rootView = rootView;
        this.imgWallet = imgWallet;
        this.nextButton = nextButton;
        this.rowWallet = rowWallet;
        this.tvFirstHintDepositForm = tvFirstHintDepositForm;
        this.edDepositInput = edDepositInput;
        this.toolbarDepositForm = toolbarDepositForm;
        this.tvFirstTermDepositForm = tvFirstTermDepositForm;
        this.walletPicker = walletPicker;
        this.tvSecondTermTopUpRequest423 = tvSecondTermTopUpRequest423;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletFormBinding6 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletFormBinding6 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout parameters. Attaching is left to
        // the addView below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.wallet_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static WalletFormBinding6 bind(@NonNull View rootView) {
        // id names the lookup in progress; when a lookup returns null, control skips to the end
        // with id still set to that view's id.
        int id;
        id = R.id.imgWallet;
        // The local names here (imgDeposit, btnDepositNext, rowDepositInput, walletPicker1) differ
        // from the fields they fill; the constructor call maps them to fields by position.
        ImageView imgDeposit = ViewBindings.findChildViewById(rootView, id);
        if (imgDeposit != null) {
            id = R.id.nextButton;
            AppCompatButton btnDepositNext = ViewBindings.findChildViewById(rootView, id);
            if (btnDepositNext != null) {
                id = R.id.rowWallet;
                LinearLayout rowDepositInput = ViewBindings.findChildViewById(rootView, id);
                if (rowDepositInput != null) {
                    id = R.id.tvFirstHintDepositForm;
                    TextView tvFirstHintDepositForm = ViewBindings.findChildViewById(rootView, id);
                    if (tvFirstHintDepositForm != null) {
                        id = R.id.edDepositInput;
                        EditText edDepositInput = ViewBindings.findChildViewById(rootView, id);
                        if (edDepositInput != null) {
                            id = R.id.toolbar;
                            View toolbarDepositForm = ViewBindings.findChildViewById(rootView, id);
                            if (toolbarDepositForm != null) {
                                // Bound before the remaining lookups, so it is created even when a
                                // later view is missing and bind throws.
                                ToolbarBinding toolbarDepositForm1 = ToolbarBinding.bind(toolbarDepositForm);
                                id = R.id.tvFirstTermDepositForm;
                                TextView tvFirstTermDepositForm = ViewBindings.findChildViewById(rootView, id);
                                if (tvFirstTermDepositForm != null) {
                                    id = R.id.walletPicker;
                                    WalletPicker walletPicker1 = ViewBindings.findChildViewById(rootView, id);
                                    if (walletPicker1 != null) {
                                        id = R.id.tvSecondTermTopUpRequest423;
                                        TextView tvSecondTermTopUpRequest423 = ViewBindings.findChildViewById(rootView, id);
                                        if (tvSecondTermTopUpRequest423 != null) {
                                            // The root must be a LinearLayout, matching getRoot's
                                            // return type; a root of another class throws
                                            // ClassCastException here.
                                            return new WalletFormBinding6((LinearLayout) rootView, imgDeposit,
                                                    btnDepositNext, rowDepositInput, tvFirstHintDepositForm,
                                                    edDepositInput, toolbarDepositForm1, tvFirstTermDepositForm,
                                                    walletPicker1, tvSecondTermTopUpRequest423);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, a layout that has every view except tvSecondTermTopUpRequest423 reports
        // that id's resource name, of the form package:id/tvSecondTermTopUpRequest423.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
