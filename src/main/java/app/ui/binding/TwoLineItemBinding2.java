/*
 * Binds the two_line_item2 layout's title and subtitle TextViews under a RelativeLayout root. Both
 * ids are resolved in bind, which throws a NullPointerException naming the first missing id. The
 * inflate overloads inflate detached and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class TwoLineItemBinding2 implements ViewBinding {
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private TwoLineItemBinding2(
            @NonNull RelativeLayout root,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static TwoLineItemBinding2 bind(@NonNull View rootView) {
        // Uses the item_ prefixed ids, so a layout that declares only the plain title_text id
        // fails here.
        int id = R.id.item_title_text;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.item_subtitle_text;
        TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The root cast runs only after both lookups succeed; a root of another type throws
        // ClassCastException at this point.
        return new TwoLineItemBinding2((RelativeLayout) rootView, titleText, subtitleText);
    }

    @NonNull
    public static TwoLineItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoLineItemBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToRoot
    ) {
        // Inflation is always detached; when attachToRoot is true, parent must be non-null for the
        // addView call below.
        View root = inflater.inflate(R.layout.two_line_item2, parent, false);
        if (attachToRoot) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the cast root from bind, the same instance for the binding's lifetime.
     */
    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }
}
