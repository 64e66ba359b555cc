/*
 * Launches the app as a launcher would: it asks the package manager for the launch intent of
 * cylelio.application.TopSongs and builds whatever activity that intent names. It then prints the
 * title, the URL the web view last loaded and every options-menu title. It asserts nothing, so it
 * only reports what the user would see.
 */
package cylelio.application.TopSongs;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric stands in for the device. Launches the app through its manifest's
 * MAIN/LAUNCHER intent, as a launcher does, and prints what the user sees.
 * Run it with: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	@Test
	public void start() throws Exception
	{
		// getLaunchIntentForPackage returns null when the manifest declares no MAIN/LAUNCHER
		// activity, and the next line would then fail with a NullPointerException.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
			.getLaunchIntentForPackage("cylelio.application.TopSongs");
		// The class comes from the intent's component, so the test follows the manifest.
		// Class.forName throws if the class is absent, and asSubclass throws ClassCastException if
		// it is not an Activity.
		Class<? extends Activity> main = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(main, launch).setup().get();
		WebView webView = activity.findViewById(R.id.webview);

		System.out.println("Title: " + activity.getTitle());
		System.out.println("Loaded: " + shadowOf(webView).getLastLoadedUrl());
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			System.out.println("Menu: " + menu.getItem(i).getTitle());
		}
	}
}
