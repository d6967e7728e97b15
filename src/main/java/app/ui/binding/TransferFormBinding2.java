/*
 * Gives typed access to every view of the transfer_form2 layout, a ConstraintLayout holding a
 * button, a check box, a card, three edit texts, three row layouts, two sliders, an included
 * sub-layout, twelve text views and a wallet picker. bind looks up twenty-five child ids in a
 * fixed order, casting each found view to its declared type and stopping at the first missing one
 * with an exception that names it. Partway through, after the three rows are found, it casts the
 * root itself, which then fills both getRoot and the public contentLayout field. inflate and
 * inflateWithParent only create the view tree and hand its root to bind, so all three entry points
 * share the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;

import tj.itservice.banking.R;
import tj.itservice.banking.utils.components.WalletPicker;

/**
 * Every field is final and set once by the private constructor, so callers get a fixed set of
 * references tied to one inflated tree.
 */
public final class TransferFormBinding2 implements ViewBinding {
    /**
     * The view bind was given; returned by getRoot and identical to contentLayout.
     */
    @androidx.annotation.NonNull
    private final ConstraintLayout root;

    /**
     * Holds the view found under form_button, the first id bind checks, so it is the one named
     * when a wrong layout with none of these ids is bound.
     */
    @androidx.annotation.NonNull
    public final MaterialButton button;

    @androidx.annotation.NonNull
    public final CheckBox checkBox;

    @androidx.annotation.NonNull
    public final CardView cardView;

    /**
     * The three edit texts are found in order: form_first_edit_text, form_second_edit_text,
     * form_third_edit_text. A missing second one is reported even when the third is also missing.
     */
    @androidx.annotation.NonNull
    public final EditText firstEditText;

    @androidx.annotation.NonNull
    public final EditText secondEditText;

    @androidx.annotation.NonNull
    public final EditText thirdEditText;

    /**
     * The three row layouts are the last lookups before the root cast, so a non-ConstraintLayout
     * root is detected only when all nine earlier views exist.
     */
    @androidx.annotation.NonNull
    public final LinearLayout firstRow;

    @androidx.annotation.NonNull
    public final LinearLayout secondRow;

    @androidx.annotation.NonNull
    public final LinearLayout thirdRow;

    /**
     * Not a separate child but the root itself, cast at the point bind reaches it; it and root
     * refer to one object.
     */
    @androidx.annotation.NonNull
    public final ConstraintLayout contentLayout;

    /**
     * The two sliders are checked right after the root cast, under form_first_slider and
     * form_second_slider.
     */
    @androidx.annotation.NonNull
    public final Slider firstSlider;

    @androidx.annotation.NonNull
    public final Slider secondSlider;

    /**
     * A nested binding built by calling that binding's own bind on the view found under
     * included_layout; exceptions from it propagate unchanged.
     */
    @androidx.annotation.NonNull
    public final IncludedLayoutBinding includedLayout;

    /**
     * The twelve text fields map one to one onto form_text_one through form_text_twelve and are
     * checked in that numeric order.
     */
    @androidx.annotation.NonNull
    public final TextView textOne;

    @androidx.annotation.NonNull
    public final TextView textTwo;

    @androidx.annotation.NonNull
    public final TextView textThree;

    @androidx.annotation.NonNull
    public final TextView textFour;

    @androidx.annotation.NonNull
    public final TextView textFive;

    @androidx.annotation.NonNull
    public final TextView textSix;

    @androidx.annotation.NonNull
    public final TextView textSeven;

    @androidx.annotation.NonNull
    public final TextView textEight;

    @androidx.annotation.NonNull
    public final TextView textNine;

    @androidx.annotation.NonNull
    public final TextView textTen;

    @androidx.annotation.NonNull
    public final TextView textEleven;

    @androidx.annotation.NonNull
    public final TextView textTwelve;

    /**
     * Holds the view found under wallet_picker, cast to WalletPicker; it is the final lookup, so
     * the binding is built only when it also exists.
     */
    @androidx.annotation.NonNull
    public final WalletPicker walletPicker;

    /**
     * Twenty-seven arguments in field order, all non-null. bind passes the root for both root and
     * contentLayout, so the second argument of that pair is never a different view.
     */
    private TransferFormBinding2(
        @androidx.annotation.NonNull ConstraintLayout root,
        @androidx.annotation.NonNull MaterialButton button,
        @androidx.annotation.NonNull CheckBox checkBox,
        @androidx.annotation.NonNull CardView cardView,
        @androidx.annotation.NonNull EditText firstEditText,
        @androidx.annotation.NonNull EditText secondEditText,
        @androidx.annotation.NonNull EditText thirdEditText,
        @androidx.annotation.NonNull LinearLayout firstRow,
        @androidx.annotation.NonNull LinearLayout secondRow,
        @androidx.annotation.NonNull LinearLayout thirdRow,
        @androidx.annotation.NonNull ConstraintLayout contentLayout,
        @androidx.annotation.NonNull Slider firstSlider,
        @androidx.annotation.NonNull Slider secondSlider,
        @androidx.annotation.NonNull IncludedLayoutBinding includedLayout,
        @androidx.annotation.NonNull TextView textOne,
        @androidx.annotation.NonNull TextView textTwo,
        @androidx.annotation.NonNull TextView textThree,
        @androidx.annotation.NonNull TextView textFour,
        @androidx.annotation.NonNull TextView textFive,
        @androidx.annotation.NonNull TextView textSix,
        @androidx.annotation.NonNull TextView textSeven,
        @androidx.annotation.NonNull TextView textEight,
        @androidx.annotation.NonNull TextView textNine,
        @androidx.annotation.NonNull TextView textTen,
        @androidx.annotation.NonNull TextView textEleven,
        @androidx.annotation.NonNull TextView textTwelve,
        @androidx.annotation.NonNull WalletPicker walletPicker
    ) {
        this.root = root;
        this.button = button;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.firstEditText = firstEditText;
        this.secondEditText = secondEditText;
        this.thirdEditText = thirdEditText;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.thirdRow = thirdRow;
        this.contentLayout = contentLayout;
        this.firstSlider = firstSlider;
        this.secondSlider = secondSlider;
        // Stores the nested binding, not the included view, so access to that sub-layout's
        // children goes through includedLayout.
        this.includedLayout = includedLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
        this.textEight = textEight;
        this.textNine = textNine;
        this.textTen = textTen;
        this.textEleven = textEleven;
        this.textTwelve = textTwelve;
        this.walletPicker = walletPicker;
    }

    @Override
    @androidx.annotation.NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout bind received, so callers can apply constraint operations
        // without casting.
        return root;
    }

    @androidx.annotation.NonNull
    public static TransferFormBinding2 bind(@androidx.annotation.NonNull View view) {
        // id is overwritten before each lookup and read only in the throw below. Example: if
        // form_text_seven is missing, the first eighteen lookups succeed, id is set to
        // form_text_seven, the check fails, and the message names form_text_seven.
        int id = R.id.form_button;
        // findChildViewById returns null when no matching view is found under the root, and each
        // such null ends the chain at its enclosing check.
        MaterialButton button = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (button != null) {
            id = R.id.form_check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, id);
            if (checkBox != null) {
                id = R.id.form_card;
                CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView != null) {
                    id = R.id.form_first_edit_text;
                    EditText firstEditText = (EditText) ViewBindings.findChildViewById(view, id);
                    if (firstEditText != null) {
                        id = R.id.form_second_edit_text;
                        EditText secondEditText = (EditText) ViewBindings.findChildViewById(view, id);
                        if (secondEditText != null) {
                            id = R.id.form_third_edit_text;
                            EditText thirdEditText = (EditText) ViewBindings.findChildViewById(view, id);
                            if (thirdEditText != null) {
                                id = R.id.form_first_row;
                                LinearLayout firstRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                if (firstRow != null) {
                                    id = R.id.form_second_row;
                                    LinearLayout secondRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                    if (secondRow != null) {
                                        id = R.id.form_third_row;
                                        LinearLayout thirdRow = (LinearLayout) ViewBindings.findChildViewById(view, id);
                                        if (thirdRow != null) {
                                            // Cast here rather than at the start, so a root of the
                                            // wrong type raises ClassCastException only after the
                                            // first nine views were found; before that point a
                                            // missing view is reported instead.
                                            ConstraintLayout contentLayout = (ConstraintLayout) view;
                                            id = R.id.form_first_slider;
                                            Slider firstSlider = (Slider) ViewBindings.findChildViewById(view, id);
                                            if (firstSlider != null) {
                                                id = R.id.form_second_slider;
                                                Slider secondSlider = (Slider) ViewBindings.findChildViewById(view, id);
                                                if (secondSlider != null) {
                                                    id = R.id.included_layout;
                                                    // Kept as a plain View because the nested bind does
                                                    // its own casting of that sub-layout's children.
                                                    View includedView = ViewBindings.findChildViewById(view, id);
                                                    if (includedView != null) {
                                                        // Called before form_text_one is checked, so a
                                                        // failure inside the included layout surfaces ahead
                                                        // of any missing text view.
                                                        IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedView);
                                                        id = R.id.form_text_one;
                                                        TextView textOne = (TextView) ViewBindings.findChildViewById(view, id);
                                                        if (textOne != null) {
                                                            id = R.id.form_text_two;
                                                            TextView textTwo = (TextView) ViewBindings.findChildViewById(view, id);
                                                            if (textTwo != null) {
                                                                id = R.id.form_text_three;
                                                                TextView textThree = (TextView) ViewBindings.findChildViewById(view, id);
                                                                if (textThree != null) {
                                                                    id = R.id.form_text_four;
                                                                    TextView textFour = (TextView) ViewBindings.findChildViewById(view, id);
                                                                    if (textFour != null) {
                                                                        id = R.id.form_text_five;
                                                                        TextView textFive = (TextView) ViewBindings.findChildViewById(view, id);
                                                                        if (textFive != null) {
                                                                            id = R.id.form_text_six;
                                                                            TextView textSix = (TextView) ViewBindings.findChildViewById(view, id);
                                                                            if (textSix != null) {
                                                                                id = R.id.form_text_seven;
                                                                                TextView textSeven = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                if (textSeven != null) {
                                                                                    id = R.id.form_text_eight;
                                                                                    TextView textEight = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                    if (textEight != null) {
                                                                                        id = R.id.form_text_nine;
                                                                                        TextView textNine = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                        if (textNine != null) {
                                                                                            id = R.id.form_text_ten;
                                                                                            TextView textTen = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                            if (textTen != null) {
                                                                                                id = R.id.form_text_eleven;
                                                                                                TextView textEleven = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                if (textEleven != null) {
                                                                                                    id = R.id.form_text_twelve;
                                                                                                    TextView textTwelve = (TextView) ViewBindings.findChildViewById(view, id);
                                                                                                    if (textTwelve != null) {
                                                                                                        id = R.id.wallet_picker;
                                                                                                        WalletPicker walletPicker = (WalletPicker) ViewBindings.findChildViewById(view, id);
                                                                                                        if (walletPicker != null) {
                                                                                                            // Reached only when all twenty-five lookups returned
                                                                                                            // non-null. contentLayout is passed first as root
                                                                                                            // and again in the contentLayout position.
                                                                                                            return new TransferFormBinding2(contentLayout, button, checkBox, cardView, firstEditText, secondEditText, thirdEditText, firstRow, secondRow, thirdRow, contentLayout, firstSlider, secondSlider, includedLayout, textOne, textTwo, textThree, textFour, textFive, textSix, textSeven, textEight, textNine, textTen, textEleven, textTwelve, walletPicker);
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
        // Reached from whichever check failed first. getResourceName converts that id to its
        // package:type/entry name, and only this single id is ever reported even if several are
        // missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static TransferFormBinding2 inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving a detached tree whose root has no
        // container layout params.
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static TransferFormBinding2 inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflated with attachToRoot false, because with true inflate would return the
        // parent and bind would search the wrong view. parent, when given, still supplies layout
        // params.
        View root = inflater.inflate(R.layout.transfer_form2, parent, false);
        if (attachToParent) {
            // Attached by hand only when asked; this assumes a non-null parent in that case, and
            // it happens before bind, so the view is already in the parent if bind then throws.
            parent.addView(root);
        }
        // Binds the layout's own root whether or not it was attached.
        return bind(root);
    }
}
