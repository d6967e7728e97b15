/*
 * Holds typed references to the eight child views of the info row layout and to its LinearLayout
 * root. The inflate methods inflate the layout and end in bind, or callers can call bind on a view
 * inflated elsewhere. bind resolves every child by ID in a fixed order and builds the instance
 * only when all are present; otherwise it throws, naming the first ID it could not find. All
 * fields are final and set once in the private constructor, so an instance never changes after
 * bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoRowBinding implements ViewBinding
{
	@androidx.annotation.NonNull
	public final TextView titleText;
	@androidx.annotation.NonNull
	public final ImageView leadingIcon;
	@androidx.annotation.NonNull
	public final LinearLayout innerRow;
	@androidx.annotation.NonNull
	public final TextView valueText;
	@androidx.annotation.NonNull
	public final ImageView trailingIcon;
	@androidx.annotation.NonNull
	public final TextView captionText;
	@androidx.annotation.NonNull
	public final TextView hintText;
	@androidx.annotation.NonNull
	public final TextView footnoteText;
	/**
	 * Kept private and exposed through getRoot so callers reach it as the ViewBinding root.
	 */
	@androidx.annotation.NonNull
	private final LinearLayout rootLayout;
	@androidx.annotation.NonNull
	@Override
	public LinearLayout getRoot()
	{
		return rootLayout;
	}
	private InfoRowBinding(
		@androidx.annotation.NonNull final LinearLayout rootLayout,
		@androidx.annotation.NonNull final TextView titleText,
		@androidx.annotation.NonNull final ImageView leadingIcon,
		@androidx.annotation.NonNull final LinearLayout innerRow,
		@androidx.annotation.NonNull final TextView valueText,
		@androidx.annotation.NonNull final ImageView trailingIcon,
		@androidx.annotation.NonNull final TextView captionText,
		@androidx.annotation.NonNull final TextView hintText,
		@androidx.annotation.NonNull final TextView footnoteText
	)
	{
		this.rootLayout = rootLayout;
		this.titleText = titleText;
		this.leadingIcon = leadingIcon;
		this.innerRow = innerRow;
		this.valueText = valueText;
		this.trailingIcon = trailingIcon;
		this.captionText = captionText;
		this.hintText = hintText;
		this.footnoteText = footnoteText;
	}
	/**
	 * Inflates with no parent and no attachment, so the root gets no layout parameters from a
	 * container.
	 */
	@androidx.annotation.NonNull
	public static InfoRowBinding inflate(
		@androidx.annotation.NonNull final LayoutInflater inflater
	)
	{
		return inflateWithParent(inflater, null, false);
	}
	@androidx.annotation.NonNull
	public static InfoRowBinding inflateWithParent(
		@androidx.annotation.NonNull final LayoutInflater inflater,
		@androidx.annotation.Nullable final ViewGroup parent,
		final boolean attachToRoot
	)
	{
		// The inflater is never told to attach, so it returns the inflated root rather than
		// parent; passing parent still lets it build layout parameters for that root.
		final var view = (View)inflater.inflate(tj.itservice.banking.R.layout.info_row, parent, false);
		if(attachToRoot)
		{
			// Attaching is done by hand after inflation so bind below still receives the inflated
			// root; a true attachToRoot requires a non-null parent.
			parent.addView(view);
		}
		return bind(view);
	}
	/**
	 * Requires view to be the layout's LinearLayout root, since the final cast depends on it.
	 */
	@androidx.annotation.NonNull
	public static InfoRowBinding bind(
		@androidx.annotation.NonNull final View view
	)
	{
		// id is reassigned before each lookup, so when a lookup returns null it still holds that
		// ID; for example, if title_text and leading_icon resolve but inner_row does not, the
		// error message names inner_row.
		var id = tj.itservice.banking.R.id.title_text;
		final TextView titleText = ViewBindings.findChildViewById(view, id);
		if(titleText!=null)
		{
			id = tj.itservice.banking.R.id.leading_icon;
			final ImageView leadingIcon = ViewBindings.findChildViewById(view, id);
			if(leadingIcon!=null)
			{
				id = tj.itservice.banking.R.id.inner_row;
				final LinearLayout innerRow = ViewBindings.findChildViewById(view, id);
				if(innerRow!=null)
				{
					id = tj.itservice.banking.R.id.value_text;
					final TextView valueText = ViewBindings.findChildViewById(view, id);
					if(valueText!=null)
					{
						id = tj.itservice.banking.R.id.trailing_icon;
						final ImageView trailingIcon = ViewBindings.findChildViewById(view, id);
						if(trailingIcon!=null)
						{
							id = tj.itservice.banking.R.id.caption_text;
							final TextView captionText = ViewBindings.findChildViewById(view, id);
							if(captionText!=null)
							{
								id = tj.itservice.banking.R.id.hint_text;
								final TextView hintText = ViewBindings.findChildViewById(view, id);
								if(hintText!=null)
								{
									id = tj.itservice.banking.R.id.footnote_text;
									final TextView footnoteText = ViewBindings.findChildViewById(view, id);
									if(footnoteText!=null)
									{
										return new InfoRowBinding((LinearLayout)view, titleText, leadingIcon, innerRow, valueText, trailingIcon, captionText, hintText, footnoteText);
									}
								}
							}
						}
					}
				}
			}
		}
		final var resourceName = view.getResources().getResourceName(id);
		final var message = "Missing required view with ID: ".concat(resourceName);
		throw new NullPointerException(message);
	}
}
