/*
 * Binds a two-line text layout. inflate builds it from text_pair, and bind finds a title and a
 * subtitle TextView under the LinearLayout root before creating the binding. Fields are final and
 * set once, and missing views raise NullPointerException naming the id's resource.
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

public final class TextPairBinding implements ViewBinding {
          @NonNull private final LinearLayout root;
          @NonNull public final TextView titleView;
          @NonNull public final TextView subtitleView;

          /**
           * Private, so only bind creates instances, and only once both text views are found.
           */
          private TextPairBinding(@NonNull LinearLayout root, @NonNull TextView titleView,
                    @NonNull TextView subtitleView) {
                    this.root = root;
                    this.titleView = titleView;
                    this.subtitleView = subtitleView;
          }

          @Override
          @NonNull public LinearLayout getRoot() {
                    return root;
          }

          /**
           * Looks up R.id.title, then R.id.subtitle. id holds the one that came back null, so a
           * missing title is reported even when the subtitle is also absent, because the subtitle
           * is never searched. The LinearLayout cast comes only after both are found.
           */
          @NonNull public static TextPairBinding bind(@NonNull View rootView) {
                    int id = R.id.title;
                    TextView titleView = ViewBindings.findChildViewById(rootView, id);
                    if (titleView != null) {
                              id = R.id.subtitle;
                              TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                              if (subtitleView != null) {
                                        return new TextPairBinding((LinearLayout) rootView,
                                                  titleView, subtitleView);
                              }
                    }

                    // getResourceName turns the failing id into its resource name for the message.
                    String idName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(idName));
          }

          @NonNull public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, null, false);
          }

          @NonNull public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                    // parent only supplies layout parameters; addView attaches the root when
                    // asked, which needs a non-null parent, and runs before bind.
                    View rootView = inflater.inflate(R.layout.text_pair, parent, false);
                    if (attachToParent) {
                              parent.addView(rootView);
                    }
                    return bind(rootView);
          }
}
