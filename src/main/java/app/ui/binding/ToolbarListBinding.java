/*
 * Binds a screen whose LinearLayout root contains a RecyclerView, a Toolbar and a title TextView.
 * inflate builds it from toolbar_list, and bind finds the RecyclerView, the Toolbar and the title
 * by id before constructing the binding. contentLayout and root are one and the same view. The
 * first missing view stops bind with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class ToolbarListBinding implements ViewBinding {
          @NonNull private final LinearLayout root;
          @NonNull public final LinearLayout contentLayout;
          @NonNull public final RecyclerView recyclerView;
          @NonNull public final Toolbar toolbar;
          @NonNull public final TextView titleText;

          /**
           * Private, so only bind creates instances, after all three lookups succeed.
           */
          private ToolbarListBinding(@NonNull LinearLayout root, @NonNull LinearLayout contentLayout,
                    @NonNull RecyclerView recyclerView, @NonNull Toolbar toolbar,
                    @NonNull TextView titleText) {
                    this.root = root;
                    this.contentLayout = contentLayout;
                    this.recyclerView = recyclerView;
                    this.toolbar = toolbar;
                    this.titleText = titleText;
          }

          @Override
          @NonNull public LinearLayout getRoot() {
                    return root;
          }

          /**
           * Casts first, so a root that is not a LinearLayout throws ClassCastException before any
           * lookup. It then checks R.id.recyclerView, R.id.toolbar and R.id.toolbarTitle in order.
           * If the recycler and toolbar exist but the title does not, id is R.id.toolbarTitle at
           * the throw, and the message names it.
           */
          @NonNull public static ToolbarListBinding bind(@NonNull View rootView) {
                    // The root view doubles as the content layout.
                    LinearLayout contentLayout = (LinearLayout) rootView;
                    int id = R.id.recyclerView;
                    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                    if (recyclerView != null) {
                              id = R.id.toolbar;
                              Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                              if (toolbar != null) {
                                        id = R.id.toolbarTitle;
                                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                                        if (titleText != null) {
                                                  return new ToolbarListBinding((LinearLayout) rootView,
                                                            contentLayout, recyclerView, toolbar, titleText);
                                        }
                              }
                    }

                    // Reached only when a lookup returned null; getResourceName makes the message
                    // readable.
                    String idName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(idName));
          }

          @NonNull public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, null, false);
          }

          @NonNull public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                    // parent only supplies layout parameters; with attachToParent true it must be
                    // non-null, and the root is added before bind checks its children.
                    View rootView = inflater.inflate(R.layout.toolbar_list, parent, false);
                    if (attachToParent) {
                              parent.addView(rootView);
                    }
                    return bind(rootView);
          }
}
