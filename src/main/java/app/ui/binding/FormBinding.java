/*
 * Holds direct references to the views of the form layout, so callers read fields instead of
 * repeating findViewById. Either inflate overload creates the layout and hands the resulting view
 * to bind. bind looks up each required child by ID in a fixed order, binds the nested details
 * section through ToolbarBinding, and only then calls the private constructor. If any lookup
 * fails, bind throws a NullPointerException naming the first missing ID, so a returned instance
 * has every field non-null. The instance holds only view references and adds no state or listeners
 * of its own.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.slider.Slider;
import tj.itservice.banking.R;


/**
 * Every field is final and set once by the private constructor, and bind is the only caller of
 * that constructor.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final EditText amountInput;

    /**
     * Nested binding for the view with ID details_section, built by ToolbarBinding.bind, so that
     * section's own children are reached through this object rather than through fields here.
     */
    @NonNull
    public final ToolbarBinding detailsSection;

    @NonNull
    public final Slider firstSlider;

    @NonNull
    public final Slider secondSlider;

    @NonNull
    public final TextView titleText;

    /**
     * The fourteen value labels map one to one onto value_label_1 through value_label_14 by their
     * number suffix.
     */
    @NonNull
    public final TextView valueLabel1;

    /**
     * Fields are declared in text order, so valueLabel10 through valueLabel14 sit between
     * valueLabel1 and valueLabel2. The constructor still assigns them by number, from textView3 to
     * valueLabel1 up to textView16 to valueLabel14.
     */
    @NonNull
    public final TextView valueLabel10;

    @NonNull
    public final TextView valueLabel11;

    @NonNull
    public final TextView valueLabel12;

    @NonNull
    public final TextView valueLabel13;

    @NonNull
    public final TextView valueLabel14;

    @NonNull
    public final TextView valueLabel2;

    @NonNull
    public final TextView valueLabel3;

    @NonNull
    public final TextView valueLabel4;

    @NonNull
    public final TextView valueLabel5;

    @NonNull
    public final TextView valueLabel6;

    @NonNull
    public final TextView valueLabel7;

    @NonNull
    public final TextView valueLabel8;

    @NonNull
    public final TextView valueLabel9;

    /**
     * Top-level view of the layout, kept private and exposed through getRoot as the ViewBinding
     * interface requires; bind fills it by casting the view it receives to ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout root;

    /**
     * Arguments are positional and mostly of the same type, so this order must match the single
     * call in bind exactly: root, input, two sliders, title, details section, then labels 1 to 14.
     * Swapping two TextView arguments would still compile but would put the wrong view in a field.
     */
    private FormBinding(@NonNull ConstraintLayout root, @NonNull EditText editText, @NonNull Slider slider, @NonNull Slider slider2, @NonNull TextView textView2, @NonNull ToolbarBinding toolbarBinding, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull TextView textView9, @NonNull TextView textView10, @NonNull TextView textView11, @NonNull TextView textView12, @NonNull TextView textView13, @NonNull TextView textView14, @NonNull TextView textView15, @NonNull TextView textView16) {
        this.root = root;
        this.amountInput = editText;
        this.firstSlider = slider;
        this.secondSlider = slider2;
        this.titleText = textView2;
        this.detailsSection = toolbarBinding;
        this.valueLabel1 = textView3;
        this.valueLabel2 = textView4;
        this.valueLabel3 = textView5;
        this.valueLabel4 = textView6;
        this.valueLabel5 = textView7;
        this.valueLabel6 = textView8;
        this.valueLabel7 = textView9;
        this.valueLabel8 = textView10;
        this.valueLabel9 = textView11;
        this.valueLabel10 = textView12;
        this.valueLabel11 = textView13;
        this.valueLabel12 = textView14;
        this.valueLabel13 = textView15;
        this.valueLabel14 = textView16;
    }

    /**
     * Returns the exact view bind received, so getRoot and the fields refer to the same view tree.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }

    /**
     * Inflates with no parent and no attach; without a parent, the layout_ attributes on the
     * layout's root are not turned into LayoutParams.
     */
    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with attachToRoot false even when z is true, so the parent only supplies
        // LayoutParams here. Attaching is done by the explicit addView below, and the inflated
        // view itself, not the parent, is what gets bound.
        View inflate = layoutInflater.inflate(R.layout.form, viewGroup, false);
        // When z is true the parent must be non-null, since addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // Binding runs after addView, so if a required view is missing the exception comes after
        // the layout has already been added to the parent.
        return bind(inflate);
    }

    /**
     * Each required ID is looked up in the order of the nested checks, and i always holds the ID
     * of the most recent lookup, so when a check fails i names the missing view.
     * ViewBindings.findChildViewById searches the given view's children and their descendants, not
     * the view itself.
     */
    @NonNull
    public static FormBinding bind(@NonNull View view) {
        View detailsView;
        int i = R.id.amount_input;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.first_slider;
            Slider slider = (Slider) ViewBindings.findChildViewById(view, i);
            if (slider != null) {
                i = R.id.second_slider;
                Slider slider2 = (Slider) ViewBindings.findChildViewById(view, i);
                if (slider2 != null) {
                    i = R.id.title_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    // The details_section ID is assigned to i inside the condition, after the
                    // title check. If title_text is null, the && short-circuits, i keeps
                    // title_text, and the error names that ID rather than details_section.
                    if (textView2 != null && (detailsView = ViewBindings.findChildViewById(view, (i = R.id.details_section))) != null) {
                        // The details view becomes the root of its own ToolbarBinding, and that
                        // result is stored as detailsSection.
                        ToolbarBinding bind = ToolbarBinding.bind(detailsView);
                        i = R.id.value_label_1;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.value_label_2;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.value_label_3;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    i = R.id.value_label_4;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView6 != null) {
                                        i = R.id.value_label_5;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView7 != null) {
                                            i = R.id.value_label_6;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView8 != null) {
                                                i = R.id.value_label_7;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView9 != null) {
                                                    i = R.id.value_label_8;
                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView10 != null) {
                                                        i = R.id.value_label_9;
                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView11 != null) {
                                                            i = R.id.value_label_10;
                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView12 != null) {
                                                                i = R.id.value_label_11;
                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView13 != null) {
                                                                    i = R.id.value_label_12;
                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView14 != null) {
                                                                        i = R.id.value_label_13;
                                                                        TextView textView15 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView15 != null) {
                                                                            i = R.id.value_label_14;
                                                                            TextView textView16 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView16 != null) {
                                                                                // Reached only when all nineteen child lookups
                                                                                // returned a view; the cast throws
                                                                                // ClassCastException if the view given to bind is
                                                                                // not a ConstraintLayout.
                                                                                return new FormBinding((ConstraintLayout) view, editText, slider, slider2, textView2, bind, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16);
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
        // Every failed check falls through to here. getResourceName turns the numeric ID into a
        // name of the form package:id/entry, for example one ending in id/value_label_7 when the
        // first six labels were found but the seventh was not.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
