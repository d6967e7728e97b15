/*
 * Binds the views of the scroll_form_2 layout to typed fields for a screen whose root is a
 * ScrollView. inflate creates the tree and passes its root to bind. bind looks up each required
 * child by ID in a fixed nested order and throws with the resource name of the first one missing.
 * When all are found, it calls the private constructor with the root cast to ScrollView, passing
 * that one object both as the private root and as the public scrollContent field. The element with
 * ID toolbar is wrapped in a ToolbarBinding, and getRoot returns the ScrollView root.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.ToolbarBinding;

import com.google.android.material.textfield.TextInputEditText;

import tj.itservice.banking.R;

/**
 * Every field is final and set once by the constructor. There are no optional fields filled after
 * construction, so each field is non-null once bind has returned.
 */
public final class ActivityRusCardToTajBinding implements ViewBinding {
    /**
     * Same object as scrollContent, because bind passes one cast reference for both parameters.
     */
    @androidx.annotation.NonNull
    private final ScrollView scrollRoot;
    @androidx.annotation.NonNull
    public final ImageView logoImage;
    @androidx.annotation.NonNull
    public final AppCompatButton submitButton;
    @androidx.annotation.NonNull
    public final AutoCompleteTextView dropdownInput;
    @androidx.annotation.NonNull
    public final TextInputEditText firstInput;
    @androidx.annotation.NonNull
    public final TextInputEditText secondInput;
    @androidx.annotation.NonNull
    public final TextInputEditText thirdInput;
    @androidx.annotation.NonNull
    public final LinearLayout sectionOneLayout;
    @androidx.annotation.NonNull
    public final LinearLayout sectionTwoLayout;
    @androidx.annotation.NonNull
    public final LinearLayout sectionThreeLayout;
    @androidx.annotation.NonNull
    public final LinearLayout sectionFourLayout;
    @androidx.annotation.NonNull
    public final LinearLayout sectionFiveLayout;
    @androidx.annotation.NonNull
    public final ProgressBar progressBar;
    @androidx.annotation.NonNull
    public final Spinner firstSpinner;
    @androidx.annotation.NonNull
    public final Spinner secondSpinner;
    /**
     * Public alias of the root rather than a child found by ID. It needs no lookup and cannot be
     * reported missing; only the cast in bind can fail for it.
     */
    @androidx.annotation.NonNull
    public final ScrollView scrollContent;
    /**
     * Nested binding for the element with ID toolbar; the toolbar's own children are reached
     * through it.
     */
    @androidx.annotation.NonNull
    public final ToolbarBinding includedLayout;
    @androidx.annotation.NonNull
    public final TextView firstText;
    @androidx.annotation.NonNull
    public final TextView secondText;
    @androidx.annotation.NonNull
    public final TextView thirdText;
    @androidx.annotation.NonNull
    public final TextView fourthText;
    @androidx.annotation.NonNull
    public final TextView fifthText;
    @androidx.annotation.NonNull
    public final TextView sixthText;
    @androidx.annotation.NonNull
    public final TextView seventhText;
    @androidx.annotation.NonNull
    public final TextView eighthText;
    @androidx.annotation.NonNull
    public final TextView ninthText;
    @androidx.annotation.NonNull
    public final TextView tvPurposeTitle;
    /**
     * Declared as a plain EditText, unlike the three TextInputEditText inputs, so any EditText
     * subclass under this ID satisfies the lookup.
     */
    @androidx.annotation.NonNull
    public final EditText ePurposeValue;

    /**
     * Only stores references. The first and sixteenth arguments are the same ScrollView in the
     * only call, which is from bind, so changing one of them here without the other would make
     * getRoot and scrollContent disagree.
     */
    private ActivityRusCardToTajBinding(@androidx.annotation.NonNull ScrollView scrollRoot, @androidx.annotation.NonNull ImageView logoImage, @androidx.annotation.NonNull AppCompatButton submitButton, @androidx.annotation.NonNull AutoCompleteTextView dropdownInput, @androidx.annotation.NonNull TextInputEditText firstInput, @androidx.annotation.NonNull TextInputEditText secondInput, @androidx.annotation.NonNull TextInputEditText thirdInput, @androidx.annotation.NonNull LinearLayout sectionOneLayout, @androidx.annotation.NonNull LinearLayout sectionTwoLayout, @androidx.annotation.NonNull LinearLayout sectionThreeLayout, @androidx.annotation.NonNull LinearLayout sectionFourLayout, @androidx.annotation.NonNull LinearLayout sectionFiveLayout, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull Spinner firstSpinner, @androidx.annotation.NonNull Spinner secondSpinner, @androidx.annotation.NonNull ScrollView scrollContent, @androidx.annotation.NonNull ToolbarBinding includedLayout, @androidx.annotation.NonNull TextView firstText, @androidx.annotation.NonNull TextView secondText, @androidx.annotation.NonNull TextView thirdText, @androidx.annotation.NonNull TextView fourthText, @androidx.annotation.NonNull TextView fifthText, @androidx.annotation.NonNull TextView sixthText, @androidx.annotation.NonNull TextView seventhText, @androidx.annotation.NonNull TextView eighthText, @androidx.annotation.NonNull TextView ninthText, @androidx.annotation.NonNull TextView tvPurposeTitle, @androidx.annotation.NonNull EditText ePurposeValue) {
        this.scrollRoot = scrollRoot;
        this.logoImage = logoImage;
        this.submitButton = submitButton;
        this.dropdownInput = dropdownInput;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.sectionOneLayout = sectionOneLayout;
        this.sectionTwoLayout = sectionTwoLayout;
        this.sectionThreeLayout = sectionThreeLayout;
        this.sectionFourLayout = sectionFourLayout;
        this.sectionFiveLayout = sectionFiveLayout;
        this.progressBar = progressBar;
        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
        this.scrollContent = scrollContent;
        this.includedLayout = includedLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.ninthText = ninthText;
        this.tvPurposeTitle = tvPurposeTitle;
        this.ePurposeValue = ePurposeValue;
    }

    /**
     * Follows the same scheme as the wallet form binding: nested null checks in a fixed order, i
     * tracking the current ID, and a throw naming the first missing view. The only call to the
     * constructor is at the innermost level.
     */
    @androidx.annotation.NonNull
    public static ActivityRusCardToTajBinding bind(@androidx.annotation.NonNull View rootView) {
        // The lookup order decides which view is reported when several are missing. For example,
        // if both first_input and progress_bar are absent, only first_input is named, because
        // progress_bar is never reached.
        int i = R.id.logo_image;
        ImageView logoImage = ViewBindings.findChildViewById(rootView, i);
        if (logoImage != null) {
            i = R.id.submit_button;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, i);
            if (submitButton != null) {
                i = R.id.dropdown_input;
                AutoCompleteTextView dropdownInput = ViewBindings.findChildViewById(rootView, i);
                if (dropdownInput != null) {
                    i = R.id.first_input;
                    TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, i);
                    if (firstInput != null) {
                        i = R.id.second_input;
                        TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, i);
                        if (secondInput != null) {
                            i = R.id.third_input;
                            TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, i);
                            if (thirdInput != null) {
                                // sectionOneLayout is looked up under summary_layout. Several text
                                // fields below likewise use IDs whose names differ from the field
                                // names (hint_text, error_text, label_one, label_two), so renaming
                                // one of these IDs in the layout means editing the matching line
                                // here, not the one named after the field.
                                i = R.id.summary_layout;
                                LinearLayout sectionOneLayout = ViewBindings.findChildViewById(rootView, i);
                                if (sectionOneLayout != null) {
                                    i = R.id.section_two_layout;
                                    LinearLayout sectionTwoLayout = ViewBindings.findChildViewById(rootView, i);
                                    if (sectionTwoLayout != null) {
                                        i = R.id.section_three_layout;
                                        LinearLayout sectionThreeLayout = ViewBindings.findChildViewById(rootView, i);
                                        if (sectionThreeLayout != null) {
                                            i = R.id.section_four_layout;
                                            LinearLayout sectionFourLayout = ViewBindings.findChildViewById(rootView, i);
                                            if (sectionFourLayout != null) {
                                                i = R.id.section_five_layout;
                                                LinearLayout sectionFiveLayout = ViewBindings.findChildViewById(rootView, i);
                                                if (sectionFiveLayout != null) {
                                                    i = R.id.progress_bar;
                                                    ProgressBar progressBar = ViewBindings.findChildViewById(rootView, i);
                                                    if (progressBar != null) {
                                                        i = R.id.first_spinner;
                                                        Spinner firstSpinner = ViewBindings.findChildViewById(rootView, i);
                                                        if (firstSpinner != null) {
                                                            i = R.id.second_spinner;
                                                            Spinner secondSpinner = ViewBindings.findChildViewById(rootView, i);
                                                            if (secondSpinner != null) {
                                                                // The root itself is cast to ScrollView with no
                                                                // lookup or null check. A layout whose root is
                                                                // another type fails here with ClassCastException,
                                                                // after the fifteen lookups before it have
                                                                // succeeded, and not with the missing-view message.
                                                                ScrollView scrollContent = (ScrollView) rootView;
                                                                i = R.id.toolbar;
                                                                // Only the presence of the included toolbar is
                                                                // checked here; its inner views are resolved by
                                                                // ToolbarBinding.bind on the next line.
                                                                View includedLayout = ViewBindings.findChildViewById(rootView, i);
                                                                if (includedLayout != null) {
                                                                    // Built before the nine text lookups, and passed to
                                                                    // the constructor in place of the raw included view.
                                                                    ToolbarBinding binding = ToolbarBinding.bind(includedLayout);
                                                                    i = R.id.hint_text;
                                                                    TextView firstText = ViewBindings.findChildViewById(rootView, i);
                                                                    if (firstText != null) {
                                                                        i = R.id.error_text;
                                                                        TextView secondText = ViewBindings.findChildViewById(rootView, i);
                                                                        if (secondText != null) {
                                                                            i = R.id.third_text;
                                                                            TextView thirdText = ViewBindings.findChildViewById(rootView, i);
                                                                            if (thirdText != null) {
                                                                                i = R.id.label_one;
                                                                                TextView fourthText = ViewBindings.findChildViewById(rootView, i);
                                                                                if (fourthText != null) {
                                                                                    i = R.id.label_two;
                                                                                    TextView fifthText = ViewBindings.findChildViewById(rootView, i);
                                                                                    if (fifthText != null) {
                                                                                        i = R.id.sixth_text;
                                                                                        TextView sixthText = ViewBindings.findChildViewById(rootView, i);
                                                                                        if (sixthText != null) {
                                                                                            i = R.id.seventh_text;
                                                                                            TextView seventhText = ViewBindings.findChildViewById(rootView, i);
                                                                                            if (seventhText != null) {
                                                                                                i = R.id.eighth_text;
                                                                                                TextView eighthText = ViewBindings.findChildViewById(rootView, i);
                                                                                                if (eighthText != null) {
                                                                                                    i = R.id.ninth_text;
                                                                                                    TextView ninthText = ViewBindings.findChildViewById(rootView, i);
                                                                                                    if (ninthText != null) {
                                                                                                        // These two IDs use camel-case names that match the
                                                                                                        // field names directly, unlike the snake_case IDs
                                                                                                        // above.
                                                                                                        i = R.id.tvPurposeTitle;
                                                                                                        TextView tvPurposeTitle = ViewBindings.findChildViewById(rootView, i);
                                                                                                        if (tvPurposeTitle != null) {
                                                                                                            i = R.id.ePurposeValue;
                                                                                                            EditText ePurposeValue = ViewBindings.findChildViewById(rootView, i);
                                                                                                            if (ePurposeValue != null) {
                                                                                                                // Reached only after all twenty-six ID lookups
                                                                                                                // succeed. scrollContent appears twice in the
                                                                                                                // argument list, as the private root and as the
                                                                                                                // public field of the same name.
                                                                                                                return new ActivityRusCardToTajBinding(scrollContent, logoImage, submitButton, dropdownInput, firstInput, secondInput, thirdInput, sectionOneLayout, sectionTwoLayout, sectionThreeLayout, sectionFourLayout, sectionFiveLayout, progressBar, firstSpinner, secondSpinner, scrollContent, binding, firstText, secondText, thirdText, fourthText, fifthText, sixthText, seventhText, eighthText, ninthText, tvPurposeTitle, ePurposeValue);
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
        // Reached when any null check fails. i still holds the failing ID, and getResourceName
        // expands it to the form package:id/entry; for example, a missing submit button gives a
        // message ending in id/submit_button.
        String missingId = rootView.getResources().getResourceName(i);
        // Throwing here means callers get either a complete binding or an exception, never a
        // partial object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates with no parent: the root is neither attached nor given layout params from a
     * container, so the caller must add getRoot() to a hierarchy itself.
     */
    @androidx.annotation.NonNull
    public static ActivityRusCardToTajBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing true for attachToParent requires a non-null parent, because addView is called on it
     * directly.
     */
    @androidx.annotation.NonNull
    public static ActivityRusCardToTajBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always off during inflation, so the returned view is the ScrollView root
        // that bind expects rather than the parent. parent is still passed so that it can supply
        // the root's layout params.
        View root = inflater.inflate(R.layout.scroll_form_2, parent, false);
        // The root is added before bind runs, so a bind failure leaves it already inside parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind receives the inflated root itself, which it must be able to cast to ScrollView.
        return bind(root);
    }

    /**
     * Narrows the ViewBinding return type to ScrollView, so callers can use scrolling methods on
     * the root without a cast.
     */
    @Override
    @androidx.annotation.NonNull
    public ScrollView getRoot() {
        // Returns the same instance as the public scrollContent field.
        return scrollRoot;
    }
}
