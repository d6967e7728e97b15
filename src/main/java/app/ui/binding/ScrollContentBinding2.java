/*
 * Gives typed access to the children of the scroll_content2 layout under a ScrollView root:
 * seventeen labels, two containers, seven rows, six switches, nine dividers and the included
 * toolbar. inflate builds the layout from its resource and passes the root to bind, and bind can
 * also be called on a tree the caller inflated. bind resolves the children one at a time in a
 * fixed order and throws at the first one missing, naming it. Every public field of a returned
 * instance therefore refers to a view that existed at bind time. Nothing changes after
 * construction, and the final references are the only state.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ScrollContentBinding2 implements ViewBinding {

    /**
     * Typed as ScrollView, so bind requires the passed view to be one. A ScrollView hosts a single
     * direct child, so every view below sits inside that one child's tree.
     */
    @NonNull
    private final ScrollView root;

    @NonNull
    public final TextView label1;
    @NonNull
    public final LinearLayout container1;
    @NonNull
    public final TextView label2;
    @NonNull
    public final LinearLayout container2;
    @NonNull
    public final TextView label3;
    @NonNull
    public final TextView label4;
    @NonNull
    public final TextView label5;
    @NonNull
    public final TextView label6;
    @NonNull
    public final TextView label7;
    @NonNull
    public final TextView label8;
    @NonNull
    public final TextView label9;
    /**
     * The view under each switch id must be an android.widget.Switch or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final Switch switch1;
    @NonNull
    public final TextView label10;
    /**
     * The seven rows are typed as LinearLayout. Swapping one for another ViewGroup in the layout
     * would fail the same cast in bind.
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
    public final TextView label11;
    @NonNull
    public final TextView label12;
    @NonNull
    public final Switch switch2;
    @NonNull
    public final TextView label13;
    /**
     * Dividers are typed as plain View, so any view class under these ids binds without a cast
     * failure, and only their presence is checked.
     */
    @NonNull
    public final View divider1;
    @NonNull
    public final View divider2;
    @NonNull
    public final View divider3;
    @NonNull
    public final TextView label14;
    @NonNull
    public final TextView label15;
    @NonNull
    public final Switch switch3;
    @NonNull
    public final Switch switch4;
    @NonNull
    public final Switch switch5;
    @NonNull
    public final Switch switch6;
    /**
     * Binding for the included toolbar. It is found under the same toolbar id that FormBinding3
     * uses, then wrapped by ToolbarBinding.bind.
     */
    @NonNull
    public final ToolbarBinding includedLayout;
    @NonNull
    public final TextView label16;
    @NonNull
    public final TextView label17;
    @NonNull
    public final View divider4;
    @NonNull
    public final View divider5;
    @NonNull
    public final View divider6;
    @NonNull
    public final View divider7;
    @NonNull
    public final View divider8;
    @NonNull
    public final View divider9;

    /**
     * Reached only from bind, with each argument already checked non-null. Neighbouring parameters
     * often share a type, so a swapped argument would still compile but bind the wrong view to a
     * field.
     */
    private ScrollContentBinding2(@NonNull ScrollView root, @NonNull TextView label1,
            @NonNull LinearLayout container1, @NonNull TextView label2,
            @NonNull LinearLayout container2, @NonNull TextView label3,
            @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
            @NonNull TextView label7, @NonNull TextView label8, @NonNull TextView label9,
            @NonNull Switch switch1, @NonNull TextView label10, @NonNull LinearLayout row1,
            @NonNull LinearLayout row2, @NonNull LinearLayout row3,
            @NonNull LinearLayout row4, @NonNull LinearLayout row5,
            @NonNull LinearLayout row6, @NonNull LinearLayout row7, @NonNull TextView label11,
            @NonNull TextView label12, @NonNull Switch switch2, @NonNull TextView label13,
            @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
            @NonNull TextView label14, @NonNull TextView label15, @NonNull Switch switch3,
            @NonNull Switch switch4, @NonNull Switch switch5, @NonNull Switch switch6,
            @NonNull ToolbarBinding includedLayout, @NonNull TextView label16,
            @NonNull TextView label17, @NonNull View divider4, @NonNull View divider5,
            @NonNull View divider6, @NonNull View divider7, @NonNull View divider8,
            @NonNull View divider9) {
        // Plain field copies; the binding only keeps references and does no work on the views.
        this.root = root;
        this.label1 = label1;
        this.container1 = container1;
        this.label2 = label2;
        this.container2 = container2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
        this.label8 = label8;
        this.label9 = label9;
        this.switch1 = switch1;
        this.label10 = label10;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.row4 = row4;
        this.row5 = row5;
        this.row6 = row6;
        this.row7 = row7;
        this.label11 = label11;
        this.label12 = label12;
        this.switch2 = switch2;
        this.label13 = label13;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.label14 = label14;
        this.label15 = label15;
        this.switch3 = switch3;
        this.switch4 = switch4;
        this.switch5 = switch5;
        this.switch6 = switch6;
        this.includedLayout = includedLayout;
        this.label16 = label16;
        this.label17 = label17;
        this.divider4 = divider4;
        this.divider5 = divider5;
        this.divider6 = divider6;
        this.divider7 = divider7;
        this.divider8 = divider8;
        this.divider9 = divider9;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        // The covariant ScrollView return lets callers use scroll methods on the root without
        // casting.
        return root;
    }

    @NonNull
    public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent: the root gets no parent-derived layout params and
        // stays detached until the caller adds getRoot somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollContentBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root itself. The parent,
        // when given, only supplies layout params.
        View root = inflater.inflate(R.layout.scroll_content2, parent, false);
        // A caller passing true for attachToParent must also supply a non-null parent, since
        // addView is called on it here.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollContentBinding2 bind(@NonNull View rootView) {
        // id keeps the last looked-up id, so a missing view can be named in the exception.
        int id;
        // Each lookup that returns null breaks straight to the exception after this block. The
        // first absent view in this order is the one reported, and the later ids are not searched.
        missingId: {
            id = R.id.scroll_content2_label1;
            // The generic lookup casts its result to TextView at this assignment, so a view of
            // another class under this id throws ClassCastException before the null check.
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }

            // The lookup order here only decides which missing id is reported first. Constructor
            // argument order is fixed separately by the call at the end.
            id = R.id.scroll_content2_container1;
            LinearLayout container1 = ViewBindings.findChildViewById(rootView, id);
            if (container1 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_container2;
            LinearLayout container2 = ViewBindings.findChildViewById(rootView, id);
            if (container2 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label4;
            TextView label4 = ViewBindings.findChildViewById(rootView, id);
            if (label4 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label5;
            TextView label5 = ViewBindings.findChildViewById(rootView, id);
            if (label5 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label6;
            TextView label6 = ViewBindings.findChildViewById(rootView, id);
            if (label6 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label7;
            TextView label7 = ViewBindings.findChildViewById(rootView, id);
            if (label7 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label8;
            TextView label8 = ViewBindings.findChildViewById(rootView, id);
            if (label8 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label9;
            TextView label9 = ViewBindings.findChildViewById(rootView, id);
            if (label9 == null) {
                break missingId;
            }

            // First of six switch lookups. As with every lookup, id is set before searching, so a
            // break leaves id on this switch's resource.
            id = R.id.scroll_content2_switch1;
            Switch switch1 = ViewBindings.findChildViewById(rootView, id);
            if (switch1 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label10;
            TextView label10 = ViewBindings.findChildViewById(rootView, id);
            if (label10 == null) {
                break missingId;
            }

            // The seven row lookups run consecutively. A missing row stops the method before any
            // later label, switch or divider is searched.
            id = R.id.scroll_content2_row1;
            LinearLayout row1 = ViewBindings.findChildViewById(rootView, id);
            if (row1 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_row2;
            LinearLayout row2 = ViewBindings.findChildViewById(rootView, id);
            if (row2 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_row3;
            LinearLayout row3 = ViewBindings.findChildViewById(rootView, id);
            if (row3 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_row4;
            LinearLayout row4 = ViewBindings.findChildViewById(rootView, id);
            if (row4 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_row5;
            LinearLayout row5 = ViewBindings.findChildViewById(rootView, id);
            if (row5 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_row6;
            LinearLayout row6 = ViewBindings.findChildViewById(rootView, id);
            if (row6 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_row7;
            LinearLayout row7 = ViewBindings.findChildViewById(rootView, id);
            if (row7 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label11;
            TextView label11 = ViewBindings.findChildViewById(rootView, id);
            if (label11 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label12;
            TextView label12 = ViewBindings.findChildViewById(rootView, id);
            if (label12 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_switch2;
            Switch switch2 = ViewBindings.findChildViewById(rootView, id);
            if (switch2 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label13;
            TextView label13 = ViewBindings.findChildViewById(rootView, id);
            if (label13 == null) {
                break missingId;
            }

            // Divider lookups assign to View, so no cast can fail, but a null still breaks out.
            id = R.id.scroll_content2_divider1;
            View divider1 = ViewBindings.findChildViewById(rootView, id);
            if (divider1 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider2;
            View divider2 = ViewBindings.findChildViewById(rootView, id);
            if (divider2 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider3;
            View divider3 = ViewBindings.findChildViewById(rootView, id);
            if (divider3 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label14;
            TextView label14 = ViewBindings.findChildViewById(rootView, id);
            if (label14 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label15;
            TextView label15 = ViewBindings.findChildViewById(rootView, id);
            if (label15 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_switch3;
            Switch switch3 = ViewBindings.findChildViewById(rootView, id);
            if (switch3 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_switch4;
            Switch switch4 = ViewBindings.findChildViewById(rootView, id);
            if (switch4 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_switch5;
            Switch switch5 = ViewBindings.findChildViewById(rootView, id);
            if (switch5 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_switch6;
            Switch switch6 = ViewBindings.findChildViewById(rootView, id);
            if (switch6 == null) {
                break missingId;
            }

            // The toolbar is looked up between switch6 and label16, so if it is absent the toolbar
            // id is what gets reported.
            id = R.id.toolbar;
            View toolbarView = ViewBindings.findChildViewById(rootView, id);
            if (toolbarView == null) {
                break missingId;
            }
            // The toolbar binding is built immediately. Any exception from ToolbarBinding.bind
            // leaves this method directly rather than through the missing-id message.
            ToolbarBinding includedLayout = ToolbarBinding.bind(toolbarView);

            id = R.id.scroll_content2_label16;
            TextView label16 = ViewBindings.findChildViewById(rootView, id);
            if (label16 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_label17;
            TextView label17 = ViewBindings.findChildViewById(rootView, id);
            if (label17 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider4;
            View divider4 = ViewBindings.findChildViewById(rootView, id);
            if (divider4 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider5;
            View divider5 = ViewBindings.findChildViewById(rootView, id);
            if (divider5 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider6;
            View divider6 = ViewBindings.findChildViewById(rootView, id);
            if (divider6 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider7;
            View divider7 = ViewBindings.findChildViewById(rootView, id);
            if (divider7 == null) {
                break missingId;
            }

            id = R.id.scroll_content2_divider8;
            View divider8 = ViewBindings.findChildViewById(rootView, id);
            if (divider8 == null) {
                break missingId;
            }

            // Last lookup: once divider9 is found, all forty-two children are present.
            id = R.id.scroll_content2_divider9;
            View divider9 = ViewBindings.findChildViewById(rootView, id);
            if (divider9 == null) {
                break missingId;
            }

            // The ScrollView cast runs only after all lookups, so a missing child is reported
            // before a wrong root class is noticed.
            return new ScrollContentBinding2((ScrollView) rootView, label1, container1,
                    label2, container2, label3, label4, label5, label6, label7, label8,
                    label9, switch1, label10, row1, row2, row3, row4, row5, row6, row7,
                    label11, label12, switch2, label13, divider1, divider2, divider3,
                    label14, label15, switch3, switch4, switch5, switch6, includedLayout,
                    label16, label17, divider4, divider5, divider6, divider7, divider8,
                    divider9);
        }
        // Reached only through a break, so id names the first missing view, which getResourceName
        // renders in package:type/entry form. With switch3 and divider7 both absent, the break
        // happens at switch3, and only its name appears.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
