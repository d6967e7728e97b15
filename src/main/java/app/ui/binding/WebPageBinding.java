/*
 * Binds a ConstraintLayout screen that holds two MaterialButtons, a WebView and a nested toolbar
 * binding. bind finds the primary and secondary buttons, then the toolbar root, which it wraps
 * with ToolbarBinding.bind, and finally the WebView. A missing view at any step throws an
 * exception naming that ID.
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

import com.google.android.material.button.MaterialButton;

import tj.itservice.banking.R;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final WebView webView;

    /**
     * Built from the toolbar view in bind; the header's own views are reached through this object.
     */
    @NonNull
    public final ToolbarBinding headerBinding;

    /**
     * headerBinding comes before webView here, though the fields are declared the other way round;
     * bind passes the arguments in this order by position.
     */
    private WebPageBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull MaterialButton primaryButton,
            @NonNull MaterialButton secondaryButton,
            @NonNull ToolbarBinding headerBinding,
            @NonNull WebView webView) {
        this.rootLayout = rootLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.webView = webView;
        this.headerBinding = headerBinding;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root's layout_ attributes are dropped and the caller must
        // attach the view.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot false makes inflate return the ConstraintLayout root, which bind casts;
        // parent only provides layout params, and attachToParent true needs it to be non-null.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {
        int id;
        // id tracks the current lookup. If the toolbar is present but web_view is absent, the
        // message names web_view, and ToolbarBinding.bind has already run on the toolbar by then.
        missingId: {
            id = R.id.primary_button;
            MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
            if (primaryButton != null) {
                id = R.id.secondary_button;
                MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
                if (secondaryButton != null) {
                    id = R.id.toolbar;
                    View headerRoot = ViewBindings.findChildViewById(rootView, id);
                    if (headerRoot != null) {
                        ToolbarBinding headerBinding = ToolbarBinding.bind(headerRoot);
                        id = R.id.web_view;
                        WebView webView = ViewBindings.findChildViewById(rootView, id);
                        if (webView != null) {
                            // The cast to ConstraintLayout comes last, so a root of another type
                            // throws ClassCastException only after all four lookups pass.
                            return new WebPageBinding(
                                    (ConstraintLayout) rootView,
                                    primaryButton,
                                    secondaryButton,
                                    headerBinding,
                                    webView);
                        }
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
