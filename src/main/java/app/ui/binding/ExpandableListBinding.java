/*
 * Binds layout R.layout.z3 to a RelativeLayout root holding an ExpandableListView, two TextViews,
 * a nested RelativeLayout and an included block. inflate creates the tree and passes it to bind.
 * bind checks five ids in a fixed order and wraps the view found under R.id.Kp in an
 * IncludedLayoutBinding before it builds the instance. Any missing id stops the process with a
 * NullPointerException carrying that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ExpandableListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final ExpandableListView expandableList;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final RelativeLayout footer;

    /**
     * Unlike the other fields, this holds a nested binding rather than a view. SearchListBinding2
     * binds the same id, R.id.Kp, the same way.
     */
    @NonNull
    public final IncludedLayoutBinding toolbar;

    private ExpandableListBinding(@NonNull RelativeLayout root,
        @NonNull ExpandableListView expandableList, @NonNull TextView title,
        @NonNull TextView subtitle, @NonNull RelativeLayout footer,
        @NonNull IncludedLayoutBinding toolbar) {
        this.root = root;
        this.expandableList = expandableList;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only while attachToParent is false, because a true flag calls
     * parent.addView.
     */
    @NonNull
    public static ExpandableListBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.z3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ExpandableListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.A7;
            // A view found under this id but of another type fails the cast with
            // ClassCastException, not with the missing-view exception.
            ExpandableListView expandableList = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
            if (expandableList == null) {
                break missingId;
            }

            id = R.id.to;
            TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.Wo;
            TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.pp;
            RelativeLayout footer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (footer == null) {
                break missingId;
            }

            id = R.id.Kp;
            // Kept as a plain View because it is only passed on to IncludedLayoutBinding.bind,
            // which produces the object stored in the toolbar field.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            IncludedLayoutBinding binding_toolbar = IncludedLayoutBinding.bind(toolbar);

            return new ExpandableListBinding((RelativeLayout) rootView, expandableList, title, subtitle, footer,
                binding_toolbar);
        }
        // Reached only through a break, while id still holds the lookup that returned null, so the
        // message names that view.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
