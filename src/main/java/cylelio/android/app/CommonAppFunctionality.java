package cylelio.android.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Menu;

import cylelio.android.awt.AboutDialog;
import cylelio.application.TopSongs.R;
import cylelio.internal.CommonInterface;

/**
 * Menu, about and share functionality common to the activities.
 */
public class CommonAppFunctionality implements CommonInterface
{
	/**
	 * Embedded message
	 */
	private static final String embed = "CI Class Package Copyright (C) 1997 - 2009 by Sam Rivers. If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";
	

	/**
	 * menu id for share.
	 */
	public static final int MENU_SHARE = 97;

	/**
	 * menu id for about
	 */
	public static final int MENU_ABOUT = 98;

	/**
	 * menu id for quit
	 */
	public static final int MENU_QUIT = 99;

	
	/**
	 * Fill the menu with the predefined menus.
	 *
	 * @param act parent activity
	 * @param menu menu instance to add to
	 */
	public static void createOptionsMenu(Activity act, Menu menu)
	{
		// Each item is added only when its string resource is non-empty. An app hides an item by
		// defining its text as an empty string.
		String menuShareText = act.getString(R.string.menu_share_text);
		String menuAboutText = act.getString(R.string.menu_about_text);
		String menuQuitText = act.getString(R.string.menu_quit_text);
		
		
		if (!menuShareText.equals("")) {
			// All items use group 0 and order 0, so they appear in the order added: share, about,
			// quit.
			menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, menuShareText).setIcon(R.drawable.share_menu_icon);
		} //! if
		
		
		if (!menuAboutText.equals("")) {
			menu.add(Menu.NONE, MENU_ABOUT, Menu.NONE, menuAboutText).setIcon(R.drawable.about_menu_icon);
		} //! if
		
		if (!menuQuitText.equals("")) {
			menu.add(Menu.NONE, MENU_QUIT, Menu.NONE, menuQuitText).setIcon(R.drawable.quit_menu_icon);
		} //! if

		return;
	}
	
	
	/**
	 * Displays the about dialog
	 *
	 * @param act parent activity
	 */
	public static void displayAbout(Activity act)
	{
		AboutDialog ad = new AboutDialog(act);
	
		// Resource ids are passed here, not resolved strings.
		ad.setName(R.string.app_name);
		ad.setCopyrightYear(R.string.copyrightYear);
	
		ad.display();
	
		return;
	}

	/**
	 * Returns the sharing message credit.
	 *
	 * @param act parent activity
	 * @return sharing message
	 */
	public static String getShareCredit(Activity act)
	{
		String result;
		String title = act.getString(R.string.app_name);
		
		
		result = "Shared via ";
		result += title;
		
		// The version is optional. If the package lookup fails it is left out, giving "Shared via
		// <app name> on Android." instead of "Shared via <app name> <versionName> on Android."
		try {
			String version;
			PackageManager pm;
			String myPkgName;
			PackageInfo pinfo;
			
			myPkgName = act.getPackageName();
			pm = act.getPackageManager();
			pinfo = pm.getPackageInfo(myPkgName, 0);
			
			version = pinfo.versionName;
			
			result += " " + version;
		} catch (PackageManager.NameNotFoundException e) {
			// No version info available
		} //! try .. catch
		
		result += " on Android.";
		
		return result;
	}


	/**
	 * Returns the sharing message text.
	 *
	 * @param act parent activity
	 * @return sharing message
	 */
	public static String getShareText(Activity act)
	{
		String result;
		String title = act.getString(R.string.app_name);
		
		
		result = "I'm using the  ";
		result += title;
		
		// As in getShareCredit, a failed package lookup drops the version, and the sentence
		// continues straight after the app name.
		try {
			String version;
			PackageManager pm;
			String myPkgName;
			PackageInfo pinfo;
			
			myPkgName = act.getPackageName();
			pm = act.getPackageManager();
			pinfo = pm.getPackageInfo(myPkgName, 0);
			
			version = pinfo.versionName;
			
			result += " " + version;
		} catch (PackageManager.NameNotFoundException e) {
			// No version info available
		} //! try .. catch

		result += " app on Android. It is a wonderful app. I think you should try it, too.";

		return result;
	}
	
	/**
	 * Shares the info about this application.
	 *
	 * @param act parent activity
	 */
	public static void share(Activity act)
	{
		String menuShareText;
		Intent shareIntent;
		String shareText;
		String subject;
	
		shareText = getShareText(act);
	
		subject = act.getString(R.string.app_name);
	
		shareIntent = new Intent(Intent.ACTION_SEND);
	
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
		shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
	
		menuShareText = act.getString(R.string.menu_share_text);
		// The chooser title is the share menu text, so it is empty whenever that resource is
		// empty.
		act.startActivity(Intent.createChooser(shareIntent, menuShareText));
	
		return;
	}
} //! CommonAppFunctionality
