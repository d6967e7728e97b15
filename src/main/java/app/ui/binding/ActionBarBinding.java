/*
 * Holds typed references to the views of the action_bar layout so callers can reach them without
 * repeated ID lookups. Either inflate call creates the layout, optionally adds it to a parent, and
 * hands the new root to bind. bind looks up each required child by ID in a fixed order and stops
 * at the first one that is absent. The toolbar child is wrapped in its own ToolbarBinding, and
 * every reference is stored in final fields set once by the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;

public final class ActionBarBinding implements ViewBinding {
    /**
     * Root view returned by getRoot; bind casts the passed root to LinearLayout, so the layout's
     * top element must be one.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ImageView imageStart;

    @NonNull
    public final ImageView imageEnd;

    @NonNull
    public final LinearLayout layoutFirst;

    @NonNull
    public final LinearLayout layoutSecond;

    @NonNull
    public final LinearLayout layoutThird;

    @NonNull
    public final ImageView imageThird;

    @NonNull
    public final LinearLayout layoutFourth;

    /**
     * Nested binding for the view with the toolbar ID rather than a plain view reference, so the
     * toolbar's own children are reachable through it.
     */
    @NonNull
    public final ToolbarBinding includedView;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textFive;

    /**
     * Only bind calls this, after every lookup has succeeded, so each argument is non-null when
     * stored.
     */
    private ActionBarBinding(@NonNull LinearLayout root,
            @NonNull MaterialButton button, @NonNull ImageView imageStart,
            @NonNull ImageView imageEnd, @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond, @NonNull LinearLayout layoutThird,
            @NonNull ImageView imageThird, @NonNull LinearLayout layoutFourth,
            @NonNull ToolbarBinding includedView, @NonNull TextView textOne,
            @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull TextView textFive) {
        this.root = root;
        this.button = button;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.imageThird = imageThird;
        this.layoutFourth = layoutFourth;
        this.includedView = includedView;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, even when attaching, so the parent only supplies
        // layout params and the explicit addView below does the attach; when attachToParent is
        // true, parent must be non-null or addView fails.
        View root = inflater.inflate(R.layout.action_bar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActionBarBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup so that, after any break, it still names the view
        // that was not found.
        int id;
        // Leaving this labeled block by break skips the return and falls through to the error
        // path; finishing it returns the binding.
        missingId: {
            id = R.id.action_bar_button;
            // findChildViewById searches the descendants of rootView; the order of these lookups
            // decides which ID is reported when several views are missing.
            MaterialButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.action_bar_image_start;
            ImageView imageStart = ViewBindings.findChildViewById(rootView, id);
            if (imageStart == null) {
                break missingId;
            }

            id = R.id.action_bar_image_end;
            ImageView imageEnd = ViewBindings.findChildViewById(rootView, id);
            if (imageEnd == null) {
                break missingId;
            }

            id = R.id.action_bar_layout_first;
            LinearLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = R.id.action_bar_layout_second;
            LinearLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = R.id.action_bar_layout_third;
            LinearLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
            if (layoutThird == null) {
                break missingId;
            }

            id = R.id.action_bar_image_third;
            ImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.action_bar_layout_fourth;
            LinearLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
            if (layoutFourth == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // The toolbar is looked up as a plain View because its binding, not the view itself,
            // is what gets stored.
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView == null) {
                break missingId;
            }
            // id is not changed here, so an exception thrown inside ToolbarBinding.bind passes
            // straight out of this method rather than through the message below.
            ToolbarBinding includedViewBinding = ToolbarBinding.bind(includedView);

            id = R.id.action_bar_text_one;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.action_bar_text_two;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.action_bar_text_three;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.action_bar_text_four;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.action_bar_text_five;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root passed in is not a LinearLayout.
            return new ActionBarBinding((LinearLayout) rootView, button, imageStart, imageEnd,
                    layoutFirst, layoutSecond, layoutThird, imageThird, layoutFourth,
                    includedViewBinding, textOne, textTwo, textThree, textFour, textFive);
        }
        // Example: if action_bar_image_end is absent, id still holds that ID at the break, so the
        // message ends with its full resource name of the form package:id/action_bar_image_end.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
