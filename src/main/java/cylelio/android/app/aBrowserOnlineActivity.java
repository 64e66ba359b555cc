package cylelio.android.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cylelio.android.awt.FindDialog;
import cylelio.android.awt.event.FindReplaceListener;
import cylelio.android.net.Internet;
import cylelio.application.TopSongs.R;
import cylelio.internal.CommonInterface;

/**
 * Browser that checks net access before loading the url resource, and adds reload, find and search
 * menu items. Its ids 85, 87 and 88 must stay clear of the common ids 97 to 99.
 */
public class aBrowserOnlineActivity extends aBrowserActivity implements CommonInterface, FindReplaceListener
{
	/**
	 * Embedded message
	 */
	private static final String embed = "CI Class Package Copyright (C) 1997 - 2009 by Sam Rivers. If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";
	
	
	/**
	 * menu id for reload
	 */
	private static final int MENU_RELOAD = 87;
	
	
	/**
	 * menu id for find
	 */
	private static final int MENU_FIND = 85;
	
	
	/**
	 * menu id for search
	 */
	protected static final int MENU_SEARCH = 88;
	

	/**
	 * set to true if the internet connection is not available.
	 */
	private boolean dead = true;

	
	/**
	 * Text of the last search that ran findAll. If the next request has equal text, it steps
	 * through matches instead of searching again.
	 */
	private String lastFindStr = "";

	
	/**
	 * Method to be called when find dialog is done.
	 *
	 * @param dialog instance of find dialog
	 */
	@Override
	public void findDone(FindDialog dialog)
	{
		// Clearing this makes the next find request, even for the same text, run a fresh findAll.
		this.lastFindStr = "";
		
		findAll("woiehghweoifhjioewfj");
		
		return;
	}	//! findDone
	
	
	/**
	 * UI action to find the first instance from the current view.
	 */
	private void find()
	{
		/* prepare a find dialog */
		FindDialog find;
		find = new FindDialog(this, R.string.find_dialog_title, R.string.find_dialog_message,
				R.string.find_dialog_default_value);
		find.setSingleLine(true);
		
		/* add us as a listener */
		find.addFindReplaceListener(this);
		
		/* display */
		find.display();
		
		return;
	}	//! find
	
	/**
	 * Method to be called when find-next is instantiated from the find dialog.
	 *
	 * @param dialog instance of find dialog
	 * @param textToFind string to find
	 */
	@Override
	public void findNext(FindDialog dialog, String textToFind)
	{
		// For example, finding "a" twice first runs findAll, then steps forward. A new text always
		// restarts with findAll rather than moving.
		if (this.lastFindStr.equals(textToFind))
		{
			findNext(true);
		} else {
			findAll(textToFind);
			this.lastFindStr = textToFind;
		}	//! if
		
		return;
	}	//! findNext
	
	
	/**
	 * Method to be called when find-previous is instantiated from the find dialog.
	 *
	 * @param dialog instance of find dialog
	 * @param textToFind string to find
	 */
	@Override
	public void findPrevious(FindDialog dialog, String textToFind)
	{
		// The first request for a new text runs findAll and does not step backward. Only repeated
		// requests move to the previous match.
		if (this.lastFindStr.equals(textToFind))
		{
			findNext(false);
		} else {
			findAll(textToFind);
			this.lastFindStr = textToFind;
		}	//! if
		return;
	}	//! findPrevious
	
	
	/**
	 * Returns the status of the internet access with respect to a web site.
	 *
	 * @return true if not available or false otherwise.
	 */
	protected boolean isDead()
	{
		return this.dead;
	}	//! isDead
	
	
	/**
	 * Initializes the ux layout.
	 */
	@Override
	protected void onCreate (Bundle icicle)
	{
		// The parent has already loaded local_url if it is set. When online, the url resource
		// replaces that page; when dead, the local page stays.
		super.onCreate(icicle);

		
		/* get the net access */
		this.dead = new Internet(this).fatalityCheck();
		
		
		/* load the server */
		if ( !this.dead )
		{
			String url = getString(R.string.url);
			
			/* don't attempt to load if empty string */
			if ( !url.equals("") )
			{
				loadURL(url);
			} //! if
		}	//! if

		return;
	}	//! onCreate

	
	/**
	 * Fill the menu with the predefined menus.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		String menuFindText = getString(R.string.menu_find_text);
		String menuReloadText = getString(R.string.menu_reload_text);
		String menuSearchText = getString(R.string.menu_search_text);
		
		
		if (!menuReloadText.equals("")) {
			menu.add(Menu.NONE, MENU_RELOAD, Menu.NONE, menuReloadText).setIcon(R.drawable.refresh_menu_icon);
		} //! if
		
		if (!menuFindText.equals("")) {
			menu.add(Menu.NONE, MENU_FIND, Menu.NONE, menuFindText).setIcon(R.drawable.find_menu_icon);
		} //! if
	
		if (!menuSearchText.equals("")) {
			menu.add(Menu.NONE, MENU_SEARCH, Menu.NONE, menuSearchText).setIcon(R.drawable.search_menu_icon);
		} //! if

		// These items are added before the superclass call, so reload, find and search come ahead
		// of share, about and quit, since all use order 0.
		super.onCreateOptionsMenu(menu);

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
		
		
		switch(itemId)
		{
			case MENU_RELOAD:
				
				reload();
				
				break;
			
			case MENU_FIND:
				
				find();
				
				break;	
				
			case MENU_SEARCH:
				loadURL(R.string.web_search_url);
						
				break;	

			default:
				
				result = super.onOptionsItemSelected(item);
				
				break;
		} //! switch
		
		return result;
	}

} //! class
