package cylelio.android.awt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import cylelio.application.TopSongs.R;
import cylelio.internal.CommonInterface;
import cylelio.util.About;

/** This class implements an android about dialog box.  to use
 *  it, in the calling activity, enter this:

 *       AboutDialog about = new AboutDialog(this);
 *       about.display();

 *  Set 'premium_app_package' string resource in the strings.xml of
 *  the caller to the package name of the upgrade app to enable 
 *  the Premium upgrade.  You also have to set the 'app_store_id'
 *  integer resource.  App store ID should be
 *   0 - Generic
 *   1 - Google Play Store
 *   2 - Amazon 
 */

public class AboutDialog extends About implements CommonInterface {
    /**
     * The WebView's own background; the HTML page takes bgColor.
     */
    private static final int backgroundColor = Color.DKGRAY;
    private static final String bgColor = "666666";
    private static final String textColor = "EBEFEB";
    private static final String UPGRADE_BUTTON_TEXT = "Upgrade to Premium";
    private static final String VISIT_WEB_SITE_BUTTON_TEXT = "Visit Web Site";
    private static final String OTHER_APPS_BUTTON_TEXT = "Our Apps";
    private static final String NO_ACTIVITY_TO_START_INTENT_MESSAGE = "You do not have an app that could perform this choice.";
    private static final String OK_BUTTON_TEXT = "OK";
    /**
     * Indexed by the app_store_id resource, so that value must be 0, 1 or 2; anything else throws
     * ArrayIndexOutOfBoundsException in getUpgradeURL.
     */
    private static final String[] APP_DETAIL_URL_PREFIXES = {"",
	"market://details?id=",
	"http://www.amazon.com/gp/mas/dl/android?tag=AFFILIATE_TAG_PLACEHOLDER&p="
	                                                    };
    /**
     * Same indexing as APP_DETAIL_URL_PREFIXES, read by getAllAppsURL for the Our Apps button.
     */
    private static final String[] OTHER_APPS_URLS = {"",
	"market://search?q=pub:www.publisher.example",
	"http://www.amazon.com/s/ref=bl_sr_mobile-apps?node=2350149011&field-brandtextbin=Example%20Publisher"
						    };


    private Activity activity = null;

    public AboutDialog (Activity context) {
	super();
	activity = context;
	super.setCopyrightSymbol("&copy;");

        // Defaults the version to the installed package's versionName; if the package lookup fails
        // the version is left as About had it, and setVersion can still set it later.
        try {
            String packageName = activity.getPackageName ();
            PackageInfo packageInfo = activity.getPackageManager ().getPackageInfo (packageName, 0);
	    super.setVersion (packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException exception) {
	    // nothing to do here
	}
    }


    /**
     * Opens whatever URL the inherited getURL returns, the same address shown in the page text.
     */
    private class VisitWebSiteListener implements android.view.View.OnClickListener {
	    public void onClick (View view) {
		String url = getURL();
		Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
		startActivity (intent);
	    }
    } // VisitWebSiteListener


    private class OtherAppsListener 
                             implements android.view.View.OnClickListener {
	    public void onClick (View view) {
		String url = getAllAppsURL();
		Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
		startActivity (intent);
	    }
    } // OtherAppsListener


    private class UpgradeListener 
                             implements android.view.View.OnClickListener {
	    public void onClick (View view) {
		String url = getUpgradeURL();
		Intent intent = new Intent (Intent.ACTION_VIEW, Uri.parse (url));
		startActivity (intent);
	    }
    } // UpgradeListener


    public Activity getActivity() {
	return activity;
    }

 
    public String getAllAppsURL() {
	int appStoreID = activity.getResources().getInteger (R.integer.app_store_id);
	return OTHER_APPS_URLS[appStoreID];
    }


    public String getUpgradeURL() {
	String premiumAppPackage = activity.getString (R.string.premium_app_package);
	int appStoreID = activity.getResources().getInteger (R.integer.app_store_id);
	return APP_DETAIL_URL_PREFIXES[appStoreID] + premiumAppPackage;
    }


    /**
     * Looks the text up as a string resource and hands it to About; the id must name a string
     * resource or getString throws.
     */
    public void setCopyrightYear(int resourceID) {
	String text = activity.getString (resourceID);
	super.setCopyrightYear (text);
    }


    public void setName (int resourceID) {
	String text = activity.getString (resourceID);
	super.setName (text);
    }


    public void setVersion(int resourceID) {
	String text = activity.getString (resourceID);
	super.setVersion (text);
    }

    private class DialogButtonHandler implements DialogInterface.OnClickListener {
	public void onClick (DialogInterface dialog, int id) {
	    dialog.dismiss();
	}
    } // DialogButtonHandler


    /**
     * Shared by all three button listeners: if no installed app handles the intent, a
     * non-cancelable alert says so and its OK button only dismisses it.
     */
    private void startActivity (Intent intent) {
	try {
	    activity.startActivity (intent);
	} catch (ActivityNotFoundException e) {
			AlertDialog.Builder builder
			    = new AlertDialog.Builder (activity)
			    .setMessage (NO_ACTIVITY_TO_START_INTENT_MESSAGE)
			    .setCancelable (false);
			
			builder.setPositiveButton (OK_BUTTON_TEXT,
				new DialogButtonHandler())
			    .show();
	    }
    }


    @Override
    public void display() {
	// Colors are bare six-digit hex values used as body attributes, and the getter values are
	// concatenated into the HTML as they are.
	String message = "<body bgcolor=\"" + bgColor 
		+ "\" text=\"" + textColor + "\">"
		+ "<p>Version " + getVersion() + "</p>"
		+ "<p>" + getCompany() + "<br>" + getURL() + "</p>"
		+ "<p>Copyright " + getCopyrightSymbol() + " " 
		+ getCopyrightYear() + ".<br>All Rights Reserved.</p>"
		+ "</body>";
	LinearLayout layout = new LinearLayout (activity);
	LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
	WebView sheet = new WebView (activity);
	Dialog dialog = new Dialog(activity);
	sheet.loadData (message, "text/html", "utf-8");
	sheet.setBackgroundColor (backgroundColor);
	layout.setOrientation (LinearLayout.VERTICAL);
	layout.addView (sheet);

	// The upgrade button appears only when the premium_app_package resource is not an empty
	// string.
	if (!activity.getString(R.string.premium_app_package).equals("")) {
	    Button upgradeButton = new Button (activity);
	    upgradeButton.setText (UPGRADE_BUTTON_TEXT);
	    upgradeButton.setOnClickListener (new UpgradeListener());
	    layout.addView (upgradeButton);
	}

	Button otherAppsButton = new Button (activity);
	otherAppsButton.setText (OTHER_APPS_BUTTON_TEXT);
	otherAppsButton.setOnClickListener (new OtherAppsListener());
	layout.addView (otherAppsButton);

	Button visitWebSiteButton = new Button (activity);
	visitWebSiteButton.setText (VISIT_WEB_SITE_BUTTON_TEXT);
	visitWebSiteButton.setOnClickListener (new VisitWebSiteListener());
	layout.addView (visitWebSiteButton);

	// The ScrollView wraps the whole vertical layout so the buttons stay reachable when page and
	// buttons together exceed the screen height.
	ScrollView scrollView = new ScrollView (activity);
	scrollView.addView (layout);

	// name is a field inherited from About.
	dialog.setTitle (name);
	dialog.setContentView (scrollView);
	dialog.show();
    } // display
}
