/*
 * Binds a row layout with an icon, a radio button and a label under a LinearLayout root. inflate
 * builds the row from radio_item and calls bind, which finds the icon, the radio button and the
 * label in that order and only then creates the binding. container and root refer to the same
 * LinearLayout, so either reaches the row as a whole. A missing view raises NullPointerException
 * naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class RadioItemBinding implements ViewBinding {
          @NonNull private final LinearLayout  root;
          @NonNull public final ImageView       icon;
          @NonNull public final RadioButton    radioButton;
          @NonNull public final LinearLayout   container;
          @NonNull public final TextView       label;

          /**
           * Private, so only bind creates instances, once all three child views are found.
           */
          private RadioItemBinding(@NonNull LinearLayout root, @NonNull ImageView icon,
                    @NonNull RadioButton radioButton, @NonNull LinearLayout container, @NonNull TextView label) {
                    this.root           = root;
                    this.icon           = icon;
                    this.radioButton    = radioButton;
                    this.container      = container;
                    this.label          = label;
          }

          @Override
          @NonNull public LinearLayout getRoot() {
                    return root;
          }

          /**
           * The radio button is found under R.id.radio, and id tracks each step: a missing icon
           * reports R.id.icon, a missing radio button reports R.id.radio, and a missing label
           * reports R.id.label. The cast to LinearLayout runs between the radio and label lookups,
           * so a root of another type passes the first two checks and then fails with
           * ClassCastException.
           */
          @NonNull public static RadioItemBinding bind(@NonNull View rootView) {
                    int id = R.id.icon;
                    ImageView icon = ViewBindings.findChildViewById(rootView, id);
                    if (icon != null) {
                              id = R.id.radio;
                              RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
                              if (radioButton != null) {
                                        // The root view doubles as the container.
                                        LinearLayout container = (LinearLayout) rootView;
                                        id = R.id.label;
                                        TextView label = ViewBindings.findChildViewById(rootView, id);
                                        if (label != null) {
                                                  return new RadioItemBinding((LinearLayout) rootView,
                                                            icon, radioButton, container, label);
                                        }
                              }
                    }

                    // Reached when any of the three lookups returns null; getResourceName makes
                    // the message show the resource name of that id.
                    String idName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(idName));
          }

          @NonNull public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, null, false);
          }

          @NonNull public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                    // With attachToParent true the row is added to parent before bind checks it,
                    // so parent must not be null, and a failed bind leaves the row attached.
                    View rootView = inflater.inflate(R.layout.radio_item, parent, false);
                    if (attachToParent) {
                              parent.addView(rootView);
                    }
                    return bind(rootView);
          }
}
