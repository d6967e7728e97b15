/*
 * Binds the profile_card layout by finding a divider, a CardView, an icon, a LinearLayout
 * container and two labels under a ConstraintLayout root. Instances are built only by bind, which
 * either inflate overload reaches after inflating the layout. bind returns only when all six
 * children are present, and otherwise throws NullPointerException naming the first missing one.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ProfileCardBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final LinearLayout container;

    /**
     * Typed as plain View, so it carries no widget-specific API.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The parameter order differs from the field order: the divider comes second, then card, icon
     * and container. A new view must be added at matching positions here and in the call inside
     * bind.
     */
    private ProfileCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull CardView cardView, @NonNull ImageView imageView, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.card = cardView;
        this.icon = imageView;
        this.container = linearLayout;
        this.label1 = textView;
        this.label2 = textView2;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View view) {
        // id of the view looked up last, reported if that view is missing
        int id = R.id.profileDivider;
        // The divider is looked up first without a cast, so its class in the layout does not
        // matter. Only a missing id fails.
        View dividerView = ViewBindings.findChildViewById(view, id);
        if (dividerView != null) {
            id = R.id.profileCard;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.profileIcon;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                if (imageView != null) {
                    id = R.id.profileContainer;
                    // Cast to LinearLayout, so a container of another type in the layout throws
                    // ClassCastException here.
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                    if (linearLayout != null) {
                        id = R.id.profileLabel1;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView != null) {
                            id = R.id.profileLabel2;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView2 != null) {
                                // Arguments follow the constructor's order, not the lookup names.
                                // Swapping dividerView and cardView would not compile, but
                                // swapping the two TextViews would compile silently.
                                return new ProfileCardBinding((ConstraintLayout) view, dividerView, cardView, imageView, linearLayout, textView, textView2);
                            }
                        }
                    }
                }
            }
        }
        // id names the first lookup that returned null. Example: if profileIcon is missing, the
        // container and labels are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ProfileCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching, so bind receives the layout root. When z is true, viewGroup
        // must be non-null for addView.
        View inflate = layoutInflater.inflate(R.layout.profile_card, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
