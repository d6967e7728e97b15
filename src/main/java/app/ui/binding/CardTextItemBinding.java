/*
 * Binds the card_text_item layout: a LinearLayout root holding a CardView and two TextViews,
 * reached through public final fields. The inflate overloads inflate the layout and hand the root
 * to bind. bind looks up card_view, text_first and text_second in that order and stops at the
 * first one that is absent, throwing with that id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class CardTextItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    private CardTextItemBinding(@NonNull LinearLayout rootView,
         @NonNull CardView cardView, @NonNull TextView textFirst,
         @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CardTextItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Short form with no parent and no attachment; the root comes back detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardTextItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed only so the inflater can build layout params; attaching is done
        // separately below, so bind always receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.card_text_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardTextItemBinding bind(@NonNull View rootView) {
        int id;
        // For example, if text_first is absent, id is R.id.text_first when the break runs, and
        // text_second is never looked up.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.text_first;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.text_second;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // Fails with ClassCastException when bind is given a view that is not a LinearLayout.
            return new CardTextItemBinding((LinearLayout) rootView, cardView, textFirst,
                textSecond);
        }
        // getResourceName turns the integer id into its full resource name for the message; it
        // throws Resources.NotFoundException for an unknown id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
