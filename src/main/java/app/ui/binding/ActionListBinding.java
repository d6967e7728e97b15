/*
 * Gives typed, ready-made access to the views of the action_list layout: an action button, a
 * floating button, an image, a list, two texts and a nested binding for an included sub-layout.
 * Instances come only from bind, which looks up each expected child id in a fixed order and throws
 * on the first one it cannot find. inflate and inflateWithParent create the layout from its
 * resource and hand its root to bind, so all three entry points end in the same checks. The root
 * must be a LinearLayout, because bind casts it once every child has been found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import tj.itservice.banking.R;


/**
 * Fixed once built: every field is final and is assigned a single time from the views bind
 * located, so callers can keep and reuse the references.
 */
public final class ActionListBinding implements ViewBinding {
    /**
     * The top view of the layout and the same view every lookup in bind searched under; it is
     * exposed only through getRoot.
     */
    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final AppCompatButton actionButton;

    @androidx.annotation.NonNull
    public final FloatingActionButton floatingButton;

    @androidx.annotation.NonNull
    public final ImageView imageView;

    @androidx.annotation.NonNull
    public final ListView listView;

    /**
     * A nested binding rather than a raw view: bind finds the included_layout view and builds this
     * from it by calling that binding's own bind.
     */
    @androidx.annotation.NonNull
    public final IncludedLayoutBinding includedLayout;

    @androidx.annotation.NonNull
    public final TextView firstText;

    @androidx.annotation.NonNull
    public final TextView secondText;

    /**
     * Private, so a binding can only come from bind, which passes a non-null view for each
     * argument.
     */
    private ActionListBinding(
        @androidx.annotation.NonNull LinearLayout root,
        @androidx.annotation.NonNull AppCompatButton actionButton,
        @androidx.annotation.NonNull FloatingActionButton floatingButton,
        @androidx.annotation.NonNull ImageView imageView,
        @androidx.annotation.NonNull ListView listView,
        @androidx.annotation.NonNull IncludedLayoutBinding includedLayout,
        @androidx.annotation.NonNull TextView firstText,
        @androidx.annotation.NonNull TextView secondText
    ) {
        this.root = root;
        this.actionButton = actionButton;
        this.floatingButton = floatingButton;
        this.imageView = imageView;
        this.listView = listView;
        this.includedLayout = includedLayout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        // Returns the view that bind received, which is also the view inflateWithParent adds to a
        // parent when asked to.
        return root;
    }

    @androidx.annotation.NonNull
    public static ActionListBinding bind(@androidx.annotation.NonNull View view) {
        // id is reused for each lookup so that on failure it still holds the id that was not
        // found. For example, if the floating_button lookup returns null, id is left at that value
        // and the exception below names it.
        int id = R.id.action_button;
        AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (actionButton != null) {
            id = R.id.floating_button;
            FloatingActionButton floatingButton = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (floatingButton != null) {
                id = R.id.action_list_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.action_list_view;
                    ListView listView = (ListView) ViewBindings.findChildViewById(view, id);
                    if (listView != null) {
                        id = R.id.included_layout;
                        // Looked up as a plain View and handed to the nested bind; any exception
                        // thrown there propagates out of this method unchanged.
                        View includedView = ViewBindings.findChildViewById(view, id);
                        if (includedView != null) {
                            IncludedLayoutBinding includedLayout = IncludedLayoutBinding.bind(includedView);
                            id = R.id.action_list_first_text;
                            TextView firstText = (TextView) ViewBindings.findChildViewById(view, id);
                            if (firstText != null) {
                                id = R.id.action_list_second_text;
                                TextView secondText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (secondText != null) {
                                    // The LinearLayout cast comes last, so a root of another type
                                    // raises ClassCastException only after all seven child lookups
                                    // have succeeded.
                                    return new ActionListBinding((LinearLayout) view, actionButton, floatingButton, imageView, listView, includedLayout, firstText, secondText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the numeric id into its
        // package:type/entry name, so the message shows a readable id instead of a number.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @androidx.annotation.NonNull
    public static ActionListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is created without layout params from any container.
        return inflateWithParent(inflater, null, false);
    }

    @androidx.annotation.NonNull
    public static ActionListBinding inflateWithParent(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to inflate because with a parent and true it would return the
        // parent rather than the inflated view; attaching by hand below keeps the layout's own
        // root as the value given to bind.
        View root = inflater.inflate(R.layout.action_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
