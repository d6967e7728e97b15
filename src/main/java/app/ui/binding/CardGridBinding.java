/*
 * Connects a grid of cards to typed view fields. Both inflate overloads build the view tree from
 * the card_grid layout and hand its root to bind. bind looks up ten child views by id and only
 * then calls the private constructor. bind also works on a tree inflated elsewhere. All state
 * lives in final fields set once, so an instance is a fixed set of references into one view tree.
 * A missing view ends binding with a NullPointerException naming its resource, so a partly filled
 * binding is never returned.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import tj.itservice.banking.R;

public final class CardGridBinding implements ViewBinding {
          /**
           * Kept private and exposed through getRoot, whose ConstraintLayout return type narrows
           * the plain View that ViewBinding declares.
           */
          @NonNull
          private final ConstraintLayout root;
          /**
           * Each public field below holds one view from the same tree as root; bind fills them all
           * or throws, so none is null on a built instance.
           */
          @NonNull
          public final MaterialCardView cardLeftBottom;
          @NonNull
          public final MaterialCardView cardRightBottom;
          @NonNull
          public final ImageView imgLeftTop;
          @NonNull
          public final ImageView imgLeftBottom;
          @NonNull
          public final ImageView imgRightTop;
          @NonNull
          public final ImageView imgRightBottom;
          @NonNull
          public final TextView txtLeftTop;
          @NonNull
          public final TextView txtLeftBottom;
          @NonNull
          public final TextView txtRightTop;
          @NonNull
          public final TextView txtRightBottom;

          /**
           * Private, so instances come only from bind, which reaches it after every lookup has
           * succeeded; it stores the references without checking them.
           */
          private CardGridBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView cardLeftBottom,
                                  @NonNull MaterialCardView cardRightBottom, @NonNull ImageView imgLeftTop,
                                  @NonNull ImageView imgLeftBottom, @NonNull ImageView imgRightTop,
                                  @NonNull ImageView imgRightBottom, @NonNull TextView txtLeftTop,
                                  @NonNull TextView txtLeftBottom, @NonNull TextView txtRightTop,
                                  @NonNull TextView txtRightBottom) {
                    this.root = rootView;
                    this.cardLeftBottom = cardLeftBottom;
                    this.cardRightBottom = cardRightBottom;
                    this.imgLeftTop = imgLeftTop;
                    this.imgLeftBottom = imgLeftBottom;
                    this.imgRightTop = imgRightTop;
                    this.imgRightBottom = imgRightBottom;
                    this.txtLeftTop = txtLeftTop;
                    this.txtLeftBottom = txtLeftBottom;
                    this.txtRightTop = txtRightTop;
                    this.txtRightBottom = txtRightBottom;
          }

          @Override
          @NonNull
          public ConstraintLayout getRoot() {
                    return root;
          }

          /**
           * Checks the views in a fixed order, cardLeftBottom first and txtRightBottom last, each
           * through ViewBindings.findChildViewById under rootView. id is set before every lookup,
           * so when a lookup returns null it still holds that view's id. For example, if
           * cardLeftBottom is found but cardRightBottom is not, the block is left with id equal to
           * R.id.cardRightBottom, the message names that resource, and the eight later views are
           * never searched; only the first absent view is reported.
           */
          @NonNull
          public static CardGridBinding bind(@NonNull View rootView) {
                    // Leaves the block with the id of the first missing view.
                    int id;
                    missingId:
                    {
                              id = R.id.cardLeftBottom;
                              MaterialCardView cardLeftBottom = ViewBindings.findChildViewById(rootView, id);
                              if (cardLeftBottom == null) {
                                        break missingId;
                              }

                              id = R.id.cardRightBottom;
                              MaterialCardView cardRightBottom = ViewBindings.findChildViewById(rootView, id);
                              if (cardRightBottom == null) {
                                        break missingId;
                              }

                              id = R.id.imgLeftTop;
                              ImageView imgLeftTop = ViewBindings.findChildViewById(rootView, id);
                              if (imgLeftTop == null) {
                                        break missingId;
                              }

                              id = R.id.imgLeftBottom;
                              ImageView imgLeftBottom = ViewBindings.findChildViewById(rootView, id);
                              if (imgLeftBottom == null) {
                                        break missingId;
                              }

                              id = R.id.imgRightTop;
                              ImageView imgRightTop = ViewBindings.findChildViewById(rootView, id);
                              if (imgRightTop == null) {
                                        break missingId;
                              }

                              id = R.id.imgRightBottom;
                              ImageView imgRightBottom = ViewBindings.findChildViewById(rootView, id);
                              if (imgRightBottom == null) {
                                        break missingId;
                              }

                              id = R.id.txtLeftTop;
                              TextView txtLeftTop = ViewBindings.findChildViewById(rootView, id);
                              if (txtLeftTop == null) {
                                        break missingId;
                              }

                              id = R.id.txtLeftBottom;
                              TextView txtLeftBottom = ViewBindings.findChildViewById(rootView, id);
                              if (txtLeftBottom == null) {
                                        break missingId;
                              }

                              id = R.id.txtRightTop;
                              TextView txtRightTop = ViewBindings.findChildViewById(rootView, id);
                              if (txtRightTop == null) {
                                        break missingId;
                              }

                              id = R.id.txtRightBottom;
                              TextView txtRightBottom = ViewBindings.findChildViewById(rootView, id);
                              if (txtRightBottom == null) {
                                        break missingId;
                              }

                              // The cast runs only after all ten views are found, so a root that
                              // is not a ConstraintLayout fails with ClassCastException, not with
                              // the missing-view exception.
                              return new CardGridBinding((ConstraintLayout) rootView, cardLeftBottom,
                                        cardRightBottom, imgLeftTop, imgLeftBottom, imgRightTop,
                                        imgRightBottom, txtLeftTop, txtLeftBottom, txtRightTop,
                                        txtRightBottom);
                    }
                    // Reached only through a break; getResourceName turns the numeric id into its
                    // resource name so the message is readable.
                    String missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

          @NonNull
          public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
                    // Inflates with no parent, so the root gets no layout parameters from a
                    // container and stays detached until the caller adds it.
                    return inflate(inflater, null, false);
          }

          @NonNull
          public static CardGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                boolean attachToParent) {
                    // parent is passed only so the inflater can build layout parameters for the
                    // root while keeping it detached; addView then attaches it when asked, which
                    // needs a non-null parent. The root is added before bind runs, so a missing
                    // view throws after it is already in parent.
                    View root = inflater.inflate(R.layout.card_grid, parent, false);
                    if (attachToParent) {
                              parent.addView(root);
                    }
                    return bind(root);
          }
}
