/*
 * Binds the web_view3 layout, whose ConstraintLayout root must contain a WebView under
 * web_view3_web_view, either by inflating it or by binding a tree the caller already has.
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


public final class WebViewBinding3 implements ViewBinding {

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final WebView webView;

    private WebViewBinding3(@NonNull ConstraintLayout root, @NonNull WebView webView) {
        this.root = root;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebViewBinding3 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // As in the other bindings, the parent only supplies layout params. A true attachToParent
        // requires a non-null parent for the addView below.
        View root = inflater.inflate(R.layout.web_view3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebViewBinding3 bind(@NonNull View rootView) {
        // With a single required view no labelled block is needed. The lookup is checked directly,
        // and a miss throws NullPointerException naming the id's resource.
        int id = R.id.web_view3_web_view;
        WebView webView = ViewBindings.findChildViewById(rootView, id);
        if (webView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // The root cast comes after the WebView check, so a missing WebView is reported before a
        // wrong root class.
        return new WebViewBinding3((ConstraintLayout) rootView, webView);
    }
}
