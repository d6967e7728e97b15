/*
 * Binds layout R.layout.search_list2, a LinearLayout root holding an EditText, two ImageButtons, a
 * FrameLayout, an inner LinearLayout, a ListView, a TextView and an included block under R.id.Kp.
 * inflate creates the tree and calls bind. bind looks up eight ids in a fixed order, wraps the
 * last one in an IncludedLayoutBinding, and builds the instance only when all of them were found.
 * Otherwise it throws a NullPointerException carrying the name of the first id that returned
 * nothing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class SearchListBinding2 implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageButton searchButton;

    /**
     * The only editable view. bind requires the view under R.id.Z6 to be an EditText or a
     * subclass.
     */
    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final LinearLayout panel;

    @NonNull
    public final ListView list;

    @NonNull
    public final ImageButton clearButton;

    @NonNull
    public final TextView emptyText;

    /**
     * A nested binding, not a view. bind passes the view found under R.id.Kp to
     * IncludedLayoutBinding.bind and stores what that returns.
     */
    @NonNull
    public final IncludedLayoutBinding toolbar;

    private SearchListBinding2(@NonNull LinearLayout root, @NonNull ImageButton searchButton,
        @NonNull EditText searchInput, @NonNull FrameLayout frame, @NonNull LinearLayout panel,
        @NonNull ListView list, @NonNull ImageButton clearButton, @NonNull TextView emptyText,
        @NonNull IncludedLayoutBinding toolbar) {
        this.root = root;
        this.searchButton = searchButton;
        this.searchInput = searchInput;
        this.frame = frame;
        this.panel = panel;
        this.list = list;
        this.clearButton = clearButton;
        this.emptyText = emptyText;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a container
     * if it is to be shown.
     */
    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchListBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchListBinding2 bind(@NonNull View rootView) {
        // Updated before each of the eight lookups. For example, if the first four succeed and
        // R.id.Vh is missing, the message names R.id.Vh.
        int id;
        missingId: {
            id = R.id.B1;
            ImageButton searchButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.Z6;
            EditText searchInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.B7;
            FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frame == null) {
                break missingId;
            }

            id = R.id.Q7;
            LinearLayout panel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.Vh;
            ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.Kl;
            ImageButton clearButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            id = R.id.io;
            TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }

            id = R.id.Kp;
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs after the null check, so IncludedLayoutBinding.bind is never handed a null
            // view.
            IncludedLayoutBinding binding_toolbar = IncludedLayoutBinding.bind(toolbar);

            // The root cast means bind accepts only a LinearLayout as rootView. Any other root
            // fails here with ClassCastException, even after all lookups have passed.
            return new SearchListBinding2((LinearLayout) rootView, searchButton, searchInput, frame, panel, list,
                clearButton, emptyText, binding_toolbar);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
