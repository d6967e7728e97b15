/*
 * Binds a screen with an included toolbar and a WebView under a ConstraintLayout root. inflate
 * builds it from web_content, and bind finds the toolbar view, wraps it with ToolbarBinding.bind,
 * then finds the WebView. A missing view raises NullPointerException naming its resource id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.R;

public final class WebContentBinding implements ViewBinding {
          @NonNull private final ConstraintLayout  root;
          @NonNull public final ToolbarBinding     innerBinding;
          @NonNull public final WebView            webView;

          /**
           * Private, so instances come only from bind once both the toolbar binding and the
           * WebView exist.
           */
          private WebContentBinding(@NonNull ConstraintLayout root, @NonNull ToolbarBinding innerBinding, @NonNull WebView webView) {
                    this.root = root;
                    this.innerBinding = innerBinding;
                    this.webView = webView;
          }

          @Override
          @NonNull public ConstraintLayout getRoot() {
                    return root;
          }

          /**
           * The toolbar is bound before the WebView is looked up, so ToolbarBinding.bind runs, and
           * any exception from it escapes first, even when the WebView is also missing. If only
           * the WebView is missing, id has moved on to R.id.webView and the message names it.
           */
          @NonNull public static WebContentBinding bind(@NonNull View rootView) {
                    int id = R.id.toolbar;
                    View innerLayoutView = ViewBindings.findChildViewById(rootView, id);
                    if (innerLayoutView != null) {
                              ToolbarBinding innerBinding = ToolbarBinding.bind(innerLayoutView);
                              id = R.id.webView;
                              WebView webView = ViewBindings.findChildViewById(rootView, id);
                              if (webView != null) {
                                        // The ConstraintLayout cast runs last, after both views
                                        // are found.
                                        return new WebContentBinding((ConstraintLayout) rootView,
                                                  innerBinding, webView);
                              }
                    }

                    String idName = rootView.getResources().getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(idName));
          }

          @NonNull public static WebContentBinding inflate(@NonNull LayoutInflater inflater) {
                    return inflate(inflater, null, false);
          }

          @NonNull public static WebContentBinding inflate(@NonNull LayoutInflater inflater,
                    @Nullable ViewGroup parent, boolean attachToParent) {
                    // parent only supplies layout parameters; with attachToParent true it must be
                    // non-null, and addView runs before bind.
                    View rootView = inflater.inflate(R.layout.web_content, parent, false);
                    if (attachToParent) {
                              parent.addView(rootView);
                    }
                    return bind(rootView);
          }
}
