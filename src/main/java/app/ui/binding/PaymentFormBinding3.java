/*
 * Binds the payment_form3 layout, which has a RelativeLayout root, to public fields for every
 * required view in it, including a WalletPicker and the included toolbar. bind resolves all of
 * these views by id before constructing anything. The first id with no matching child throws a
 * NullPointerException carrying its resource name, so a caller gets either a fully populated
 * binding or none. The inflate overloads inflate detached and then call bind. getRoot returns the
 * RelativeLayout that bind cast from its argument.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

public final class PaymentFormBinding3 implements ViewBinding {
    /**
     * Unlike the list and drawer bindings in this package, the root has no public alias, so
     * callers reach it only through getRoot.
     */
    @NonNull
    private final RelativeLayout root;

    /**
     * Found under id submit_button. The view declared with that id must be an AppCompatButton or a
     * subclass, otherwise the typed assignment in bind fails.
     */
    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    public final CardView cardView;

    /**
     * amountInput and noteInput are the editable fields. The similarly named amountText below is a
     * separate TextView looked up by a different id.
     */
    @NonNull
    public final TextInputEditText amountInput;

    @NonNull
    public final TextInputEditText noteInput;

    @NonNull
    public final ImageView imageLeft;

    @NonNull
    public final ImageView imageRight;

    /**
     * row1 through row7 map one to one onto ids row1 through row7 and are looked up in that order.
     */
    @NonNull
    public final LinearLayout row1;

    @NonNull
    public final LinearLayout row2;

    @NonNull
    public final LinearLayout row3;

    @NonNull
    public final LinearLayout row4;

    @NonNull
    public final LinearLayout row5;

    @NonNull
    public final LinearLayout row6;

    @NonNull
    public final LinearLayout row7;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Nested binding produced by ToolbarBinding.bind from the view with id toolbar. Only that
     * view's presence is checked in this class.
     */
    @NonNull
    public final ToolbarBinding included;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView totalText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView referenceText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView addressText;

    /**
     * A display TextView distinct from amountInput. Writing to one does not change the other.
     */
    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView currencyText;

    @NonNull
    public final TextView limitText;

    @NonNull
    public final TextView hintText;

    /**
     * divider1 and divider2 are typed as plain View, so any widget carrying these ids satisfies
     * the lookup; only presence is checked.
     */
    @NonNull
    public final View divider1;

    @NonNull
    public final View divider2;

    /**
     * Typed as the app's WalletPicker component; the view declared with id wallet_picker must be
     * that class or a subclass.
     */
    @NonNull
    public final WalletPicker walletPicker;

    /**
     * Parameter order must match the argument list in bind exactly. Many neighbouring parameters
     * share a type, a run of seven LinearLayouts and a long run of TextViews, so a swapped pair
     * still compiles but wires the wrong view to a field.
     */
    private PaymentFormBinding3(
            @NonNull RelativeLayout root,
            @NonNull AppCompatButton submitButton,
            @NonNull CardView cardView,
            @NonNull TextInputEditText amountInput,
            @NonNull TextInputEditText noteInput,
            @NonNull ImageView imageLeft,
            @NonNull ImageView imageRight,
            @NonNull LinearLayout row1,
            @NonNull LinearLayout row2,
            @NonNull LinearLayout row3,
            @NonNull LinearLayout row4,
            @NonNull LinearLayout row5,
            @NonNull LinearLayout row6,
            @NonNull LinearLayout row7,
            @NonNull ProgressBar progressBar,
            @NonNull ToolbarBinding included,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView balanceText,
            @NonNull TextView feeText,
            @NonNull TextView totalText,
            @NonNull TextView dateText,
            @NonNull TextView statusText,
            @NonNull TextView referenceText,
            @NonNull TextView nameText,
            @NonNull TextView addressText,
            @NonNull TextView amountText,
            @NonNull TextView currencyText,
            @NonNull TextView limitText,
            @NonNull TextView hintText,
            @NonNull View divider1,
            @NonNull View divider2,
            @NonNull WalletPicker walletPicker
    ) {
        this.root = root;
        this.submitButton = submitButton;
        this.cardView = cardView;
        this.amountInput = amountInput;
        this.noteInput = noteInput;
        this.imageLeft = imageLeft;
        this.imageRight = imageRight;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.progressBar = progressBar;
        this.included = included;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.balanceText = balanceText;
        this.feeText = feeText;
        this.totalText = totalText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.referenceText = referenceText;
        this.nameText = nameText;
        this.addressText = addressText;
        this.amountText = amountText;
        this.currencyText = currencyText;
        this.limitText = limitText;
        this.hintText = hintText;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.walletPicker = walletPicker;
    }

    @NonNull
    public static PaymentFormBinding3 bind(@NonNull View rootView) {
        // Each lookup searches beneath rootView and assigns to a typed local. A view with the
        // right id but an incompatible class throws ClassCastException at that assignment rather
        // than the NullPointerException below.
        int id = R.id.submit_button;
        AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
        // A missing view aborts binding at once, so later ids are never checked. getResourceName
        // turns the numeric id into its full resource name for the message.
        if (submitButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.card_view;
        CardView cardView = ViewBindings.findChildViewById(rootView, id);
        if (cardView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.amount_input;
        TextInputEditText amountInput = ViewBindings.findChildViewById(rootView, id);
        if (amountInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.note_input;
        TextInputEditText noteInput = ViewBindings.findChildViewById(rootView, id);
        if (noteInput == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_left;
        ImageView imageLeft = ViewBindings.findChildViewById(rootView, id);
        if (imageLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.image_right;
        ImageView imageRight = ViewBindings.findChildViewById(rootView, id);
        if (imageRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The seven row lookups share one pattern; adding a row means adding a field, a
        // constructor parameter, a lookup here and an argument in the same position of the
        // constructor call.
        id = R.id.row1;
        LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
        if (row1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.row2;
        LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
        if (row2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.row3;
        LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
        if (row3 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.row4;
        LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
        if (row4 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.row5;
        LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
        if (row5 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.row6;
        LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
        if (row6 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.row7;
        LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
        if (row7 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.progress_bar;
        ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The toolbar id is also used by the list and main bindings. Here only the view's presence
        // is checked before it is handed to ToolbarBinding.bind.
        id = R.id.toolbar;
        View includedView = ViewBindings.findChildViewById(rootView, id);
        if (includedView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        ToolbarBinding included = ToolbarBinding.bind(includedView);

        // These ids are unprefixed, unlike the list_ and item_ title ids in the other layouts, so
        // the layout must declare exactly title_text and subtitle_text.
        id = R.id.title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.balance_text;
        TextView balanceText = ViewBindings.findChildViewById(rootView, id);
        if (balanceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.fee_text;
        TextView feeText = ViewBindings.findChildViewById(rootView, id);
        if (feeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.total_text;
        TextView totalText = ViewBindings.findChildViewById(rootView, id);
        if (totalText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.date_text;
        TextView dateText = ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.status_text;
        TextView statusText = ViewBindings.findChildViewById(rootView, id);
        if (statusText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.reference_text;
        TextView referenceText = ViewBindings.findChildViewById(rootView, id);
        if (referenceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.name_text;
        TextView nameText = ViewBindings.findChildViewById(rootView, id);
        if (nameText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.address_text;
        TextView addressText = ViewBindings.findChildViewById(rootView, id);
        if (addressText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.amount_text;
        TextView amountText = ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.currency_text;
        TextView currencyText = ViewBindings.findChildViewById(rootView, id);
        if (currencyText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.limit_text;
        TextView limitText = ViewBindings.findChildViewById(rootView, id);
        if (limitText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.hint_text;
        TextView hintText = ViewBindings.findChildViewById(rootView, id);
        if (hintText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Because the dividers are fetched as plain View, the layout may change their widget class
        // without touching this code.
        id = R.id.divider1;
        View divider1 = ViewBindings.findChildViewById(rootView, id);
        if (divider1 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.divider2;
        View divider2 = ViewBindings.findChildViewById(rootView, id);
        if (divider2 == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Lookups run in declaration order, so with several ids missing the exception names the
        // earliest one. wallet_picker is reported only when every view above it is present.
        id = R.id.wallet_picker;
        WalletPicker walletPicker = ViewBindings.findChildViewById(rootView, id);
        if (walletPicker == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root is cast only here, after every lookup has passed, so a root that is not a
        // RelativeLayout surfaces as ClassCastException only once all children are found.
        return new PaymentFormBinding3(
                (RelativeLayout) rootView,
                submitButton,
                cardView,
                amountInput,
                noteInput,
                imageLeft,
                imageRight,
                row1,
                row2,
                row3,
                row4,
                row5,
                row6,
                row7,
                progressBar,
                included,
                titleText,
                subtitleText,
                balanceText,
                feeText,
                totalText,
                dateText,
                statusText,
                referenceText,
                nameText,
                addressText,
                amountText,
                currencyText,
                limitText,
                hintText,
                divider1,
                divider2,
                walletPicker
        );
    }

    /**
     * Convenience overload: no parent and no attachment, so the root carries no container layout
     * parameters.
     */
    @NonNull
    public static PaymentFormBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaymentFormBinding3 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // attachToRoot is always passed as false, so the returned view is the layout's root. A
        // non-null parent is still used by the inflater to build layout parameters for it.
        View root = inflater.inflate(R.layout.payment_form3, parent, false);
        // Attaching happens manually and needs a non-null parent. addView keeps the layout
        // parameters the root already received during inflation.
        if (attachToRoot) {
            parent.addView(root);
        }
        // bind runs after attachment, so a missing child throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * The field is final, so this returns the same RelativeLayout for the binding's whole
     * lifetime.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
