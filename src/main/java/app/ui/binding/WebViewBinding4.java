/*
 * Binds the web_view_screen layout: a RelativeLayout root holding a WebView and an included layout
 * wrapped in IncludedLayoutBinding. inflate creates the tree and attaches it only on request, then
 * calls bind. bind resolves the WebView before the include and throws naming the first id it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import tj.itservice.banking.R;


public final class WebViewBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout container;

  @NonNull
  public final WebView webView;

  /**
   * A nested binding, not a View. Its own children are resolved when this class binds.
   */
  @NonNull
  public final IncludedLayoutBinding toolbarInclude;

  private WebViewBinding4(@NonNull RelativeLayout container, @NonNull WebView webView,
      @NonNull IncludedLayoutBinding toolbarInclude) {
    this.container = container;
    this.webView = webView;
    this.toolbarInclude = toolbarInclude;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return container;
  }

  @NonNull
  public static WebViewBinding4 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebViewBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. The manual addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.web_view_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebViewBinding4 bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.webView;
      // The WebView is checked first, so if it and the include are both missing, the error names
      // webView.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.includedLayout;
      View toolbarInclude = ViewBindings.findChildViewById(rootView, id);
      if (toolbarInclude == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, bypassing the missing-id message
      // below.
      IncludedLayoutBinding binding_toolbarInclude = IncludedLayoutBinding.bind(toolbarInclude);

      // The root cast happens only after both children were found. A root that is not a
      // RelativeLayout fails with ClassCastException.
      return new WebViewBinding4((RelativeLayout) rootView, webView, binding_toolbarInclude);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
