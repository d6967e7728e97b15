/*
 * Binds the linear_row layout: a LinearLayout root with two TextViews found by resource id. The
 * root appears twice, as the private root and as the public row field. Both inflate overloads feed
 * bind, which throws if either label is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class LinearRowBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayout row;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    /**
     * Holds the same object as row, since bind passes the root for both.
     */
    @NonNull
    private final LinearLayout rootView;

    private LinearRowBinding2(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = linearLayout;
        this.row = linearLayout2;
        this.label1 = textView;
        this.label2 = textView2;
    }

    @NonNull
    public static LinearRowBinding2 bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even when both labels are present.
        LinearLayout linearLayout = (LinearLayout) view;
        // id of the view looked up last, reported if that view is missing
        int id = R.id.linearRowLabel1;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
        if (textView != null) {
            id = R.id.linearRowLabel2;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView2 != null) {
                // linearLayout is passed twice: row is not a separate child but the root itself,
                // so row == getRoot().
                return new LinearRowBinding2(linearLayout, linearLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LinearRowBinding2 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LinearRowBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The row is inflated unattached and then added to viewGroup only when z is true, in which
        // case viewGroup must be non-null.
        View inflate = layoutInflater.inflate(R.layout.linear_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
