/*
 * Drives TopSongsActivity under Robolectric with a custom WebView shadow and checks each behaviour
 * the user meets: start-up settings and first page, the no-network dialog, the menu, find, share,
 * about, the back key and link handling. Every test calls start first, which builds the activity
 * through setup and keeps its web view. Helpers then pick menu items by title, click dialog
 * buttons and read started intents, idling the main looper after each action so posted work runs
 * before the asserts.
 */
package cylelio.application.TopSongs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The shadow listed here replaces the stock WebView shadow for every test in the class, so web()
 * can always cast to RecordingWebView.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TopSongsActivityTest.RecordingWebView.class)
public class TopSongsActivityTest
{
	/** Records what ShadowWebView does not: find-all, find-next, and a page title to return. */
	@Implements(WebView.class)
	public static class RecordingWebView extends ShadowWebView
	{
		/**
		 * Each find call appends one entry, "all <text>", "next" or "previous", so a test can
		 * compare the whole sequence in order.
		 */
		final List<String> finds = new ArrayList<>();
		/**
		 * Null until a test sets it; getTitle returns it unchanged, and the share and title-bar
		 * tests rely on the null case.
		 */
		String title;

		/**
		 * Returns 0 matches because the shadow only records the call and performs no search.
		 */
		@Implementation
		protected int findAll(String find) { finds.add("all " + find); return 0; }

		@Implementation
		protected void findNext(boolean forward) { finds.add(forward ? "next" : "previous"); }

		@Implementation
		protected String getTitle() { return title; }
	}

	private TopSongsActivity activity;
	private WebView webView;

	/**
	 * When offline, the active network is cleared before the activity is built, so its creation
	 * already sees no connection.
	 */
	private void start(boolean online)
	{
		if (!online) {
			ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
			shadowOf(cm).setActiveNetworkInfo(null);
		}
		activity = Robolectric.buildActivity(TopSongsActivity.class).setup().get();
		webView = activity.findViewById(R.id.webview);
	}

	private RecordingWebView web() { return Shadow.extract(webView); }

	/**
	 * Every item whose title matches is selected, not just the first, and the looper is idled
	 * afterwards so dialogs or loads posted by the handler are done before the caller asserts.
	 */
	private void choose(String title)
	{
		Menu menu = shadowOf(activity).getOptionsMenu();
		for (int i = 0; i < menu.size(); i++) {
			if (menu.getItem(i).getTitle().equals(title)) {
				activity.onOptionsItemSelected(menu.getItem(i));
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void click(AlertDialog dialog, int which)
	{
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Intent nextStarted() { return shadowOf(activity).getNextStartedActivity(); }

	/**
	 * Reads the next started intent and fails with a NullPointerException if nothing was started.
	 */
	private void assertViewStarted(String url)
	{
		Intent view = nextStarted();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(url, view.getDataString());
	}

	@Test
	public void startsOnTheUrlPageWithTheAppUserAgent()
	{
		start(true);
		assertEquals("Top Songs", activity.getTitle().toString());
		assertTrue(webView.getSettings().getJavaScriptEnabled());
		assertEquals("Top Songs 1.0 on Android " + Build.VERSION.RELEASE, webView.getSettings().getUserAgentString());
		assertEquals(activity.getString(R.string.url), web().getLastLoadedUrl());
	}

	@Test
	public void withoutNetworkShowsTheFatalDialogWhoseQuitFinishes()
	{
		start(false);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Cannot access Internet"));
		// No URL was loaded, so without a network the activity stops before its first page load.
		assertNull(web().getLastLoadedUrl());
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void menuHoldsItsSixItemsWithIcons()
	{
		start(true);
		Menu menu = shadowOf(activity).getOptionsMenu();
		List<String> titles = new ArrayList<>();
		int[] icons = {R.drawable.refresh_menu_icon, R.drawable.find_menu_icon, R.drawable.search_menu_icon,
			R.drawable.share_menu_icon, R.drawable.about_menu_icon, R.drawable.quit_menu_icon};
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			titles.add(item.getTitle().toString());
			// Icons are checked by index inside the loop, so a menu with a seventh item fails with
			// an index error before the title list is compared.
			assertEquals(icons[i], shadowOf(item.getIcon()).getCreatedFromResId());
		}
		assertEquals(Arrays.asList("Reload", "Find", "Search", "Share", "About", "Quit"), titles);
	}

	@Test
	public void reloadSearchAndQuit()
	{
		start(true);
		choose("Reload");
		// getReloadInvocations counts calls to reload, so exactly one call shows that Reload did
		// not also load the page another way.
		assertEquals(1, web().getReloadInvocations());
		choose("Search");
		assertEquals(activity.getString(R.string.web_search_url), web().getLastLoadedUrl());
		choose("Quit");
		assertTrue(activity.isFinishing());
	}

	@Test
	public void findStepsThroughMatchesUntilClosed()
	{
		start(true);
		choose("Find");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Find", shadowOf(dialog).getTitle().toString());
		assertEquals(activity.getString(R.string.find_dialog_message), shadowOf(dialog).getMessage().toString());
		EditText input = (EditText) shadowOf(dialog).getView();
		assertEquals("", input.getText().toString());

		// Trace of the expected list: Neutral with the empty box records "next"; Neutral after
		// typing "love" records "all love"; a second Neutral records "next"; Positive records
		// "previous". Typing "rain" and pressing Positive records "all rain" instead of a step,
		// and the dialog stays open.
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		input.setText("love");
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		input.setText("rain");
		click(dialog, AlertDialog.BUTTON_POSITIVE);
		assertTrue(dialog.isShowing());
		// Cancel closes the dialog and records one more find-all with a fixed string, the sixth
		// entry in the expected list.
		click(dialog, AlertDialog.BUTTON_NEGATIVE);
		assertFalse(dialog.isShowing());
		// A fresh dialog searches for "rain" again with a find-all, although it was the last text
		// searched, so the remembered text does not outlive the dialog.
		choose("Find");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) shadowOf(dialog).getView()).setText("rain");
		click(dialog, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Arrays.asList("next", "all love", "next", "previous", "all rain",
			"all woiehghweoifhjioewfj", "all rain"), web().finds);
	}

	@Test
	public void sharesThePageTitleAndUrl()
	{
		start(true);
		// The URL is read before sharing so the expected text uses whatever page start loaded.
		String url = webView.getUrl();
		String credit = "\n\nShared via Top Songs 1.0 on Android.";
		web().title = "Hot 100";
		choose("Share");
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals("Hot 100", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// With title "Hot 100" the text is "Hot 100:\n" followed by the URL and then the credit
		// line.
		assertEquals("Hot 100:\n" + url + credit, send.getStringExtra(Intent.EXTRA_TEXT));

		// With no page title the subject extra is left out entirely, not sent empty, and the text
		// drops the "title:\n" prefix.
		web().title = null;
		choose("Share");
		send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertFalse(send.hasExtra(Intent.EXTRA_SUBJECT));
		assertEquals(url + credit, send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void aboutShowsItsSheetAndOpensEachLink()
	{
		start(true);
		choose("About");
		android.app.Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Top Songs", shadowOf(dialog).getTitle().toString());
		ViewGroup content = dialog.findViewById(android.R.id.content);
		// The sheet is a ScrollView holding one LinearLayout: child 0 is the WebView with the HTML
		// sheet, and children 1 to 3 are the link buttons.
		LinearLayout layout = (LinearLayout) ((ScrollView) content.getChildAt(0)).getChildAt(0);
		String sheet = shadowOf((WebView) layout.getChildAt(0)).getLastLoadData().data;
		for (String part : new String[] {"bgcolor=\"666666\"", "Version 1.0", "Example Software Co.",
				"http://www.vendor.example/", "2009"}) {
			assertTrue(part, sheet.contains(part));
		}
		String[] labels = {"Upgrade to Premium", "Our Apps", "Visit Web Site"};
		String[] urls = {"market://details?id=" + activity.getString(R.string.premium_app_package),
			"market://search?q=pub:www.publisher.example", "http://www.vendor.example/"};
		for (int i = 0; i < 3; i++) {
			Button button = (Button) layout.getChildAt(i + 1);
			assertEquals(labels[i], button.getText().toString());
			button.performClick();
			assertViewStarted(urls[i]);
		}

		// With checkActivities on, Robolectric's startActivity throws ActivityNotFoundException
		// when no activity resolves the intent. The third button's click must catch that and show
		// the "You do not have an app" alert instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		layout.getChildAt(3).performClick();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
			.startsWith("You do not have an app"));
	}

	@Test
	public void backGoesBackInHistoryBeforeLeaving()
	{
		start(true);
		// With history available, Back goes back one page and keeps the activity open. The second
		// half sends a full down and up pair, so the default back handling can run and finish the
		// activity without a further goBack.
		web().setCanGoBack(true);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web().getGoBackInvocations());
		assertFalse(activity.isFinishing());
		web().setCanGoBack(false);
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertEquals(1, web().getGoBackInvocations());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void linksDownloadsAndTitles()
	{
		start(true);
		WebViewClient client = web().getWebViewClient();
		// Market, RTSP and telephone links are claimed by the client and handed to another app as
		// ACTION_VIEW intents.
		for (String url : new String[] {"market://details?id=x", "rtsp://media.example/a", "tel:123"}) {
			assertTrue(client.shouldOverrideUrlLoading(webView, url));
			assertViewStarted(url);
		}
		// An http link is also claimed, but it is loaded in the same web view and no intent is
		// started.
		assertTrue(client.shouldOverrideUrlLoading(webView, "http://www.vendor.example/songs"));
		assertEquals("http://www.vendor.example/songs", web().getLastLoadedUrl());
		assertNull(nextStarted());

		// A download is not fetched in the app; its URL is handed to another app through an
		// ACTION_VIEW intent.
		web().getDownloadListener().onDownloadStart("http://www.vendor.example/a.mp3", "", "", "audio/mpeg", 1);
		assertViewStarted("http://www.vendor.example/a.mp3");

		// With page titles turned on, the bar keeps the app name while a page loads and becomes
		// "Hot 100 - Top Songs" only when the page finishes.
		activity.setUpdateTitleBarWithPageTitle(true);
		web().title = "Hot 100";
		client.onPageStarted(webView, "http://www.vendor.example/songs", null);
		assertEquals("Top Songs", activity.getTitle().toString());
		client.onPageFinished(webView, "http://www.vendor.example/songs");
		assertEquals("Hot 100 - Top Songs", activity.getTitle().toString());
	}
}
