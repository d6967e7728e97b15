/*
 * Binds the list screen layout: a ListView plus an included header whose own children are resolved
 * by IncludedLayoutBinding. bind looks the two up by ID beneath a RelativeLayout root and throws,
 * naming the first missing ID. The inflate methods inflate the layout and then delegate to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding5 implements ViewBinding
{
	@androidx.annotation.NonNull
	public final ListView listView;
	@androidx.annotation.NonNull
	private final RelativeLayout rootLayout;
	@androidx.annotation.NonNull
	@Override
	public RelativeLayout getRoot()
	{
		return rootLayout;
	}
	private ListScreenBinding5(
		@androidx.annotation.NonNull final RelativeLayout rootLayout,
		@androidx.annotation.NonNull final ListView listView,
		@androidx.annotation.NonNull final IncludedLayoutBinding includedHeader
	)
	{
		this.rootLayout = rootLayout;
		this.listView = listView;
		this.includedHeader = includedHeader;
	}
	@androidx.annotation.NonNull
	public static ListScreenBinding5 inflate(
		@androidx.annotation.NonNull final LayoutInflater inflater
	)
	{
		return inflateWithParent(inflater, null, false);
	}
	@androidx.annotation.NonNull
	public static ListScreenBinding5 inflateWithParent(
		@androidx.annotation.NonNull final LayoutInflater inflater,
		@androidx.annotation.Nullable final ViewGroup parent,
		final boolean attachToRoot
	)
	{
		// Inflation never attaches directly; a non-null parent only supplies layout parameters,
		// and the view is added below when attachToRoot is set.
		final var view = (View)inflater.inflate(tj.itservice.banking.R.layout.list_screen5, parent, false);
		if(attachToRoot)
		{
			parent.addView(view);
		}
		return bind(view);
	}
	@androidx.annotation.NonNull
	public static ListScreenBinding5 bind(
		@androidx.annotation.NonNull final View view
	)
	{
		var id = tj.itservice.banking.R.id.list_view;
		final ListView listView = ViewBindings.findChildViewById(view, id);
		if(listView!=null)
		{
			id = tj.itservice.banking.R.id.included_layout;
			// The include is fetched as a plain View because its children are bound separately;
			// any exception raised inside IncludedLayoutBinding.bind propagates from that call
			// instead of producing this method's message.
			View includedView = ViewBindings.findChildViewById(view, id);
			if(includedView!=null)
			{
				IncludedLayoutBinding includedHeader=IncludedLayoutBinding.bind(includedView);
				return new ListScreenBinding5((RelativeLayout)view, listView, includedHeader);
			}
		}
		final var resourceName = view.getResources().getResourceName(id);
		final var message = "Missing required view with ID: ".concat(resourceName);
		throw new NullPointerException(message);
	}
	/**
	 * Set in the constructor alongside listView; holds the header's nested binding.
	 */
	@androidx.annotation.NonNull
	public final IncludedLayoutBinding includedHeader;
}
