/*
 * Binds the card_item layout, whose CardView root holds one ShapeableImageView and five TextViews
 * found by resource id. Callers either inflate the layout through one of the inflate overloads or
 * hand an existing view to bind. Both paths meet in bind, which fills every field or throws, so
 * all six child fields of a returned instance are non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import tj.itservice.banking.R;


public final class CardItemBinding6 implements ViewBinding {
    @NonNull
    public final ShapeableImageView image;

    @NonNull
    public final TextView label1;

    @NonNull
    public final TextView label2;

    @NonNull
    public final TextView label3;

    @NonNull
    public final TextView label4;

    @NonNull
    public final TextView label5;

    /**
     * Returned by getRoot, typed as CardView to match the layout's root.
     */
    @NonNull
    private final CardView rootView;

    private CardItemBinding6(@NonNull CardView cardView, @NonNull ShapeableImageView shapeableImageView, @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3, @NonNull TextView label4, @NonNull TextView label5) {
        this.rootView = cardView;
        this.image = shapeableImageView;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
    }

    /**
     * Looks up the image first, then labels one to five in order. Each lookup is nested in the
     * success of the previous one, so at most one missing view is reported. Example: with
     * cardItemLabel2 and cardItemLabel4 both absent, the message names only cardItemLabel2.
     */
    @NonNull
    public static CardItemBinding6 bind(@NonNull View view) {
        // id of the view looked up last, reported if that view is missing
        int id = R.id.cardItemImage;
        // A null result means no child carries this id. A child with this id but of another type
        // makes the cast throw ClassCastException instead.
        ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (shapeableImageView != null) {
            id = R.id.cardItemLabel1;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, id);
            if (textView != null) {
                id = R.id.cardItemLabel2;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, id);
                if (textView2 != null) {
                    id = R.id.cardItemLabel3;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, id);
                    if (textView3 != null) {
                        id = R.id.cardItemLabel4;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, id);
                        if (textView4 != null) {
                            id = R.id.cardItemLabel5;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, id);
                            if (textView5 != null) {
                                // The root itself is cast to CardView. A layout whose root is of
                                // another type fails here, after all children were found.
                                return new CardItemBinding6((CardView) view, shapeableImageView, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        // Only a null lookup reaches this line, and id then holds the id that failed.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static CardItemBinding6 inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CardItemBinding6 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot is passed as false on purpose, so the returned view is the card itself and
        // can go straight to bind.
        View inflate = layoutInflater.inflate(R.layout.card_item, viewGroup, false);
        // When z is true, the card is added to viewGroup by hand, so viewGroup must not be null
        // then.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return this.rootView;
    }
}
