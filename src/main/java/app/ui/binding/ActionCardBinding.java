/*
 * Wraps the action_card layout by finding its button, two cards, four icons and three labels by
 * resource id and holding them as final fields next to the ConstraintLayout root. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor, so every instance
 * passes through bind. bind either finds every required child or throws, so a returned instance
 * never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class ActionCardBinding implements ViewBinding {
    @NonNull
    public final AppCompatButton button;

    @NonNull
    public final CardView card1;

    @NonNull
    public final CardView card2;

    @NonNull
    public final ImageView icon1;

    @NonNull
    public final ImageView icon2;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ImageView icon4;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    /**
     * Reached only through getRoot, whose return type narrows the interface's View to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null.
     */
    private ActionCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull AppCompatButton appCompatButton, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull ImageView imageView3, @NonNull ImageView imageView4, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = constraintLayout;
        this.button = appCompatButton;
        this.card1 = cardView;
        this.card2 = cardView2;
        this.icon1 = imageView;
        this.icon2 = imageView2;
        this.icon3 = imageView3;
        this.icon4 = imageView4;
        this.label1 = textView;
        this.label2 = textView2;
        this.label3 = textView3;
    }

    /**
     * Looks up the children in a fixed order: button, cards, icons, then labels. Each lookup runs
     * only if the one before succeeded, so the first missing id ends the search. Example: if
     * actionIcon3 is absent, id still holds actionIcon3 at the throw, and the label ids are never
     * looked up.
     */
    @NonNull
    public static ActionCardBinding bind(@NonNull View view) {
        // id of the view looked up last, reported if that view is missing
        int id = R.id.actionButton;
        // findChildViewById returns null when no child carries the id. The cast throws
        // ClassCastException if a view with this id has another type.
        AppCompatButton appCompatButton = (AppCompatButton) ViewBindings.findChildViewById(view, id);
        if (appCompatButton != null) {
            id = R.id.actionCard1;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView != null) {
                id = R.id.actionCard2;
                CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, id);
                if (cardView2 != null) {
                    id = R.id.actionIcon1;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (imageView != null) {
                        id = R.id.actionIcon2;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, id);
                        if (imageView2 != null) {
                            id = R.id.actionIcon3;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, id);
                            if (imageView3 != null) {
                                id = R.id.actionIcon4;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, id);
                                if (imageView4 != null) {
                                    id = R.id.actionLabel1;
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
                                    if (textView != null) {
                                        id = R.id.actionLabel2;
                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                                        if (textView2 != null) {
                                            id = R.id.actionLabel3;
                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                                            if (textView3 != null) {
                                                // The root is cast, not looked up. A root that is
                                                // not a ConstraintLayout throws ClassCastException
                                                // here, but only after every child was found.
                                                return new ActionCardBinding((ConstraintLayout) view, appCompatButton, cardView, cardView2, imageView, imageView2, imageView3, imageView4, textView, textView2, textView3);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. getResourceName turns the numeric id into
        // its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static ActionCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflated view gets no parent layout params and is not attached
        // anywhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ActionCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is always false, so inflate returns the card's own root and not the parent,
        // which is what bind expects. Attaching happens by hand below, while a non-null viewGroup
        // still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.action_card, viewGroup, false);
        if (z) {
            // viewGroup must be non-null whenever z is true, because it is dereferenced here.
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
