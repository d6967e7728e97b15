/*
 * Binds layout R.layout.y0, a RelativeLayout root containing an AppCompatButton, a ListView and a
 * SwipeRefreshLayout, each found by id and kept as a typed field. inflate builds the tree and
 * hands it to bind. bind also works on its own with any tree that has those three ids under a
 * RelativeLayout root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class SwipeListBinding5 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final ListView list;

    /**
     * Only the reference is kept, and this class sets no refresh listener.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    private SwipeListBinding5(@NonNull RelativeLayout root, @NonNull AppCompatButton button,
        @NonNull ListView list, @NonNull SwipeRefreshLayout swipeRefresh) {
        this.root = root;
        this.button = button;
        this.list = list;
        this.swipeRefresh = swipeRefresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static SwipeListBinding5 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent shapes layout params during inflation but receives the view only when
     * attachToParent is true, and in that case it must be non-null.
     */
    @NonNull
    public static SwipeListBinding5 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.y0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwipeListBinding5 bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of lookups decides the error. If R.id.oh and R.id.sn are both absent, the
            // message names R.id.oh.
            id = R.id.p1;
            AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            id = R.id.oh;
            ListView list = (ListView) ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.sn;
            SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            return new SwipeListBinding5((RelativeLayout) rootView, button, list, swipeRefresh);
        }
        // Built from the id left over from the failed lookup, with getResourceName supplying the
        // readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(
            rootView.getResources().getResourceName(id)));
    }
}
