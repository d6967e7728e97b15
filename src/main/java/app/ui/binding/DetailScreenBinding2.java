/*
 * Binds a detail screen whose RelativeLayout root holds a card, header and title texts, a footer
 * container, two NonScrollListView lists, vertical and horizontal scroll views, and an included
 * toolbar. The inflate overloads build the tree from detail_screen2 and pass its root to bind.
 * bind finds nine child views in order and wraps the toolbar view with ToolbarBinding.bind before
 * calling the private constructor. Fields are final and set once. A missing view stops binding
 * with a NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.NonScrollListView;
import tj.itservice.banking.R;

public final class DetailScreenBinding2 implements ViewBinding {
          /**
           * root and relativeLayout are the same object, since bind passes the cast rootView for
           * both; getRoot returns it typed as a RelativeLayout.
           */
          @NonNull
          private final RelativeLayout root;
          @NonNull
          public final RelativeLayout relativeLayout;
          @NonNull
          public final CardView cardView;
          @NonNull
          public final TextView headerText;
          @NonNull
          public final LinearLayout footerButtonContainer;
          @NonNull
          public final NonScrollListView listView3;
          @NonNull
          public final NonScrollListView listView4;
          @NonNull
          public final ScrollView scrollView;
          @NonNull
          public final HorizontalScrollView scrollView2;
          @NonNull
          public final TextView titleText;
          /**
           * Built by ToolbarBinding.bind from the view with id R.id.toolbar, so the toolbar's own
           * child views are reached through this nested binding.
           */
          @NonNull
          public final ToolbarBinding innerBinding;

          /**
           * Private, so only bind creates instances, and only after every lookup and the toolbar
           * binding have succeeded.
           */
          private DetailScreenBinding2(@NonNull RelativeLayout root, @NonNull RelativeLayout relativeLayout, @NonNull CardView cardView,
                                       @NonNull TextView headerText, @NonNull LinearLayout footerButtonContainer,
                                       @NonNull NonScrollListView listView3, @NonNull NonScrollListView listView4,
                                       @NonNull ScrollView scrollView, @NonNull HorizontalScrollView scrollView2,
                                       @NonNull TextView titleText, @NonNull ToolbarBinding innerBinding) {
                    this.root = root;
                    this.relativeLayout = relativeLayout;
                    this.cardView = cardView;
                    this.headerText = headerText;
                    this.footerButtonContainer = footerButtonContainer;
                    this.listView3 = listView3;
                    this.listView4 = listView4;
                    this.scrollView = scrollView;
                    this.scrollView2 = scrollView2;
                    this.titleText = titleText;
                    this.innerBinding = innerBinding;
          }

          @Override
          @NonNull
          public RelativeLayout getRoot() {
                    return root;
          }

          /**
           * Lookups run from cardView to the toolbar, and id always names the view being sought,
           * so a miss leaves the block with that id. For example, with every view present except
           * listView4, id is R.id.listView4 when the break runs, and scrollView, scrollView2,
           * titleText and the toolbar are never searched.
           */
          @NonNull
          public static DetailScreenBinding2 bind(@NonNull View rootView) {
                    // Leaves the block with the id of the first missing view.
                    int id;
                    missingId:
                    {
                              // This cast runs before any lookup, so a root of another type throws
                              // ClassCastException before a single view is checked.
                              RelativeLayout relativeLayout = (RelativeLayout) rootView;
                              id = R.id.cardView;
                              CardView cardView = ViewBindings.findChildViewById(rootView, id);
                              if (cardView == null) {
                                        break missingId;
                              }

                              id = R.id.headerText;
                              TextView headerText = ViewBindings.findChildViewById(rootView, id);
                              if (headerText == null) {
                                        break missingId;
                              }

                              id = R.id.footerButtonContainer;
                              LinearLayout footerButtonContainer = ViewBindings.findChildViewById(rootView, id);
                              if (footerButtonContainer == null) {
                                        break missingId;
                              }

                              id = R.id.listView3;
                              NonScrollListView listView3 = ViewBindings.findChildViewById(rootView, id);
                              if (listView3 == null) {
                                        break missingId;
                              }

                              id = R.id.listView4;
                              NonScrollListView listView4 = ViewBindings.findChildViewById(rootView, id);
                              if (listView4 == null) {
                                        break missingId;
                              }

                              id = R.id.scrollView;
                              ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                              if (scrollView == null) {
                                        break missingId;
                              }

                              id = R.id.scrollView2;
                              HorizontalScrollView scrollView2 = ViewBindings.findChildViewById(rootView, id);
                              if (scrollView2 == null) {
                                        break missingId;
                              }

                              id = R.id.titleText;
                              TextView titleText = ViewBindings.findChildViewById(rootView, id);
                              if (titleText == null) {
                                        break missingId;
                              }

                              // The toolbar is found as a plain View and only then handed to
                              // ToolbarBinding.bind. A missing toolbar is reported here under
                              // R.id.toolbar, while anything ToolbarBinding.bind throws passes
                              // straight out of this method.
                              id = R.id.toolbar;
                              View innerLayout = ViewBindings.findChildViewById(rootView, id);
                              if (innerLayout == null) {
                                        break missingId;
                              }
                              ToolbarBinding innerBinding = ToolbarBinding.bind(innerLayout);

                              // rootView goes in twice, once as root and once as relativeLayout.
                              return new DetailScreenBinding2((RelativeLayout) rootView,
                                        relativeLayout, cardView, headerText,
                                        footerButtonContainer, listView3,
                                        listView4, scrollView, scrollView2, titleText,
                                        innerBinding);
                    }
                    // getResourceName gives the id's resource name so the exception message names
                    // the absent view rather than a bare number.
                    String missingId = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
          }

          @NonNull
          public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, null, false);
          }

          @NonNull
          public static DetailScreenBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
                    // parent only supplies layout parameters here; with attachToParent true,
                    // addView needs a non-null parent, and it runs before bind checks the tree.
                    View root = inflater.inflate(R.layout.detail_screen2, parent, false);
                    if (attachToParent) {
                              parent.addView(root);
                    }
                    return bind(root);
          }
}
