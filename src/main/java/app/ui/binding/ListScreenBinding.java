/*
 * Holds references to the list screen's views: an action button, a content frame, a list, a
 * progress bar, a search field and a nested details section. inflate creates the list_screen
 * layout and passes its root to bind. bind checks the IDs in order and builds the ToolbarBinding
 * for details_section last. If any lookup fails, it throws a NullPointerException that names the
 * first missing ID. The root is a RelativeLayout, taken by casting the view passed to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton actionButton;

    @NonNull
    public final FrameLayout contentFrame;

    /**
     * Nested binding over the details_section subtree; its children are reached through this
     * object, not through fields of this class.
     */
    @NonNull
    public final ToolbarBinding detailsSection;

    @NonNull
    public final ListView itemList;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final EditText searchInput;

    @NonNull
    private final RelativeLayout root;

    /**
     * Parameter order differs from field declaration order: detailsSection comes last, both here
     * and in the call in bind, so the two must change together.
     */
    private ListScreenBinding(@NonNull RelativeLayout root, @NonNull AppCompatButton appCompatButton, @NonNull FrameLayout frameLayout, @NonNull ListView listView, @NonNull ProgressBar progressBar, @NonNull EditText editText, @NonNull ToolbarBinding toolbarBinding) {
        this.root = root;
        this.actionButton = appCompatButton;
        this.contentFrame = frameLayout;
        this.itemList = listView;
        this.loadingBar = progressBar;
        this.searchInput = editText;
        this.detailsSection = toolbarBinding;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false, so the parent only supplies LayoutParams. When z is
        // true, addView attaches the view and needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.list_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View view) {
        View detailsView;
        int i = R.id.action_button;
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, i);
        if (appCompatButton != null) {
            i = R.id.content_frame;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
            if (frameLayout != null) {
                i = R.id.item_list;
                ListView listView = (ListView) ViewBindings.findChildViewById(view, i);
                if (listView != null) {
                    i = R.id.loading_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = R.id.search_input;
                        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
                        // i becomes details_section only after search_input is found. If
                        // search_input is null, the && short-circuits and the error names
                        // search_input instead.
                        if (editText != null && (detailsView = ViewBindings.findChildViewById(view, (i = R.id.details_section))) != null) {
                            ToolbarBinding bind = ToolbarBinding.bind(detailsView);
                            // The cast throws ClassCastException if the view passed to bind is not
                            // a RelativeLayout.
                            return new ListScreenBinding((RelativeLayout) view, appCompatButton, frameLayout, listView, progressBar, editText, bind);
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with i holding the ID of the view that was not found.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
