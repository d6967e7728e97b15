/*
 * Binds the refresh_screen layout, whose SwipeRefreshLayout root holds a button, labels, an image,
 * a content ConstraintLayout, a RecyclerView, an overlay view and an included toolbar wrapped in a
 * ToolbarBinding. The root is stored twice, as the private root and as the public refresh field.
 * Both inflate overloads end in bind, which nests nine lookups and builds the object only when all
 * succeed. A missing view raises NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import tj.itservice.banking.R;


public final class RefreshScreenBinding implements ViewBinding {
    @NonNull
    public final MaterialButton button;

    @NonNull
    public final ConstraintLayout content;

    /**
     * Despite its name, this holds the ToolbarBinding built from the child with id toolbar.
     */
    @NonNull
    public final ToolbarBinding emptyState;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView label;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    /**
     * The same object as rootView. bind passes the root for both, so refresh == getRoot().
     */
    @NonNull
    public final SwipeRefreshLayout refresh;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final View overlay;

    @NonNull
    private final SwipeRefreshLayout rootView;

    /**
     * The parameter order differs from the field order: label comes before content, and recycler
     * before refresh and emptyState. The call in bind must keep this exact order.
     */
    private RefreshScreenBinding(@NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull MaterialButton materialButton, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeRefreshLayout2, @NonNull ToolbarBinding toolbarBinding, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull View view) {
        this.rootView = swipeRefreshLayout;
        this.button = materialButton;
        this.label = textView;
        this.content = constraintLayout;
        this.image = imageView;
        this.recycler = recyclerView;
        this.refresh = swipeRefreshLayout2;
        this.emptyState = toolbarBinding;
        this.label1 = textView2;
        this.label2 = textView3;
        this.overlay = view;
    }

    @NonNull
    public static RefreshScreenBinding bind(@NonNull View view) {
        // id of the view looked up last, reported if that view is missing
        int id = R.id.refreshButton;
        // The button is the first lookup. If it is missing, none of the other ids are searched.
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(view, id);
        if (materialButton != null) {
            id = R.id.refreshLabel;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.refreshContent;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
                if (constraintLayout != null) {
                    id = R.id.refreshImage;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.refreshRecycler;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
                        if (recyclerView != null) {
                            // The root cast sits between the recycler and toolbar lookups. A root
                            // that is not a SwipeRefreshLayout throws ClassCastException here, but
                            // only if the first five views were found.
                            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                            id = R.id.toolbar;
                            View toolbarView = ViewBindings.findChildViewById(view, id);
                            if (toolbarView != null) {
                                // The nested binding is built before the remaining labels and
                                // overlay are checked. An exception from ToolbarBinding.bind ends
                                // this bind before those lookups.
                                ToolbarBinding bind = ToolbarBinding.bind(toolbarView);
                                id = R.id.refreshLabel1;
                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                if (textView2 != null) {
                                    id = R.id.refreshLabel2;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView3 != null) {
                                        id = R.id.refreshOverlay;
                                        // The overlay is kept as a plain View, so only its
                                        // presence is checked, not its class.
                                        View overlayView = ViewBindings.findChildViewById(view, id);
                                        if (overlayView != null) {
                                            // swipeRefreshLayout appears twice, filling both
                                            // rootView and refresh.
                                            return new RefreshScreenBinding(swipeRefreshLayout, materialButton, textView, constraintLayout, imageView, recyclerView, swipeRefreshLayout, bind, textView2, textView3, overlayView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds whichever of the nine lookups returned null first. Example: if refreshLabel2 is
        // missing, the message names refreshLabel2 and the overlay is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static RefreshScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static RefreshScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is false, so bind receives the SwipeRefreshLayout itself. viewGroup must be
        // non-null whenever z is true.
        View inflate = layoutInflater.inflate(R.layout.refresh_screen, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return this.rootView;
    }
}
