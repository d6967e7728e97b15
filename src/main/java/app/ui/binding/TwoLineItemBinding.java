/*
 * Binds a two-line item layout with a LinearLayout root holding a primary and a secondary
 * TextView. Both inflate methods inflate the layout unattached and pass the root to bind. bind
 * looks each text up by ID and builds the binding only when both exist.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoLineItemBinding implements ViewBinding
{
	@androidx.annotation.NonNull
	public final TextView primaryText;
	@androidx.annotation.NonNull
	public final TextView secondaryText;
	@androidx.annotation.NonNull
	private final LinearLayout rootLayout;
	@androidx.annotation.NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootLayout;
	}
	private TwoLineItemBinding(
		@androidx.annotation.NonNull final LinearLayout rootLayout,
		@androidx.annotation.NonNull final TextView primaryText,
		@androidx.annotation.NonNull final TextView secondaryText
	)
	{
		this.rootLayout = rootLayout;
		this.primaryText = primaryText;
		this.secondaryText = secondaryText;
	}
	@androidx.annotation.NonNull
	public static TwoLineItemBinding inflate(
		@androidx.annotation.NonNull final LayoutInflater inflater
	)
	{
		return inflateWithParent(inflater, null, false);
	}
	@androidx.annotation.NonNull
	public static TwoLineItemBinding inflateWithParent(
		@androidx.annotation.NonNull final LayoutInflater inflater,
		@androidx.annotation.Nullable final ViewGroup parent,
		final boolean attachToRoot
	)
	{
		// attachToRoot is never passed to the inflater; parent is used for layout parameters only,
		// and the view is added below when requested.
		final var view = (View)inflater.inflate(tj.itservice.banking.R.layout.two_line_item, parent, false);
		if(attachToRoot)
		{
			parent.addView(view);
		}
		return bind(view);
	}
	@androidx.annotation.NonNull
	public static TwoLineItemBinding bind(
		@androidx.annotation.NonNull final View view
	)
	{
		// If primary_text is missing, id still names it and the second lookup is skipped; if only
		// secondary_text is missing, id has moved on and the message names that one.
		var id = tj.itservice.banking.R.id.primary_text;
		final TextView primaryText = ViewBindings.findChildViewById(view, id);
		if(primaryText!=null)
		{
			id = tj.itservice.banking.R.id.secondary_text;
			final TextView secondaryText = ViewBindings.findChildViewById(view, id);
			if(secondaryText!=null)
			{
				// The cast assumes the layout's root is a LinearLayout; any other root type throws
				// ClassCastException here.
				return new TwoLineItemBinding((LinearLayout)view, primaryText, secondaryText);
			}
		}
		final var resourceName = view.getResources().getResourceName(id);
		final var message = "Missing required view with ID: ".concat(resourceName);
		throw new NullPointerException(message);
	}
}
