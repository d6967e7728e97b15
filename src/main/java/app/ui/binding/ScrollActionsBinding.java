/*
 * Binds a ScrollView root that holds two button groups, each an AppCompatButton, an ImageView and
 * a TextView, plus a footer TextView. The inflate overloads create the tree and hand its root to
 * bind, which looks up seven children one after another and returns a binding only when all of
 * them exist. The lookup order is both buttons, then the first icon and label, then the second
 * icon and label, then the footer. That order decides which ID the exception names when several
 * views are absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ScrollActionsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final AppCompatButton firstButton;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final AppCompatButton secondButton;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final TextView footerText;

    /**
     * Parameters come in a different order from the field declarations, and bind passes them by
     * position. Several share a type (two buttons, two icons, three text views), so a swap would
     * compile but wire the wrong view.
     */
    private ScrollActionsBinding(
            @NonNull ScrollView rootView,
            @NonNull AppCompatButton firstButton,
            @NonNull AppCompatButton secondButton,
            @NonNull ImageView firstIcon,
            @NonNull TextView firstLabel,
            @NonNull ImageView secondIcon,
            @NonNull TextView secondLabel,
            @NonNull TextView footerText) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstIcon = firstIcon;
        this.firstLabel = firstLabel;
        this.secondIcon = secondIcon;
        this.secondLabel = secondLabel;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static ScrollActionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment; the caller must add the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ScrollActionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false keeps the inflated ScrollView as the return value. If it were true,
        // the inflater would return parent, and bind would search the wrong tree and fail the
        // cast.
        View root = inflater.inflate(R.layout.scroll_actions, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ScrollActionsBinding bind(@NonNull View rootView) {
        int id;
        // The nested null checks share one exit, and whichever lookup fails leaves its ID in id.
        // For example, with both buttons and first_icon present but first_label missing, id is
        // first_label when the block breaks.
        missingId: {
            id = R.id.first_button;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton != null) {
                id = R.id.second_button;
                AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
                if (secondButton != null) {
                    id = R.id.first_icon;
                    ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
                    if (firstIcon != null) {
                        id = R.id.first_label;
                        TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                        if (firstLabel != null) {
                            id = R.id.second_icon;
                            ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
                            if (secondIcon != null) {
                                id = R.id.second_label;
                                TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                                if (secondLabel != null) {
                                    id = R.id.footer_text;
                                    TextView footerText = ViewBindings.findChildViewById(rootView, id);
                                    if (footerText != null) {
                                        // The root is cast to ScrollView only here, after all
                                        // seven lookups succeed; a root of another type throws
                                        // ClassCastException instead of the missing-view error.
                                        return new ScrollActionsBinding(
                                                (ScrollView) rootView,
                                                firstButton,
                                                secondButton,
                                                firstIcon,
                                                firstLabel,
                                                secondIcon,
                                                secondLabel,
                                                footerText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        // Builds the message from the resource name of the ID whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
