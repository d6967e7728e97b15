/*
 * Binds the wallet_form5 layout. Its LinearLayout root holds a button, three cards, two text
 * inputs, two icons, two inner LinearLayouts, a HorizontalScrollView, a Slider, an included
 * layout, twenty-one TextViews and two WalletPicker views. The inflate overloads inflate the
 * layout detached, add it to the parent when asked, then call bind. bind resolves each child in a
 * fixed order and stops at the first absent id, throwing a NullPointerException that names it.
 * Only when all are found does it pass them, in the same order, to the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Every public field is final and set once by the constructor, so a binding keeps pointing at the
 * same views; binding another root needs a new call to bind.
 */
public final class WalletFormBinding5 implements ViewBinding {
    /**
     * Kept private and reached through getRoot; it is the same view that bind received.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialButton actionButton;

    @NonNull
    public final CardView cardFirst;

    @NonNull
    public final CardView cardSecond;

    @NonNull
    public final CardView cardThird;

    @NonNull
    public final EditText inputFirst;

    @NonNull
    public final EditText inputSecond;

    @NonNull
    public final ImageView iconFirst;

    @NonNull
    public final ImageView iconSecond;

    @NonNull
    public final LinearLayout layoutFirst;

    @NonNull
    public final LinearLayout layoutSecond;

    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final Slider slider;

    /**
     * Holds a binding for the included layout rather than the included View itself.
     */
    @NonNull
    public final IncludedLayoutBinding includedBinding;

    /**
     * text1 to text21 are looked up one by one in numeric order, each by the matching R.id.text1
     * to R.id.text21.
     */
    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text2;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView text6;

    @NonNull
    public final TextView text7;

    @NonNull
    public final TextView text8;

    @NonNull
    public final TextView text9;

    @NonNull
    public final TextView text10;

    @NonNull
    public final TextView text11;

    @NonNull
    public final TextView text12;

    @NonNull
    public final TextView text13;

    @NonNull
    public final TextView text14;

    @NonNull
    public final TextView text15;

    @NonNull
    public final TextView text16;

    @NonNull
    public final TextView text17;

    @NonNull
    public final TextView text18;

    @NonNull
    public final TextView text19;

    @NonNull
    public final TextView text20;

    @NonNull
    public final TextView text21;

    /**
     * The two WalletPicker views are the last children bind resolves.
     */
    @NonNull
    public final WalletPicker walletPicker1;

    @NonNull
    public final WalletPicker walletPicker2;

    /**
     * The parameter order here must match the argument order in bind's return statement; many
     * neighbours share a type (twenty-one TextViews in a row), so a swapped pair would still
     * compile and bind the wrong views.
     */
    private WalletFormBinding5(@NonNull LinearLayout rootView,
         @NonNull MaterialButton actionButton, @NonNull CardView cardFirst,
         @NonNull CardView cardSecond, @NonNull CardView cardThird, @NonNull EditText inputFirst,
         @NonNull EditText inputSecond, @NonNull ImageView iconFirst,
         @NonNull ImageView iconSecond, @NonNull LinearLayout layoutFirst,
         @NonNull LinearLayout layoutSecond, @NonNull HorizontalScrollView scrollView,
         @NonNull Slider slider, @NonNull IncludedLayoutBinding includedBinding,
         @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
         @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6,
         @NonNull TextView text7, @NonNull TextView text8, @NonNull TextView text9,
         @NonNull TextView text10, @NonNull TextView text11, @NonNull TextView text12,
         @NonNull TextView text13,
         @NonNull TextView text14,
         @NonNull TextView text15,
         @NonNull TextView text16,
         @NonNull TextView text17,
         @NonNull TextView text18,
         @NonNull TextView text19,
         @NonNull TextView text20,
         @NonNull TextView text21,
         @NonNull WalletPicker walletPicker1, @NonNull WalletPicker walletPicker2) {
        // Plain assignments with no checks; bind has already confirmed that each argument is
        // non-null.
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.cardThird = cardThird;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.scrollView = scrollView;
        this.slider = slider;
        this.includedBinding = includedBinding;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
        this.text14 = text14;
        this.text15 = text15;
        this.text16 = text16;
        this.text17 = text17;
        this.text18 = text18;
        this.text19 = text19;
        this.text20 = text20;
        this.text21 = text21;
        this.walletPicker1 = walletPicker1;
        this.walletPicker2 = walletPicker2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WalletFormBinding5 inflate(@NonNull LayoutInflater inflater) {
        // Short form: no parent, no attachment, and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WalletFormBinding5 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from the parent while still returning the layout's own root, which bind needs.
        View root = inflater.inflate(R.layout.wallet_form5, parent, false);
        // When attachToParent is true, parent must be non-null; addView runs before bind, so the
        // view stays attached even if bind then throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WalletFormBinding5 bind(@NonNull View rootView) {
        // id is updated before each lookup so that, after any break, it names the first child not
        // found.
        int id;
        // The labeled block lets every failed check jump to one shared error path after it instead
        // of repeating the throw.
        missingId: {
            id = R.id.action_button;
            // findChildViewById returns null rather than throwing when no view with this id is
            // under the root, and that null is what triggers the break.
            MaterialButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.card_first;
            CardView cardFirst = ViewBindings.findChildViewById(rootView, id);
            if (cardFirst == null) {
                break missingId;
            }

            id = R.id.card_second;
            CardView cardSecond = ViewBindings.findChildViewById(rootView, id);
            if (cardSecond == null) {
                break missingId;
            }

            id = R.id.card_third;
            CardView cardThird = ViewBindings.findChildViewById(rootView, id);
            if (cardThird == null) {
                break missingId;
            }

            id = R.id.input_first;
            EditText inputFirst = ViewBindings.findChildViewById(rootView, id);
            if (inputFirst == null) {
                break missingId;
            }

            id = R.id.input_second;
            EditText inputSecond = ViewBindings.findChildViewById(rootView, id);
            if (inputSecond == null) {
                break missingId;
            }

            id = R.id.icon_first;
            ImageView iconFirst = ViewBindings.findChildViewById(rootView, id);
            if (iconFirst == null) {
                break missingId;
            }

            id = R.id.icon_second;
            ImageView iconSecond = ViewBindings.findChildViewById(rootView, id);
            if (iconSecond == null) {
                break missingId;
            }

            id = R.id.layout_first;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.id.layout_second;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = R.id.scroll_view;
            HorizontalScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.slider;
            Slider slider = ViewBindings.findChildViewById(rootView, id);
            if (slider == null) {
                break missingId;
            }

            // The included view is found like any other child; only its conversion to a binding
            // differs.
            id = R.id.included_layout;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Runs before the text lookups, so IncludedLayoutBinding.bind is called even when a
            // later view such as text5 is missing; any exception it raises skips the missing-id
            // message.
            IncludedLayoutBinding viewIncludedLayoutBinding = IncludedLayoutBinding.bind(includedBinding);

            // For example, with text1 to text6 present and text7 absent, id equals R.id.text7 at
            // the break, so the message names text7 and text8 onward are never searched.
            id = R.id.text1;
            TextView text1 = ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.text2;
            TextView text2 = ViewBindings.findChildViewById(rootView, id);
            if (text2 == null) {
                break missingId;
            }

            id = R.id.text3;
            TextView text3 = ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.text4;
            TextView text4 = ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.text5;
            TextView text5 = ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.text6;
            TextView text6 = ViewBindings.findChildViewById(rootView, id);
            if (text6 == null) {
                break missingId;
            }

            id = R.id.text7;
            TextView text7 = ViewBindings.findChildViewById(rootView, id);
            if (text7 == null) {
                break missingId;
            }

            id = R.id.text8;
            TextView text8 = ViewBindings.findChildViewById(rootView, id);
            if (text8 == null) {
                break missingId;
            }

            id = R.id.text9;
            TextView text9 = ViewBindings.findChildViewById(rootView, id);
            if (text9 == null) {
                break missingId;
            }

            id = R.id.text10;
            TextView text10 = ViewBindings.findChildViewById(rootView, id);
            if (text10 == null) {
                break missingId;
            }

            id = R.id.text11;
            TextView text11 = ViewBindings.findChildViewById(rootView, id);
            if (text11 == null) {
                break missingId;
            }

            id = R.id.text12;
            TextView text12 = ViewBindings.findChildViewById(rootView, id);
            if (text12 == null) {
                break missingId;
            }

            id = R.id.text13;
            TextView text13 = ViewBindings.findChildViewById(rootView, id);
            if (text13 == null) {
                break missingId;
            }

            id = R.id.text14;
            TextView text14 = ViewBindings.findChildViewById(rootView, id);
            if (text14 == null) {
                break missingId;
            }

            id = R.id.text15;
            TextView text15 = ViewBindings.findChildViewById(rootView, id);
            if (text15 == null) {
                break missingId;
            }

            id = R.id.text16;
            TextView text16 = ViewBindings.findChildViewById(rootView, id);
            if (text16 == null) {
                break missingId;
            }

            id = R.id.text17;
            TextView text17 = ViewBindings.findChildViewById(rootView, id);
            if (text17 == null) {
                break missingId;
            }

            id = R.id.text18;
            TextView text18 = ViewBindings.findChildViewById(rootView, id);
            if (text18 == null) {
                break missingId;
            }

            id = R.id.text19;
            TextView text19 = ViewBindings.findChildViewById(rootView, id);
            if (text19 == null) {
                break missingId;
            }

            id = R.id.text20;
            TextView text20 = ViewBindings.findChildViewById(rootView, id);
            if (text20 == null) {
                break missingId;
            }

            id = R.id.text21;
            TextView text21 = ViewBindings.findChildViewById(rootView, id);
            if (text21 == null) {
                break missingId;
            }

            // A missing wallet_picker1 is reported only after all twenty-one text views have been
            // found.
            id = R.id.wallet_picker1;
            WalletPicker walletPicker1 = ViewBindings.findChildViewById(rootView, id);
            if (walletPicker1 == null) {
                break missingId;
            }

            id = R.id.wallet_picker2;
            WalletPicker walletPicker2 = ViewBindings.findChildViewById(rootView, id);
            if (walletPicker2 == null) {
                break missingId;
            }

            // Reached only after all 36 lookups succeed; the cast to LinearLayout throws
            // ClassCastException for any other root type.
            return new WalletFormBinding5((LinearLayout) rootView, actionButton, cardFirst,
                cardSecond, cardThird, inputFirst, inputSecond, iconFirst, iconSecond, layoutFirst,
                layoutSecond, scrollView, slider, viewIncludedLayoutBinding, text1, text2, text3,
                text4, text5, text6, text7, text8, text9, text10, text11, text12,
                text13, text14, text15,
                text16, text17, text18,
                text19, text20, text21,
                walletPicker1, walletPicker2);
        }
        // getResourceName gives the full resource name of the failing id for the message; an id
        // unknown to the resources would instead throw Resources.NotFoundException here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
