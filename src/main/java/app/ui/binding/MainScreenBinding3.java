/*
 * Binds the main screen layout, whose root is a SwipeRefreshLayout, to typed references for its
 * header texts, a card with two rows and five detail texts, ten MenuItem views, a NestedScrollView
 * and a footer text. bind resolves the 26 child IDs one after another in a nested chain and builds
 * the binding only once every lookup has succeeded. The first null ends the chain, and the method
 * throws with that ID's resource name. The inflate methods inflate the layout without attaching,
 * optionally add it to a parent, and then hand the root to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.itservice.banking.utils.components.MenuItem;

public final class MainScreenBinding3 implements ViewBinding
{
	@androidx.annotation.NonNull
	public final CardView card;
	@androidx.annotation.NonNull
	public final TextView label;
	@androidx.annotation.NonNull
	public final TextView footerText;
	@androidx.annotation.NonNull
	public final LinearLayout rowOne;
	@androidx.annotation.NonNull
	public final LinearLayout rowTwo;
	@androidx.annotation.NonNull
	public final TextView detailOne;
	@androidx.annotation.NonNull
	public final TextView detailTwo;
	@androidx.annotation.NonNull
	public final TextView detailThree;
	@androidx.annotation.NonNull
	public final TextView detailFour;
	@androidx.annotation.NonNull
	public final TextView detailFive;
	/**
	 * Each of the ten menu fields is typed as MenuItem, so the lookup that fills it casts the
	 * found view to that class; a view with the right ID but another type fails there with a
	 * ClassCastException.
	 */
	@androidx.annotation.NonNull
	public final MenuItem menuOne;
	@androidx.annotation.NonNull
	public final MenuItem menuTwo;
	@androidx.annotation.NonNull
	public final MenuItem menuThree;
	@androidx.annotation.NonNull
	public final MenuItem menuFour;
	@androidx.annotation.NonNull
	public final MenuItem menuFive;
	@androidx.annotation.NonNull
	public final MenuItem menuSix;
	@androidx.annotation.NonNull
	public final MenuItem menuSeven;
	@androidx.annotation.NonNull
	public final MenuItem menuEight;
	@androidx.annotation.NonNull
	public final MenuItem menuNine;
	@androidx.annotation.NonNull
	public final MenuItem menuTen;
	@androidx.annotation.NonNull
	public final NestedScrollView scrollView;
	@androidx.annotation.NonNull
	public final ImageView icon;
	@androidx.annotation.NonNull
	public final TextView title;
	@androidx.annotation.NonNull
	public final TextView subtitle;
	@androidx.annotation.NonNull
	public final TextView balance;
	/**
	 * Not looked up by ID: bind assigns it the same root view as refreshLayout, so both fields
	 * name one object.
	 */
	@androidx.annotation.NonNull
	public final SwipeRefreshLayout secondaryRefresh;
	@androidx.annotation.NonNull
	public final TextView amount;
	/**
	 * Private root returned by getRoot; typed as SwipeRefreshLayout because bind casts the
	 * layout's top-level view to that class.
	 */
	@androidx.annotation.NonNull
	private final SwipeRefreshLayout refreshLayout;
	@androidx.annotation.NonNull
	@Override
	public SwipeRefreshLayout getRoot()
	{
		return refreshLayout;
	}
	/**
	 * Parameters follow the lookup order in bind, not the field declaration order, so a new view
	 * must take the same position in this parameter list and in the constructor call in bind.
	 */
	private MainScreenBinding3(
		@androidx.annotation.NonNull final SwipeRefreshLayout refreshLayout,
		@androidx.annotation.NonNull final ImageView icon,
		@androidx.annotation.NonNull final TextView title,
		@androidx.annotation.NonNull final TextView subtitle,
		@androidx.annotation.NonNull final TextView balance,
		@androidx.annotation.NonNull final TextView amount,
		@androidx.annotation.NonNull final TextView label,
		@androidx.annotation.NonNull final CardView card,
		@androidx.annotation.NonNull final LinearLayout rowOne,
		@androidx.annotation.NonNull final LinearLayout rowTwo,
		@androidx.annotation.NonNull final TextView detailOne,
		@androidx.annotation.NonNull final TextView detailTwo,
		@androidx.annotation.NonNull final TextView detailThree,
		@androidx.annotation.NonNull final TextView detailFour,
		@androidx.annotation.NonNull final TextView detailFive,
		@androidx.annotation.NonNull final MenuItem menuOne,
		@androidx.annotation.NonNull final MenuItem menuTwo,
		@androidx.annotation.NonNull final MenuItem menuThree,
		@androidx.annotation.NonNull final MenuItem menuFour,
		@androidx.annotation.NonNull final MenuItem menuFive,
		@androidx.annotation.NonNull final MenuItem menuSix,
		@androidx.annotation.NonNull final MenuItem menuSeven,
		@androidx.annotation.NonNull final MenuItem menuEight,
		@androidx.annotation.NonNull final MenuItem menuNine,
		@androidx.annotation.NonNull final MenuItem menuTen,
		@androidx.annotation.NonNull final NestedScrollView scrollView,
		@androidx.annotation.NonNull final TextView footerText,
		@androidx.annotation.NonNull final SwipeRefreshLayout secondaryRefresh
	)
	{
		this.refreshLayout = refreshLayout;
		this.card = card;
		this.label = label;
		this.footerText = footerText;
		this.rowOne = rowOne;
		this.rowTwo = rowTwo;
		this.detailOne = detailOne;
		this.detailTwo = detailTwo;
		this.detailThree = detailThree;
		this.detailFour = detailFour;
		this.detailFive = detailFive;
		this.menuOne = menuOne;
		this.menuTwo = menuTwo;
		this.menuThree = menuThree;
		this.menuFour = menuFour;
		this.menuFive = menuFive;
		this.menuSix = menuSix;
		this.menuSeven = menuSeven;
		this.menuEight = menuEight;
		this.menuNine = menuNine;
		this.menuTen = menuTen;
		this.scrollView = scrollView;
		this.icon = icon;
		this.title = title;
		this.subtitle = subtitle;
		this.balance = balance;
		this.secondaryRefresh = secondaryRefresh;
		this.amount = amount;
	}
	@androidx.annotation.NonNull
	public static MainScreenBinding3 inflate(
		@androidx.annotation.NonNull final LayoutInflater inflater
	)
	{
		return inflateWithParent(inflater, null, false);
	}
	@androidx.annotation.NonNull
	public static MainScreenBinding3 inflateWithParent(
		@androidx.annotation.NonNull final LayoutInflater inflater,
		@androidx.annotation.Nullable final ViewGroup parent,
		final boolean attachToRoot
	)
	{
		// parent, if given, supplies layout parameters during inflation only; the view returned
		// here is the inflated root, which attachToRoot then adds to parent, so a true
		// attachToRoot needs a non-null parent.
		final var view = (View)inflater.inflate(tj.itservice.banking.R.layout.main_screen3, parent, false);
		if(attachToRoot)
		{
			parent.addView(view);
		}
		return bind(view);
	}
	@androidx.annotation.NonNull
	public static MainScreenBinding3 bind(
		@androidx.annotation.NonNull final View view
	)
	{
		// The chain order decides which ID is reported: lookups run icon, title, subtitle,
		// balance, amount, label, card, the two rows, the five details, the ten menus, the scroll
		// view and the footer, and the first that returns null stops the chain with id still set
		// to it.
		var id = tj.itservice.banking.R.id.icon;
		final ImageView icon = ViewBindings.findChildViewById(view, id);
		if(icon!=null)
		{
			id = tj.itservice.banking.R.id.title;
			final TextView title = ViewBindings.findChildViewById(view, id);
			if(title!=null)
			{
				id = tj.itservice.banking.R.id.subtitle;
				final TextView subtitle = ViewBindings.findChildViewById(view, id);
				if(subtitle!=null)
				{
					id = tj.itservice.banking.R.id.balance;
					final TextView balance = ViewBindings.findChildViewById(view, id);
					if(balance!=null)
					{
						id = tj.itservice.banking.R.id.amount;
						final TextView amount = ViewBindings.findChildViewById(view, id);
						if(amount!=null)
						{
							id = tj.itservice.banking.R.id.label;
							final TextView label = ViewBindings.findChildViewById(view, id);
							if(label!=null)
							{
								// The card and its rows are resolved from the root view, not from
								// the card, so the rows are found by ID wherever they sit beneath
								// the root.
								id = tj.itservice.banking.R.id.card;
								final CardView card = ViewBindings.findChildViewById(view, id);
								if(card!=null)
								{
									id = tj.itservice.banking.R.id.row_one;
									final LinearLayout rowOne = ViewBindings.findChildViewById(view, id);
									if(rowOne!=null)
									{
										id = tj.itservice.banking.R.id.row_two;
										final LinearLayout rowTwo = ViewBindings.findChildViewById(view, id);
										if(rowTwo!=null)
										{
											id = tj.itservice.banking.R.id.detail_one;
											final TextView detailOne = ViewBindings.findChildViewById(view, id);
											if(detailOne!=null)
											{
												id = tj.itservice.banking.R.id.detail_two;
												final TextView detailTwo = ViewBindings.findChildViewById(view, id);
												if(detailTwo!=null)
												{
													id = tj.itservice.banking.R.id.detail_three;
													final TextView detailThree = ViewBindings.findChildViewById(view, id);
													if(detailThree!=null)
													{
														id = tj.itservice.banking.R.id.detail_four;
														final TextView detailFour = ViewBindings.findChildViewById(view, id);
														if(detailFour!=null)
														{
															id = tj.itservice.banking.R.id.detail_five;
															final TextView detailFive = ViewBindings.findChildViewById(view, id);
															if(detailFive!=null)
															{
																// Ten consecutive MenuItem lookups follow; adding or
																// removing one means changing the field, the
																// constructor parameter, the lookup and the
																// constructor call together.
																id = tj.itservice.banking.R.id.menu_one;
																final MenuItem menuOne = ViewBindings.findChildViewById(view, id);
																if(menuOne!=null)
																{
																	id = tj.itservice.banking.R.id.menu_two;
																	final MenuItem menuTwo = ViewBindings.findChildViewById(view, id);
																	if(menuTwo!=null)
																	{
																		id = tj.itservice.banking.R.id.menu_three;
																		final MenuItem menuThree = ViewBindings.findChildViewById(view, id);
																		if(menuThree!=null)
																		{
																			id = tj.itservice.banking.R.id.menu_four;
																			final MenuItem menuFour = ViewBindings.findChildViewById(view, id);
																			if(menuFour!=null)
																			{
																				id = tj.itservice.banking.R.id.menu_five;
																				final MenuItem menuFive = ViewBindings.findChildViewById(view, id);
																				if(menuFive!=null)
																				{
																					id = tj.itservice.banking.R.id.menu_six;
																					final MenuItem menuSix = ViewBindings.findChildViewById(view, id);
																					if(menuSix!=null)
																					{
																						id = tj.itservice.banking.R.id.menu_seven;
																						final MenuItem menuSeven = ViewBindings.findChildViewById(view, id);
																						if(menuSeven!=null)
																						{
																							id = tj.itservice.banking.R.id.menu_eight;
																							final MenuItem menuEight = ViewBindings.findChildViewById(view, id);
																							if(menuEight!=null)
																							{
																								id = tj.itservice.banking.R.id.menu_nine;
																								final MenuItem menuNine = ViewBindings.findChildViewById(view, id);
																								if(menuNine!=null)
																								{
																									id = tj.itservice.banking.R.id.menu_ten;
																									final MenuItem menuTen = ViewBindings.findChildViewById(view, id);
																									if(menuTen!=null)
																									{
																										id = tj.itservice.banking.R.id.scroll_view;
																										final NestedScrollView scrollView = ViewBindings.findChildViewById(view, id);
																										if(scrollView!=null)
																										{
																											id = tj.itservice.banking.R.id.footer_text;
																											final TextView footerText = ViewBindings.findChildViewById(view, id);
																											if(footerText!=null)
																											{
																												// The root view is itself the refresh layout
																												final var refreshLayout = (SwipeRefreshLayout)view;
																												// Same cast of view as above, so secondaryRefresh
																												// and refreshLayout are identical references; either
																												// cast throws ClassCastException if the root is not
																												// a SwipeRefreshLayout.
																												final var secondaryRefresh = (SwipeRefreshLayout)view;
																												// Argument order must match the constructor's
																												// parameter order exactly; many neighbouring
																												// parameters share the TextView or MenuItem type, so
																												// swapping two would still compile and would bind
																												// the wrong view.
																												return new MainScreenBinding3(refreshLayout, icon, title, subtitle, balance, amount, label, card, rowOne, rowTwo, detailOne, detailTwo, detailThree, detailFour, detailFive, menuOne, menuTwo, menuThree, menuFour, menuFive, menuSix, menuSeven, menuEight, menuNine, menuTen, scrollView, footerText, secondaryRefresh);
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// Reached only when a lookup returned null; getResourceName turns the numeric ID into its
		// full package:type/entry name, for example ending in id/menu_seven when the seventh menu
		// is missing.
		final var resourceName = view.getResources().getResourceName(id);
		final var message = "Missing required view with ID: ".concat(resourceName);
		// Throwing instead of returning null means callers never receive a partly bound instance.
		throw new NullPointerException(message);
	}
}
