/*
 * Binds a ConstraintLayout root that holds a header, wrapped through ToolbarBinding, and a
 * WebView. Both inflate overloads inflate R.layout.web_view and pass the result to bind. bind
 * builds an instance only when both children are found and otherwise throws, naming the absent id.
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


/**
 * View binding for a {@link ConstraintLayout} root holding a header toolbar and a {@link WebView}.
 */
public final class WebViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ToolbarBinding headerBinding;

    @NonNull
    public final WebView webView;
    private WebViewBinding(@NonNull ConstraintLayout rootView, @NonNull ToolbarBinding headerBinding, @NonNull WebView webView) {
        this.rootView = rootView;
        this.headerBinding = headerBinding;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up every required child view; throws naming the first id that is missing.
     */
    @NonNull
    public static WebViewBinding bind(@NonNull View rootView) {
        // Keeps the id under lookup so that a failed lookup leaves the missing id here for the
        // exception message.
        int id;
        missingId:
        {
            id = R.id.header;
            // The header is checked first. If it is absent, web_view is never looked up and
            // R.id.header is the id reported.
            View headerBinding = ViewBindings.findChildViewById(rootView, id);
            if (headerBinding != null) {
                ToolbarBinding binding_headerBinding = ToolbarBinding.bind(headerBinding);
                id = R.id.web_view;
                WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
                if (webView != null) {
                    // The root is cast to ConstraintLayout only after both children are found, so
                    // a root of another type throws ClassCastException here.
                    return new WebViewBinding((ConstraintLayout) rootView, binding_headerBinding, webView);
                }
            }
            break missingId;
        }
        // Builds the package:type/entry name of whichever id failed, either header or web_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Always inflates with attachToRoot false, passing root only for layout parameters. The
        // view is added to root below only when attachToRoot is true, which requires root to be
        // non-null.
        View view = inflater.inflate(R.layout.web_view, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return bind(view);
    }
}
