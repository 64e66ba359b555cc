package cylelio.android.app;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuItem;

import cylelio.internal.CommonInterface;

/**
 * Base activity that adds the common share, about and quit menus.
 */
public class CI_Activity extends Activity implements CommonInterface
{
	/**
	 * Embedded message
	 */
	private static final String embed = "CI Class Package Copyright (C) 1997 - 2009 by Sam Rivers. If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";

	
	/**
	 * Default constructor
	 */
	public CI_Activity ()
	{
		super();
	}

	/**
	 * Displays the about dialog
	 *
	 */
	protected void displayAbout()
	{
		CommonAppFunctionality.displayAbout(this);

		return;
	}

	/**
	 * Returns the sharing message.
	 *
	 * @return sharing message.
	 */
	protected String getShareCredit()
	{
		return CommonAppFunctionality.getShareCredit(this);
	}
	
	
	// /////////////////////////////////////////////////////////////////////
	// Optional menu functionality
	// /////////////////////////////////////////////////////////////////////
	
	/**
	 * Fill the menu with the predefined menus.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The base implementation runs first. The shared share, about and quit items are then
		// appended to the menu.
		super.onCreateOptionsMenu(menu);
		
		CommonAppFunctionality.createOptionsMenu(this, menu);
		
		// Returning true asks for the menu to be shown.
		return true;
	}
	
	
	/**
	 * Executes when a menu item is selected.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean result = true;
		int itemId = item.getItemId();


		// Ids other than 97, 98 and 99 fall through to the superclass, so subclass menu ids must
		// avoid these three values.
		switch(itemId)
		{
			case CommonAppFunctionality.MENU_ABOUT:

				displayAbout();

				break;
				
			case CommonAppFunctionality.MENU_SHARE:
			
				share();
			
				break;
			
			case CommonAppFunctionality.MENU_QUIT:

				finish();

				break;

			default:

				result = super.onOptionsItemSelected(item);

				break;
		} //! switch

		return result;
	}
	
	/**
	 * Shares the info about this application.
	 *
	 */
	protected void share()
	{
		CommonAppFunctionality.share(this);

		return;
	}
} //! CI_Activity
