/*
 * Binds a list screen whose LinearLayout root holds a ListView and an included toolbar. inflate
 * builds the tree from list_screen3, and bind looks up the list, then the toolbar, wrapping the
 * toolbar with ToolbarBinding.bind. Any missing view ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ListScreenBinding3 implements ViewBinding {
          @NonNull private final LinearLayout root;
          @NonNull public final ListView listVw;
          @NonNull public final ToolbarBinding innerBinding;

          private ListScreenBinding3(@NonNull LinearLayout root, @NonNull ListView listVw,
                    @NonNull ToolbarBinding innerBinding) {
                    this.root = root;
                    this.listVw = listVw;
                    this.innerBinding = innerBinding;
          }

          @Override
          @NonNull
          public LinearLayout getRoot() {
                    return root;
          }

          @NonNull
          public static ListScreenBinding3 bind(@NonNull View rootView) {
                    // Nested checks stand in for a labelled block. id is reassigned before each
                    // lookup, so a missing list makes the message name R.id.listView3, and a
                    // missing toolbar alone makes it name R.id.toolbar. listVw is filled from the
                    // view whose id is R.id.listView3.
                    int id = R.id.listView3;
                    ListView listVw = ViewBindings.findChildViewById(rootView, id);
                    if (listVw != null) {
                              id = R.id.toolbar;
                              View innerLayoutView = ViewBindings.findChildViewById(rootView, id);
                              if (innerLayoutView != null) {
                                        ToolbarBinding innerBinding = ToolbarBinding.bind(innerLayoutView);
                                        // The LinearLayout cast runs only after both views are
                                        // found, so a root of another type surfaces as
                                        // ClassCastException.
                                        return new ListScreenBinding3((LinearLayout) rootView,
                                                  listVw, innerBinding);
                              }
                    }

                    String idName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(idName));
          }

          @NonNull
          public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, null, false);
          }

          @NonNull
          public static ListScreenBinding3 inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                    // parent only supplies layout parameters; with attachToParent true it must be
                    // non-null, and the view is added before bind runs.
                    View rootView = inflater.inflate(R.layout.list_screen3, parent, false);
                    if (attachToParent) {
                              parent.addView(rootView);
                    }
                    return bind(rootView);
          }
}
