/*
 * Gives typed access to the views of the summary layout under a ConstraintLayout root. The views
 * are a button, four nested containers, four image views, a progress bar, a scroll view, a toolbar
 * kept as its own ToolbarBinding and a long run of text views. inflate creates the layout and
 * passes its root to bind, and bind can also wrap a root inflated elsewhere. bind looks up each
 * required view in a fixed order, nesting each null check inside the previous one. It builds the
 * binding only once every lookup has succeeded; otherwise it throws a NullPointerException naming
 * the first view it could not find. The public fields are final, so a binding keeps pointing at
 * the views found when it was built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class SummaryBinding implements ViewBinding {
    /**
     * The inflated layout root; it is private and reached only through getRoot, while the child
     * views are public.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found under R.id.button1 as an AppCompatButton; the lookup order starts here, so a layout
     * lacking this id fails before any other view is checked.
     */
    @NonNull
    public final AppCompatButton button1;

    /**
     * Each container field is filled from the id of the same name; all four are checked right
     * after button1 and before any image view.
     */
    @NonNull
    public final ConstraintLayout cLContainer66;

    @NonNull
    public final ConstraintLayout cLContainerA;

    @NonNull
    public final ConstraintLayout cLContainerB;

    @NonNull
    public final ConstraintLayout cLContainerC;

    /**
     * This field is filled from R.id.ivFirstOnlineI, not from an id matching its name;
     * imageView120, imageView121 and imageView122 follow the same pattern with ivSecondOnlineI,
     * ivThirdOnlineI and ivFourthOnlineI.
     */
    @NonNull
    public final ImageView imageView119;

    @NonNull
    public final ImageView imageView120;

    @NonNull
    public final ImageView imageView121;

    @NonNull
    public final ImageView imageView122;

    /**
     * Looked up under R.id.progressBar, and only once all four image views have been found.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Found under R.id.scrollView9; it is the last plain view checked before the toolbar.
     */
    @NonNull
    public final ScrollView scrollView9;

    /**
     * Holds the result of ToolbarBinding.bind applied to the view found under R.id.toolbar, rather
     * than that view itself.
     */
    @NonNull
    public final ToolbarBinding toolbarCommon122;

    /**
     * Found under R.id.tvLabel; the text view lookups start here, after the toolbar has been
     * bound.
     */
    @NonNull
    public final TextView tvLabel;

    @NonNull
    public final TextView tvLabel113;

    @NonNull
    public final TextView tvLabel114;

    @NonNull
    public final TextView tvLabel115;

    @NonNull
    public final TextView tvLabel116;

    @NonNull
    public final TextView tvLabel117;

    @NonNull
    public final TextView tvLabel118;

    @NonNull
    public final TextView tvLabel119;

    /**
     * tvLabel12 is checked after tvLabel119 and before tvLabel120, so the chain in bind does not
     * follow the numeric order of the names.
     */
    @NonNull
    public final TextView tvLabel12;

    @NonNull
    public final TextView tvLabel120;

    @NonNull
    public final TextView tvLabel121;

    @NonNull
    public final TextView tvLabel122;

    /**
     * tvLabel123 through tvLabel126 are filled, in order, from R.id.tvMakePhotoFirstOnlineI,
     * tvMakePhotoSecondOnlineI, tvMakePhotoThirdOnlineI and tvMakePhotoFourthOnlineI, so searching
     * the layout for these field names will not find them.
     */
    @NonNull
    public final TextView tvLabel123;

    @NonNull
    public final TextView tvLabel124;

    @NonNull
    public final TextView tvLabel125;

    @NonNull
    public final TextView tvLabel126;

    /**
     * tvLabel2 to tvLabel5 are the last four lookups; a missing tvLabel5 is reported only after
     * every other view has been found.
     */
    @NonNull
    public final TextView tvLabel2;

    @NonNull
    public final TextView tvLabel3;

    @NonNull
    public final TextView tvLabel4;

    @NonNull
    public final TextView tvLabel5;

    /**
     * Private, so instances come only from bind. It takes the root first and then each child in
     * the same order as the fields, and stores them without checks, relying on bind to have
     * rejected any null.
     */
    private SummaryBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button1,
                           @NonNull ConstraintLayout cLContainer66, @NonNull ConstraintLayout cLContainerA,
                           @NonNull ConstraintLayout cLContainerB, @NonNull ConstraintLayout cLContainerC,
                           @NonNull ImageView imageView119, @NonNull ImageView imageView120,
                           @NonNull ImageView imageView121, @NonNull ImageView imageView122,
                           @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView9,
                           @NonNull ToolbarBinding toolbarCommon122, @NonNull TextView tvLabel,
                           @NonNull TextView tvLabel113, @NonNull TextView tvLabel114,
                           @NonNull TextView tvLabel115, @NonNull TextView tvLabel116,
                           @NonNull TextView tvLabel117, @NonNull TextView tvLabel118,
                           @NonNull TextView tvLabel119, @NonNull TextView tvLabel12,
                           @NonNull TextView tvLabel120, @NonNull TextView tvLabel121,
                           @NonNull TextView tvLabel122, @NonNull TextView tvLabel123,
                           @NonNull TextView tvLabel124, @NonNull TextView tvLabel125,
                           @NonNull TextView tvLabel126, @NonNull TextView tvLabel2,
                           @NonNull TextView tvLabel3, @NonNull TextView tvLabel4,
                           @NonNull TextView tvLabel5) {
        this.rootView = rootView;
        this.button1 = button1;
        this.cLContainer66 = cLContainer66;
        this.cLContainerA = cLContainerA;
        this.cLContainerB = cLContainerB;
        this.cLContainerC = cLContainerC;
        this.imageView119 = imageView119;
        this.imageView120 = imageView120;
        this.imageView121 = imageView121;
        this.imageView122 = imageView122;
        this.progressBar = progressBar;
        this.scrollView9 = scrollView9;
        this.toolbarCommon122 = toolbarCommon122;
        this.tvLabel = tvLabel;
        this.tvLabel113 = tvLabel113;
        this.tvLabel114 = tvLabel114;
        this.tvLabel115 = tvLabel115;
        this.tvLabel116 = tvLabel116;
        this.tvLabel117 = tvLabel117;
        this.tvLabel118 = tvLabel118;
        this.tvLabel119 = tvLabel119;
        this.tvLabel12 = tvLabel12;
        this.tvLabel120 = tvLabel120;
        this.tvLabel121 = tvLabel121;
        this.tvLabel122 = tvLabel122;
        this.tvLabel123 = tvLabel123;
        this.tvLabel124 = tvLabel124;
        this.tvLabel125 = tvLabel125;
        this.tvLabel126 = tvLabel126;
        this.tvLabel2 = tvLabel2;
        this.tvLabel3 = tvLabel3;
        this.tvLabel4 = tvLabel4;
        this.tvLabel5 = tvLabel5;
    }

    /**
     * Returns the same ConstraintLayout that was passed to bind, narrowing the View return type
     * declared by ViewBinding.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and stays
     * detached until the caller adds it.
     */
    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent is dereferenced for addView, so a non-null parent is
     * required in that case.
     */
    @NonNull
    public static SummaryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout parameters suited
        // to that parent while leaving the view unattached; the addView below then attaches it
        // exactly once.
        View root = inflater.inflate(R.layout.summary, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Whether or not the view was attached, binding always runs on the freshly inflated root.
        return bind(root);
    }
    /**
     * Works on any root that holds views with the expected ids. The root itself must be a
     * ConstraintLayout, because the final step casts it and would throw ClassCastException
     * otherwise.
     */
    @NonNull
    public static SummaryBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress. If that lookup returns null, control
        // falls out of every enclosing if, and id still names the missing view for the message at
        // the end.
        int id;
        id = R.id.button1;
        // findChildViewById searches the root's descendants and returns null when nothing has this
        // id or the root is not a ViewGroup. The result type comes from the assignment, so a view
        // of a different class under this id throws ClassCastException here instead of returning
        // null.
        AppCompatButton button1 = ViewBindings.findChildViewById(rootView, id);
        // Each check guards everything after it; this nesting stops the lookups at the first
        // missing view and leaves later ones unchecked.
        if (button1 != null) {
            id = R.id.cLContainer66;
            ConstraintLayout cLContainer66 = ViewBindings.findChildViewById(rootView, id);
            if (cLContainer66 != null) {
                id = R.id.cLContainerA;
                ConstraintLayout cLContainerA = ViewBindings.findChildViewById(rootView, id);
                if (cLContainerA != null) {
                    id = R.id.cLContainerB;
                    ConstraintLayout cLContainerB = ViewBindings.findChildViewById(rootView, id);
                    if (cLContainerB != null) {
                        id = R.id.cLContainerC;
                        ConstraintLayout cLContainerC = ViewBindings.findChildViewById(rootView, id);
                        if (cLContainerC != null) {
                            id = R.id.ivFirstOnlineI;
                            // Stored in imageView119 even though the id is ivFirstOnlineI; the
                            // numbered field names do not follow the ids.
                            ImageView imageView119 = ViewBindings.findChildViewById(rootView, id);
                            if (imageView119 != null) {
                                id = R.id.ivSecondOnlineI;
                                ImageView imageView120 = ViewBindings.findChildViewById(rootView, id);
                                if (imageView120 != null) {
                                    id = R.id.ivThirdOnlineI;
                                    ImageView imageView121 = ViewBindings.findChildViewById(rootView, id);
                                    if (imageView121 != null) {
                                        id = R.id.ivFourthOnlineI;
                                        ImageView imageView122 = ViewBindings.findChildViewById(rootView, id);
                                        if (imageView122 != null) {
                                            id = R.id.progressBar;
                                            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                                            if (progressBar != null) {
                                                id = R.id.scrollView9;
                                                ScrollView scrollView9 = ViewBindings.findChildViewById(rootView, id);
                                                if (scrollView9 != null) {
                                                    id = R.id.toolbar;
                                                    // The toolbar is first found as a plain View, since
                                                    // only its binding is kept.
                                                    View toolbarCommon = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbarCommon != null) {
                                                        // The toolbar binding is built before the text views
                                                        // are checked, so it is created even if a later
                                                        // lookup fails and the whole bind throws.
                                                        ToolbarBinding toolbarCommon122 = ToolbarBinding.bind(toolbarCommon);
                                                        id = R.id.tvLabel;
                                                        TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
                                                        // tvLabel is the first text view checked; if it is
                                                        // missing, the message names tvLabel even when other
                                                        // labels are missing too.
                                                        if (tvLabel != null) {
                                                            id = R.id.tvLabel113;
                                                            TextView tvLabel113 = ViewBindings.findChildViewById(rootView, id);
                                                            if (tvLabel113 != null) {
                                                                id = R.id.tvLabel114;
                                                                TextView tvLabel114 = ViewBindings.findChildViewById(rootView, id);
                                                                if (tvLabel114 != null) {
                                                                    id = R.id.tvLabel115;
                                                                    TextView tvLabel115 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (tvLabel115 != null) {
                                                                        id = R.id.tvLabel116;
                                                                        TextView tvLabel116 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (tvLabel116 != null) {
                                                                            id = R.id.tvLabel117;
                                                                            TextView tvLabel117 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (tvLabel117 != null) {
                                                                                id = R.id.tvLabel118;
                                                                                TextView tvLabel118 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (tvLabel118 != null) {
                                                                                    id = R.id.tvLabel119;
                                                                                    TextView tvLabel119 = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (tvLabel119 != null) {
                                                                                        id = R.id.tvLabel12;
                                                                                        // tvLabel12 is looked up between tvLabel119 and
                                                                                        // tvLabel120, matching the field order rather than
                                                                                        // numeric order.
                                                                                        TextView tvLabel12 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (tvLabel12 != null) {
                                                                                            id = R.id.tvLabel120;
                                                                                            TextView tvLabel120 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (tvLabel120 != null) {
                                                                                                id = R.id.tvLabel121;
                                                                                                TextView tvLabel121 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (tvLabel121 != null) {
                                                                                                    id = R.id.tvLabel122;
                                                                                                    TextView tvLabel122 = ViewBindings.findChildViewById(rootView, id);
                                                                                                    if (tvLabel122 != null) {
                                                                                                        id = R.id.tvMakePhotoFirstOnlineI;
                                                                                                        // The next four text views come from the tvMakePhoto
                                                                                                        // ids in First, Second, Third, Fourth order, the
                                                                                                        // same order used for the ivFirst to ivFourth image
                                                                                                        // lookups.
                                                                                                        TextView tvLabel123 = ViewBindings.findChildViewById(rootView, id);
                                                                                                        if (tvLabel123 != null) {
                                                                                                            id = R.id.tvMakePhotoSecondOnlineI;
                                                                                                            TextView tvLabel124 = ViewBindings.findChildViewById(rootView, id);
                                                                                                            if (tvLabel124 != null) {
                                                                                                                id = R.id.tvMakePhotoThirdOnlineI;
                                                                                                                TextView tvLabel125 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                if (tvLabel125 != null) {
                                                                                                                    id = R.id.tvMakePhotoFourthOnlineI;
                                                                                                                    TextView tvLabel126 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                    if (tvLabel126 != null) {
                                                                                                                        id = R.id.tvLabel2;
                                                                                                                        TextView tvLabel2 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                        if (tvLabel2 != null) {
                                                                                                                            id = R.id.tvLabel3;
                                                                                                                            TextView tvLabel3 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                            if (tvLabel3 != null) {
                                                                                                                                id = R.id.tvLabel4;
                                                                                                                                TextView tvLabel4 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                if (tvLabel4 != null) {
                                                                                                                                    id = R.id.tvLabel5;
                                                                                                                                    // Last lookup; if it succeeds, every required view
                                                                                                                                    // exists and the binding can be built.
                                                                                                                                    TextView tvLabel5 = ViewBindings.findChildViewById(rootView, id);
                                                                                                                                    if (tvLabel5 != null) {
                                                                                                                                        // The cast assumes the layout root is a
                                                                                                                                        // ConstraintLayout. The arguments must match the
                                                                                                                                        // constructor order field for field, because many
                                                                                                                                        // share the TextView type and a swapped pair would
                                                                                                                                        // still compile.
                                                                                                                                        return new SummaryBinding((ConstraintLayout) rootView, button1,
                                                                                                                                                cLContainer66, cLContainerA, cLContainerB, cLContainerC, imageView119,
                                                                                                                                                imageView120, imageView121, imageView122, progressBar, scrollView9,
                                                                                                                                                toolbarCommon122, tvLabel, tvLabel113, tvLabel114, tvLabel115, tvLabel116,
                                                                                                                                                tvLabel117, tvLabel118, tvLabel119, tvLabel12, tvLabel120, tvLabel121,
                                                                                                                                                tvLabel122, tvLabel123, tvLabel124, tvLabel125, tvLabel126, tvLabel2,
                                                                                                                                                tvLabel3, tvLabel4, tvLabel5);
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
        // Reached only when some lookup returned null. getResourceName turns id into a name of the
        // form package:type/entry; for example, it ends in id/tvLabel5 when only that view is
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        // The NullPointerException carries the readable name, so a layout edit that drops or
        // renames a view fails at bind time rather than later, at first use of the field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
