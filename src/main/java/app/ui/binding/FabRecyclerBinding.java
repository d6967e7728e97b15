/*
 * Binds the fab_recycler layout, a ConstraintLayout root with a floating add button, a
 * RecyclerView, a LinearLayout, an image and three text views. bind resolves these seven children
 * by id in a fixed order. It fails with a NullPointerException on the first one absent and names
 * it in the message. inflate creates the tree from the layout resource, optionally attaches it to
 * a parent and always finishes through bind, so both entry points share the same checks.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import tj.itservice.banking.R;


public final class FabRecyclerBinding implements ViewBinding {
    @NonNull
    public final FloatingActionButton fabAdd;

    @NonNull
    public final LinearLayout layoutEmpty;

    @NonNull
    public final TextView textEmpty;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final TextView textMessage;

    @NonNull
    public final TextView textTitle;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    private final ConstraintLayout root;

    /**
     * The arguments are positional, and three of them are TextViews (textEmpty, textMessage,
     * textTitle). Keep this order matched to the constructor call in bind, since a swap between
     * them is invisible to the compiler.
     */
    private FabRecyclerBinding(
            @NonNull ConstraintLayout root,
            @NonNull FloatingActionButton fabAdd,
            @NonNull TextView textEmpty,
            @NonNull RecyclerView recyclerList,
            @NonNull LinearLayout layoutEmpty,
            @NonNull ImageView imageIcon,
            @NonNull TextView textMessage,
            @NonNull TextView textTitle) {
        this.root = root;
        this.fabAdd = fabAdd;
        this.textEmpty = textEmpty;
        this.recyclerList = recyclerList;
        this.layoutEmpty = layoutEmpty;
        this.imageIcon = imageIcon;
        this.textMessage = textMessage;
        this.textTitle = textTitle;
    }

    @NonNull
    public static FabRecyclerBinding bind(@NonNull View root) {
        // Each reassignment of id before a lookup lets the final throw report exactly the lookup
        // that returned null.
        int id = R.id.fab_add;
        FloatingActionButton fabAdd = ViewBindings.findChildViewById(root, id);
        if (fabAdd != null) {
            id = R.id.text_empty;
            TextView textEmpty = ViewBindings.findChildViewById(root, id);
            if (textEmpty != null) {
                // The order is fab_add, text_empty, recycler_list, layout_empty, image_icon,
                // text_message, text_title. With both recycler_list and text_title missing, only
                // recycler_list is reported.
                id = R.id.recycler_list;
                RecyclerView recyclerList = ViewBindings.findChildViewById(root, id);
                if (recyclerList != null) {
                    id = R.id.layout_empty;
                    LinearLayout layoutEmpty = ViewBindings.findChildViewById(root, id);
                    if (layoutEmpty != null) {
                        id = R.id.image_icon;
                        ImageView imageIcon = ViewBindings.findChildViewById(root, id);
                        if (imageIcon != null) {
                            id = R.id.text_message;
                            TextView textMessage = ViewBindings.findChildViewById(root, id);
                            if (textMessage != null) {
                                id = R.id.text_title;
                                TextView textTitle = ViewBindings.findChildViewById(root, id);
                                if (textTitle != null) {
                                    // A root that is not a ConstraintLayout throws
                                    // ClassCastException here, once all seven children were found.
                                    return new FabRecyclerBinding(
                                            (ConstraintLayout) root,
                                            fabAdd,
                                            textEmpty,
                                            recyclerList,
                                            layoutEmpty,
                                            imageIcon,
                                            textMessage,
                                            textTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName converts the stored int into a readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(id));
    }

    @NonNull
    public static FabRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FabRecyclerBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot) {
        // The parent is given only so the inflater can derive layout params for the root;
        // attaching is done separately.
        View root = inflater.inflate(R.layout.fab_recycler, parent, false);
        // This line throws if attachToRoot is true and parent is null. Otherwise the view becomes
        // the parent's last child before bind runs.
        if (attachToRoot) parent.addView(root);
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }
}
