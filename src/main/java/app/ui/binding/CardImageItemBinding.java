/*
 * Inflates or wraps the card_image_item layout and exposes its CardView root, one ImageView and
 * one TextView as final fields. The inflate overloads inflate the layout and pass its root to
 * bind. Callers that already hold the root call bind directly. bind resolves each required child
 * by id and either returns a fully filled binding or throws, naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


/**
 * Instances are made only by bind, so every field of a returned binding is non-null.
 */
public final class CardImageItemBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    private CardImageItemBinding(@NonNull CardView rootView, @NonNull ImageView imageView,
         @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static CardImageItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the returned root is detached and gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardImageItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_image_item, parent, false);
        // attachToParent true needs a non-null parent, or parent.addView throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CardImageItemBinding bind(@NonNull View rootView) {
        int id;
        // id keeps the last id tried, so after a break it names the first child that was not
        // found.
        missingId: {
            id = R.id.image_view;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.text_view;
            TextView textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException if the view passed in is not a CardView.
            return new CardImageItemBinding((CardView) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
