/*
 * Wraps the views of the detail layout so callers can reach them as typed fields instead of
 * looking each one up by id. The two inflate methods load R.layout.detail and pass its root to
 * bind, which finds every required child by id in a fixed order. If any lookup fails, bind throws
 * with the resource name of the first missing id; otherwise it builds the binding in one
 * constructor call. The layout root must be a SwipeRefreshLayout, because bind casts it and
 * getRoot returns it. Nothing is shared beyond the view references, which are set once and never
 * reassigned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

/**
 * Instances hold fixed view references: every field is final and set only by the private
 * constructor, and bind is the only code here that creates one, so a binding either has every view
 * or does not exist.
 */
public final class DetailBinding implements ViewBinding {
    /**
     * Root of the inflated layout, kept private and exposed only through getRoot; it is the same
     * object as swipeRefresh2.
     */
    @NonNull
    private final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final LinearLayout linearLayout1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final RelativeLayout relativeLayout1;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final TextView textView4;

    @NonNull
    public final LinearLayout linearLayout2;

    @NonNull
    public final TextView textView5;

    @NonNull
    public final TextView textView6;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final AppCompatImageView appCompatImageView1;

    @NonNull
    public final AppCompatImageView appCompatImageView2;

    @NonNull
    public final AppCompatImageView appCompatImageView3;

    @NonNull
    public final AppCompatImageView appCompatImageView4;

    @NonNull
    public final AppCompatImageView appCompatImageView5;

    @NonNull
    public final AppCompatImageView appCompatImageView6;

    @NonNull
    public final AppCompatImageView appCompatImageView7;

    @NonNull
    public final TextView textView7;

    @NonNull
    public final LinearLayout linearLayout3;

    /**
     * Declared with the project's own list type, so the layout must put that exact class (or a
     * subclass) under R.id.listView, or the assignment in bind fails with a cast error.
     */
    @NonNull
    public final NonScrollListView listView;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final LinearLayout linearLayout5;

    @NonNull
    public final LinearLayout linearLayout6;

    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final LinearLayout linearLayout8;

    @NonNull
    public final LinearLayout linearLayout9;

    @NonNull
    public final LinearLayout linearLayout10;

    @NonNull
    public final LinearLayout linearLayout11;

    @NonNull
    public final LinearLayout linearLayout12;

    @NonNull
    public final TextView textView8;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final RelativeLayout relativeLayout2;

    @NonNull
    public final TextView textView11;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final ScrollView scrollView;

    /**
     * Never looked up by id: bind fills it by casting rootView, so it always refers to the same
     * view as the private root field and getRoot().
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh2;

    @NonNull
    public final TextView textView13;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView textView15;

    @NonNull
    public final TextView textView16;

    @NonNull
    public final TextView textView17;

    /**
     * A nested binding built from the view found under R.id.includedLayout rather than a plain
     * view, so the included layout's children are reached through this object.
     */
    @NonNull
    public final IncludedLayoutBinding includedBinding;

    @NonNull
    public final TextView textView18;

    @NonNull
    public final TextView textView19;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    @NonNull
    public final TextView textView22;

    @NonNull
    public final TextView textView23;

    @NonNull
    public final TextView textView24;

    @NonNull
    public final TextView textView25;

    @NonNull
    public final TextView textView26;

    @NonNull
    public final TextView textView27;

    @NonNull
    public final ViewFlipper viewFlipper1;

    @NonNull
    public final ViewFlipper viewFlipper2;

    @NonNull
    public final LinearLayout linearLayout13;

    @NonNull
    public final LinearLayout linearLayout14;

    /**
     * Arguments are positional and many share a type, so swapping two TextView or LinearLayout
     * arguments here or in bind still compiles but wires fields to the wrong views; the parameter
     * order must match the single call in bind exactly.
     */
    private DetailBinding(@NonNull SwipeRefreshLayout swipeRefresh, @NonNull TextView textView1,
            @NonNull LinearLayout linearLayout1, @NonNull TextView textView2,
            @NonNull RelativeLayout relativeLayout1, @NonNull TextView textView3,
            @NonNull TextView textView4, @NonNull LinearLayout linearLayout2,
            @NonNull TextView textView5, @NonNull TextView textView6,
            @NonNull ImageView imageView1, @NonNull ImageView imageView2,
            @NonNull AppCompatImageView appCompatImageView1, @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4,
            @NonNull AppCompatImageView appCompatImageView5, @NonNull AppCompatImageView appCompatImageView6,
            @NonNull AppCompatImageView appCompatImageView7, @NonNull TextView textView7,
            @NonNull LinearLayout linearLayout3, @NonNull NonScrollListView listView,
            @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5,
            @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7,
            @NonNull LinearLayout linearLayout8, @NonNull LinearLayout linearLayout9,
            @NonNull LinearLayout linearLayout10, @NonNull LinearLayout linearLayout11,
            @NonNull LinearLayout linearLayout12, @NonNull TextView textView8,
            @NonNull TextView textView9, @NonNull TextView textView10,
            @NonNull RelativeLayout relativeLayout2, @NonNull TextView textView11,
            @NonNull TextView textView12, @NonNull ScrollView scrollView,
            @NonNull SwipeRefreshLayout swipeRefresh2, @NonNull TextView textView13,
            @NonNull TextView textView14, @NonNull TextView textView15,
            @NonNull TextView textView16, @NonNull TextView textView17,
            @NonNull IncludedLayoutBinding includedBinding, @NonNull TextView textView18,
            @NonNull TextView textView19, @NonNull TextView textView20,
            @NonNull TextView textView21, @NonNull TextView textView22,
            @NonNull TextView textView23, @NonNull TextView textView24,
            @NonNull TextView textView25, @NonNull TextView textView26,
            @NonNull TextView textView27, @NonNull ViewFlipper viewFlipper1,
            @NonNull ViewFlipper viewFlipper2, @NonNull LinearLayout linearLayout13,
            @NonNull LinearLayout linearLayout14) {
        this.swipeRefresh = swipeRefresh;
        this.textView1 = textView1;
        this.linearLayout1 = linearLayout1;
        this.textView2 = textView2;
        this.relativeLayout1 = relativeLayout1;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.linearLayout2 = linearLayout2;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.appCompatImageView1 = appCompatImageView1;
        this.appCompatImageView2 = appCompatImageView2;
        this.appCompatImageView3 = appCompatImageView3;
        this.appCompatImageView4 = appCompatImageView4;
        this.appCompatImageView5 = appCompatImageView5;
        this.appCompatImageView6 = appCompatImageView6;
        this.appCompatImageView7 = appCompatImageView7;
        this.textView7 = textView7;
        this.linearLayout3 = linearLayout3;
        this.listView = listView;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.linearLayout7 = linearLayout7;
        this.linearLayout8 = linearLayout8;
        this.linearLayout9 = linearLayout9;
        this.linearLayout10 = linearLayout10;
        this.linearLayout11 = linearLayout11;
        this.linearLayout12 = linearLayout12;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.relativeLayout2 = relativeLayout2;
        this.textView11 = textView11;
        this.textView12 = textView12;
        this.scrollView = scrollView;
        this.swipeRefresh2 = swipeRefresh2;
        this.textView13 = textView13;
        this.textView14 = textView14;
        this.textView15 = textView15;
        this.textView16 = textView16;
        this.textView17 = textView17;
        this.includedBinding = includedBinding;
        this.textView18 = textView18;
        this.textView19 = textView19;
        this.textView20 = textView20;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView23 = textView23;
        this.textView24 = textView24;
        this.textView25 = textView25;
        this.textView26 = textView26;
        this.textView27 = textView27;
        this.viewFlipper1 = viewFlipper1;
        this.viewFlipper2 = viewFlipper2;
        this.linearLayout13 = linearLayout13;
        this.linearLayout14 = linearLayout14;
    }

    /**
     * Returns the SwipeRefreshLayout that bind cast from rootView, which is what callers pass to
     * setContentView or return from a fragment.
     */
    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return swipeRefresh;
    }

    /**
     * Delegates with no parent and no attach, so the root is created without layout params from
     * any parent and the caller decides where it goes.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Always inflates detached, then attaches by hand when asked, so the inflater returns the
     * layout root itself, which is what bind needs. If attachToParent is true, parent must not be
     * null, because addView is called on it.
     */
    @NonNull
    public static DetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                        boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build the root's layout params
        // from parent while still returning the inflated root rather than parent.
        View root = inflater.inflate(R.layout.detail, parent, false);
        // Attaching happens before bind runs, so if bind throws for a missing view, root is
        // already a child of parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // All id lookups and the root cast happen in bind, so inflate and bind report a broken
        // layout in the same way.
        return bind(root);
    }

    /**
     * Works on any view tree already inflated from R.layout.detail, for example one a fragment
     * inflated itself. Lookups run in declaration order, and the first null ends the labelled
     * block with id still holding the failing id. For example, if textView1 is found but
     * linearLayout1 is not, id equals R.id.linearLayout1 at the break, and the exception names
     * that resource. If every view is found, the method returns from inside the block, so the code
     * after it runs only on failure.
     */
    @NonNull
    public static DetailBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so its last value is still in scope after a break;
        // Java's definite-assignment rules accept the read below because every break follows an
        // assignment.
        int id;
        // Any missing view leaves this block with its id set, for the error below.
        missingId: {
            // findChildViewById is generic and returns whatever type the local variable asks for.
            // A null result takes the break path, but a view that exists under this id with an
            // incompatible class fails with a ClassCastException at the assignment instead.
            id = R.id.textView1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextView textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextView textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextView textView6 = ViewBindings.findChildViewById(rootView, id);
            if (textView6 == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView1;
            AppCompatImageView appCompatImageView1 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView1 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView2;
            AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView2 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView3;
            AppCompatImageView appCompatImageView3 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView3 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView4;
            AppCompatImageView appCompatImageView4 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView4 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView5;
            AppCompatImageView appCompatImageView5 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView5 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView6;
            AppCompatImageView appCompatImageView6 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView6 == null) {
                break missingId;
            }

            id = R.id.appCompatImageView7;
            AppCompatImageView appCompatImageView7 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageView7 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextView textView7 = ViewBindings.findChildViewById(rootView, id);
            if (textView7 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            // The same lookup as for the others, typed to the custom list class; only a missing
            // view takes the break, while a plain ListView under this id would fail the cast
            // instead.
            id = R.id.listView;
            NonScrollListView listView = ViewBindings.findChildViewById(rootView, id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.linearLayout8;
            LinearLayout linearLayout8 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout8 == null) {
                break missingId;
            }

            id = R.id.linearLayout9;
            LinearLayout linearLayout9 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout9 == null) {
                break missingId;
            }

            id = R.id.linearLayout10;
            LinearLayout linearLayout10 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout10 == null) {
                break missingId;
            }

            id = R.id.linearLayout11;
            LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout11 == null) {
                break missingId;
            }

            id = R.id.linearLayout12;
            LinearLayout linearLayout12 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout12 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextView textView8 = ViewBindings.findChildViewById(rootView, id);
            if (textView8 == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            id = R.id.textView10;
            TextView textView10 = ViewBindings.findChildViewById(rootView, id);
            if (textView10 == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.textView11;
            TextView textView11 = ViewBindings.findChildViewById(rootView, id);
            if (textView11 == null) {
                break missingId;
            }

            id = R.id.textView12;
            TextView textView12 = ViewBindings.findChildViewById(rootView, id);
            if (textView12 == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            // No id is set and there is no null check: rootView is used directly, so id still
            // holds R.id.scrollView, which does not matter because nothing here can break. A root
            // that is not a SwipeRefreshLayout throws ClassCastException here, not the
            // missing-view exception below.
            SwipeRefreshLayout swipeRefresh2 = (SwipeRefreshLayout) rootView;

            id = R.id.textView13;
            TextView textView13 = ViewBindings.findChildViewById(rootView, id);
            if (textView13 == null) {
                break missingId;
            }

            id = R.id.textView14;
            TextView textView14 = ViewBindings.findChildViewById(rootView, id);
            if (textView14 == null) {
                break missingId;
            }

            id = R.id.textView15;
            TextView textView15 = ViewBindings.findChildViewById(rootView, id);
            if (textView15 == null) {
                break missingId;
            }

            id = R.id.textView16;
            TextView textView16 = ViewBindings.findChildViewById(rootView, id);
            if (textView16 == null) {
                break missingId;
            }

            id = R.id.textView17;
            TextView textView17 = ViewBindings.findChildViewById(rootView, id);
            if (textView17 == null) {
                break missingId;
            }

            // The include is fetched as a plain View because only its presence is checked here;
            // its children are resolved by the nested binding on the next step.
            id = R.id.includedLayout;
            View includedBinding = ViewBindings.findChildViewById(rootView, id);
            if (includedBinding == null) {
                break missingId;
            }
            // Runs only after the include root is found; only the absence of R.id.includedLayout
            // itself is reported through this block's message, while anything the nested bind
            // raises comes straight out of that call.
            IncludedLayoutBinding binding3 = IncludedLayoutBinding.bind(includedBinding);

            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(rootView, id);
            if (textView18 == null) {
                break missingId;
            }

            id = R.id.textView19;
            TextView textView19 = ViewBindings.findChildViewById(rootView, id);
            if (textView19 == null) {
                break missingId;
            }

            id = R.id.textView20;
            TextView textView20 = ViewBindings.findChildViewById(rootView, id);
            if (textView20 == null) {
                break missingId;
            }

            id = R.id.textView21;
            TextView textView21 = ViewBindings.findChildViewById(rootView, id);
            if (textView21 == null) {
                break missingId;
            }

            id = R.id.textView22;
            TextView textView22 = ViewBindings.findChildViewById(rootView, id);
            if (textView22 == null) {
                break missingId;
            }

            id = R.id.textView23;
            TextView textView23 = ViewBindings.findChildViewById(rootView, id);
            if (textView23 == null) {
                break missingId;
            }

            id = R.id.textView24;
            TextView textView24 = ViewBindings.findChildViewById(rootView, id);
            if (textView24 == null) {
                break missingId;
            }

            id = R.id.textView25;
            TextView textView25 = ViewBindings.findChildViewById(rootView, id);
            if (textView25 == null) {
                break missingId;
            }

            id = R.id.textView26;
            TextView textView26 = ViewBindings.findChildViewById(rootView, id);
            if (textView26 == null) {
                break missingId;
            }

            id = R.id.textView27;
            TextView textView27 = ViewBindings.findChildViewById(rootView, id);
            if (textView27 == null) {
                break missingId;
            }

            id = R.id.viewFlipper1;
            ViewFlipper viewFlipper1 = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper1 == null) {
                break missingId;
            }

            id = R.id.viewFlipper2;
            ViewFlipper viewFlipper2 = ViewBindings.findChildViewById(rootView, id);
            if (viewFlipper2 == null) {
                break missingId;
            }

            id = R.id.linearLayout13;
            LinearLayout linearLayout13 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout13 == null) {
                break missingId;
            }

            // Last required lookup; once it passes, every local given to the constructor below is
            // non-null, apart from swipeRefresh2, which came from a cast rather than a lookup.
            id = R.id.linearLayout14;
            LinearLayout linearLayout14 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout14 == null) {
                break missingId;
            }

            // rootView is cast again for the first argument, so the private root field and
            // swipeRefresh2 end up as the same object. Argument order follows the constructor's
            // parameter list one for one.
            return new DetailBinding((SwipeRefreshLayout) rootView, textView1, linearLayout1, textView2,
                    relativeLayout1, textView3, textView4, linearLayout2, textView5, textView6, imageView1,
                    imageView2, appCompatImageView1, appCompatImageView2, appCompatImageView3, appCompatImageView4,
                    appCompatImageView5, appCompatImageView6, appCompatImageView7, textView7, linearLayout3,
                    listView, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8,
                    linearLayout9, linearLayout10, linearLayout11, linearLayout12, textView8, textView9,
                    textView10, relativeLayout2, textView11, textView12, scrollView, swipeRefresh2,
                    textView13, textView14, textView15, textView16, textView17, binding3, textView18,
                    textView19, textView20, textView21, textView22, textView23, textView24, textView25,
                    textView26, textView27, viewFlipper1, viewFlipper2, linearLayout13, linearLayout14);
        }
        // Reached only through a break, with id naming the first view that was not found.
        // getResourceName turns the integer into a readable name such as package:id/linearLayout1,
        // and it throws its own not-found exception if the id has no resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as a NullPointerException so a layout missing a required view fails at bind time
        // instead of on the first later access to a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
