/*
 * Binds the web screen layout: a RelativeLayout root containing an included toolbar, bound through
 * ToolbarBinding, and a WebView. bind resolves the include first and the WebView second, and
 * throws with the first missing ID's name when either lookup returns null. The inflate methods
 * inflate the layout and delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WebScreenBinding implements ViewBinding
{
	@androidx.annotation.NonNull
	public final ToolbarBinding includedBar;
	@androidx.annotation.NonNull
	public final WebView webView;
	@androidx.annotation.NonNull
	private final RelativeLayout rootLayout;
	@androidx.annotation.NonNull
	@Override
	public RelativeLayout getRoot()
	{
		return rootLayout;
	}
	private WebScreenBinding(
		@androidx.annotation.NonNull final RelativeLayout rootLayout,
		@androidx.annotation.NonNull final ToolbarBinding includedBar,
		@androidx.annotation.NonNull final WebView webView
	)
	{
		this.rootLayout = rootLayout;
		this.includedBar = includedBar;
		this.webView = webView;
	}
	@androidx.annotation.NonNull
	public static WebScreenBinding inflate(
		@androidx.annotation.NonNull final LayoutInflater inflater
	)
	{
		return inflateWithParent(inflater, null, false);
	}
	@androidx.annotation.NonNull
	public static WebScreenBinding inflateWithParent(
		@androidx.annotation.NonNull final LayoutInflater inflater,
		@androidx.annotation.Nullable final ViewGroup parent,
		final boolean attachToRoot
	)
	{
		// Inflated unattached; a non-null parent only contributes layout parameters, and
		// attachToRoot adds the view afterwards.
		final var view = (View)inflater.inflate(tj.itservice.banking.R.layout.web_screen, parent, false);
		if(attachToRoot)
		{
			parent.addView(view);
		}
		return bind(view);
	}
	@androidx.annotation.NonNull
	public static WebScreenBinding bind(
		@androidx.annotation.NonNull final View view
	)
	{
		var id = tj.itservice.banking.R.id.included_layout;
		// Fetched as a plain View and handed to ToolbarBinding, which resolves the included
		// children.
		final View includedView = ViewBindings.findChildViewById(view, id);
		if(includedView!=null)
		{
			// Runs before the WebView lookup, so any exception from ToolbarBinding.bind propagates
			// before the WebView is ever checked.
			final var includedBar = ToolbarBinding.bind(includedView);
			id = tj.itservice.banking.R.id.web_view;
			final WebView webView = ViewBindings.findChildViewById(view, id);
			if(webView!=null)
			{
				return new WebScreenBinding((RelativeLayout)view, includedBar, webView);
			}
		}
		// Reached with id on included_layout when the include is missing, or on web_view when only
		// the WebView is missing.
		final var resourceName = view.getResources().getResourceName(id);
		final var message = "Missing required view with ID: ".concat(resourceName);
		throw new NullPointerException(message);
	}
}
