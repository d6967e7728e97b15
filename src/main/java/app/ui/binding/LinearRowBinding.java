/*
 * Binds a row layout holding two LinearLayouts and two TextViews to fields. inflate creates the
 * linear_row layout and passes its root to bind. bind checks first_layout, first_text,
 * second_layout and second_text in that order and throws a NullPointerException naming the first
 * missing ID. Only when all four are found is the private constructor called.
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


public final class LinearRowBinding implements ViewBinding {
    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    private final LinearLayout root;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView secondText;

    /**
     * The second parameter is named root2 but is stored as firstLayout. The actual root is the
     * first parameter, which is the view bind received, cast to LinearLayout.
     */
    private LinearRowBinding(@NonNull LinearLayout root, @NonNull LinearLayout root2, @NonNull TextView textView, @NonNull LinearLayout linearLayout2, @NonNull TextView textView2) {
        this.root = root;
        this.firstLayout = root2;
        this.firstText = textView;
        this.secondLayout = linearLayout2;
        this.secondText = textView2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static LinearRowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated with attachToRoot false. When z is true, the non-null parent receives the row
        // through addView, and the row itself is what bind receives.
        View inflate = layoutInflater.inflate(R.layout.linear_row, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @NonNull
    public static LinearRowBinding bind(@NonNull View view) {
        int i = R.id.first_layout;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
        if (linearLayout != null) {
            i = R.id.first_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.second_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = R.id.second_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        return new LinearRowBinding((LinearLayout) view, linearLayout, textView, linearLayout2, textView2);
                    }
                }
            }
        }
        // i still holds the ID whose lookup returned null; for example, it holds second_layout if
        // first_layout and first_text were found but second_layout was not.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
