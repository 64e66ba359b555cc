package cylelio.android.app;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cylelio.application.TopSongs.R;
import cylelio.internal.CommonInterface;

/**
 * Activity hosting a WebView with basic browser features.
 */
public class aBrowserActivity extends CI_Activity implements CommonInterface
{
	/**
	 * Embedded message
	 */
	private static final String embed = "CI Class Package Copyright (C) 1997 - 2009 by Sam Rivers. If you are reading this message, you have obtained this source code illegally! You have violated the license agreement binded to this software. Please remove these source codes from your possession immediately. Report to the authorities of where you obtained the source code.";
	
	
	/**
	 * Web widget
	 */
	private WebView webView = null;

	
	/**
	 * true to update page title bar from web pages or false otherwise.
	 */
	private boolean updateTitleBarWithPageTitle = false;

	
	/**
	 * Default constructor - does nothing.
	 */
	public aBrowserActivity()
	{
		super();
	}
	
	/**
	 * Returns if it is possible to go back or not.
	 */
	public boolean canGoBack()
	{
		// Like every wrapper here, this dereferences webView. That field stays null until onCreate
		// has run setContentView and findViewById.
		return webView.canGoBack();
	}

	/**
	 * Searches all occurrences of a string on a loaded web page.
	 *
	 * @param find search string
	 * @return the number of matches for a string
	 */
	public int findAll(String find)
	{
		return webView.findAll(find);
	}
	

	/**
	 * Findes the next occurrence of a string on the display.
	 *
	 * @param forward true if going forward or false otherwise.
	 */
	public void findNext(boolean forward)
	{
		webView.findNext(forward);

		return;
	}
	
	/**
	 * Returns the height of the latest fully loaded web page.
	 */
	public int getContentHeight()
	{
		return webView.getContentHeight();
	}
	
	/**
	 * Returns the page title or an empty string if not available yet.
	 *
	 * @return page title
	 */
	public String getPageTitle()
	{
		String title;
	
		title = webView.getTitle();
		// WebView returns null before a title is known. Callers such as setTitle and share compare
		// with equals, so null is mapped to "".
		if (title == null) {
			title = "";
		} //! if
	
		return title;
	}
	
	/**
	 * Returns the horizontal scroll position of the web view.
	 *
	 * @return the horizontal scroll position.
	 */
	
	public int getScrollX()
	{
		return webView.getScrollX();
	} //! getScrollX
	
	/**
	 * Returns the vertical scroll position of the web view.
	 *
	 * @return the vertical scroll position
	 */
	
	public int getScrollY()
	{
		return webView.getScrollY();
	} //! getScrollY
	
	/**
	 * Returns the settings of the current browser.
	 *
	 * @return the settings of the current browser.
	 */
	public WebSettings getSettings()
	{
		return webView.getSettings();
	}
	
	/**
	 * Returns the currently viewed URL.
	 *
	 * @return the current URL
	 */
	public String getURL()
	{
		return webView.getUrl();
	}
	
	
	/**
	 * Loads the URL for a string ID from the application's resources into
	 * this view.
	 *
	 * @param resourceID string ID for an URL
	 */
	public void loadURL(int resourceID)
	{
		loadURL(getString(resourceID));
	
		return;
	}
	
	/**
	 * Loads the URL into this webview.
	 *
	 * @param url used to load the server
	 */
	public void loadURL(String url)
	{
		webView.loadUrl(url);
	
		return;
	}

	
	/**
	 * Initializes the ux layout.
	 */
	@Override
	protected void onCreate (Bundle icicle)
	{
		super.onCreate(icicle);
		
		
		/* show the native progress bar in the title bar */
		// Window features must be requested before setContentView, or the request throws. Keep
		// this above the layout call.
		getWindow().requestFeature(Window.FEATURE_PROGRESS);
		
		
		/* make the progress bar visible */
		setProgressBarVisibility(true);

		
		/* set the layout for browser activity instance UI */
		setContentView(R.layout.abrowser_main);
		
		/* find the WebView object within the inflated XML */
		webView = findViewById(R.id.webview);
		
		/* common functionality for a browser */
		setJavaScriptEnabled(true);
		// The JavaScript and plugin settings go through getSettings(), so both must stay after
		// webView is assigned.
		setPluginsEnabled(true);
		
		
		/* configure the download handler */
		// All three handlers are inner classes and reach this activity through
		// aBrowserActivity.this.
		webView.setDownloadListener(new DownloadHandler());
		
		
		/* chrome client to handle progress bar */
		webView.setWebChromeClient(new WebChromeHandler());
		
		
		/* configure default URL callback */
		webView.setWebViewClient(new WebViewHandler());
		
		
		
		// When use_app_user_agent is false, the WebView keeps its own default user agent.
		if (getResources().getBoolean(R.bool.use_app_user_agent)) {
			/* set application user agent string */
			setAppDefaultUserAgentString();
		}//! if
			
		
		/* loade the url */
		String url = getString(R.string.local_url);
		// An empty local_url leaves the view blank. Subclasses may load their own page after this
		// method returns.
		if (!url.equals(""))
		{
			webView.loadUrl(url);
		} //! if
		
	}
	
	/**
	 * KeyDown handler that goes back in the web history when the back key
	 * is pressed and going back is possible.
	 *
	 * @param keyCode keycode for the key
	 * @param event key event object
	 * @return true if handled
	 */
@Override
public boolean onKeyDown(int keyCode, KeyEvent event)
{
	boolean result = true;
	
	switch(keyCode)
	{
     	case KeyEvent.KEYCODE_BACK:
			// Back steps through web history first. Only when no history is left does it fall
			// through to default and reach the superclass handler.
			if ( webView.canGoBack() )
			{
  		        webView.goBack();
				break;
			}
	    	// fall into super
    	default:
  			result = super.onKeyDown(keyCode, event);
	    	break;
	}	//! switch
  
	return result;
}	//! onKeyDown

	/**
	 * Reloads the current web page.
	 */
	public void reload()
	{
		webView.reload();

		return;
	}
	
	/**
	 * Scrolls the page to a given position.
	 *
	 * @param x horizontal pixel value to scroll to.
	 * @param y vertical pixel value to scroll to.
	 */
	public void scrollTo(int x, int y)
	{
		webView.scrollTo(x, y);
	
		return;
	} //! scrollTo
	
	/**
	 * Set the background color of the web view.
	 *
	 * @param color bitmask representing the background color
	 */
	public void setBackgroundColor(int color)
	{
		webView.setBackgroundColor(color);
	
		return;
	} //! setBackgroundColor
	
	/**
	 * Enable/disable builtin zoom controls.
	 *
	 * @param state - true to enable or false otherwise
	 */
	public void setBuiltInZoomControls(boolean state)
	{
		WebSettings ws = getSettings();
	
		ws.setBuiltInZoomControls(state);
	
		return;
	} //! setBuiltInZoomControls
	
	
	/**
	 * Sets the user-agent string to the application's default user-agent string
	 * based on the app name and version.
	 */
	private void setAppDefaultUserAgentString()
	{
		String agent;
		String appName = getString(R.string.app_name);
		
		
		try {
			PackageInfo pkgInfo;
			String pkgName = getPackageName();
			PackageManager pkgMgr = getPackageManager();
			
			pkgInfo = pkgMgr.getPackageInfo(pkgName, 0);
			
			// The result has the shape "<app name> <versionName> on Android <release>". If the
			// package lookup fails, the user agent is left as it was.
			agent = appName + ' ' + pkgInfo.versionName + " on Android " + Build.VERSION.RELEASE;
			
			/* set it to the user agent field */
			setUserAgentString(agent);
		} catch (PackageManager.NameNotFoundException e) {
			/* no version info available, keep the current user agent */
		} //! try .. catch
		

		return;
	} //! setAppDefaultUserAgentString
	
	/**
	 * Passing null restores the WebView's built-in user agent.
	 */
	private void setWebViewDefaultUserAgentString()
	{

		/* set it to the user agent field */
		setUserAgentString(null);

		return;
	} //! setWebViewDefaultUserAgentString
	

	/**
	 * Enable/disable JavaScript.
	 *
	 * @param state - true/false
	 */
	public void setJavaScriptEnabled(boolean state)
	{
		WebSettings ws = getSettings();
		
		ws.setJavaScriptEnabled(state);

		return;
	} //! setJavaScriptEnabled
	
	
	/**
	 * Enable/disable plugins.
	 *
	 * @param state - true to enable or false otherwise
	 */
	public void setPluginsEnabled(boolean state)
	{
		WebSettings ws = getSettings();
		
		ws.setPluginsEnabled(state);

		return;
	} //! setPluginsEnabled

	/**
	 * Sets true to update page title bar from web pages or false otherwise.
	 *
	 * @param state true to update page title bar from web pages or false otherwise.
	 */
	public void setUpdateTitleBarWithPageTitle(boolean state)
	{
		// WebViewHandler reads this on every page start and finish, so a change affects only later
		// page events.
		this.updateTitleBarWithPageTitle = state;
	
		return;
	} //! setUpdateTitleBarWithPageTitle
	
	/**
	 * Sets the userAgent field. Setting it to null will use the
	 * default value.
	 *
	 * @param agent string used to identify web browser
	 */
	public void setUserAgentString(String agent)
	{ 
		WebSettings ws = getSettings();
		
		ws.setUserAgentString(agent);

		return;
	} //!  setUserAgentString

	/**
	 * Registers the WebViewClient that will handle various notifications
	 * and requests.
	 *
	 * @param webViewClient  the WebViewClient client to be associated with this view.
	 */
	public void setWebViewClient(WebViewClient webViewClient)
	{
		webView.setWebViewClient(webViewClient);

		return;
	}

	/**
	 * Register a callback to be invoked when a long click is performed on this view.
	 *
	 * @param l The callback that will run
	 */
	public void setOnLongClickListener(View.OnLongClickListener l)
	{
		webView.setOnLongClickListener(l);

		return;
	}

	/**
	 * Register a callback to be invoked when a touch event is sent to this view.
	 *
	 * @param l The callback that will run
	 */
	public void setOnTouchListener(View.OnTouchListener l)
	{
		webView.setOnTouchListener(l);
	
		return;
	}

	
	/**
	 * Overrides setTitle so that the page title is followed by the
	 * application name.
	 *
	 * @param pageTitle title of the page
	 */
	@Override
	public void setTitle(CharSequence pageTitle)
	{
		// pageTitle must not be null. For example, a page title "News" gives "News - <app name>",
		// and an empty title gives just the app name.
		String title = getString(R.string.app_name);
		
		if ( !pageTitle.equals(""))
		{
			title = pageTitle + " - " + title;
		}	//! if
		
		super.setTitle(title);
		
		return;
	}	//! setTitle


	/**
	 * Shares the URL and title of the current web page.
	 */
	@Override
	protected void share ()
	{
		String url = getURL();
		String title = getPageTitle();
		String currentURL;
		String message;
		Intent intent;
	
		intent = new Intent(Intent.ACTION_SEND);
	
		currentURL = url + "\n\n" + getShareCredit();
		message = currentURL;
		// With a title, the subject is the title and the text is "<title>:\n<url>\n\n<credit>".
		// Without one, no subject is set and the text starts at the URL.
		if ( !title.equals("") )
		{
			intent.putExtra(Intent.EXTRA_SUBJECT, title);
	
			/* text before webpage URL */
			message = title + ":" +"\n" + currentURL;
		}
	
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, message);
	
	
		startActivity(Intent.createChooser(intent, "Share") );
		return;	
	}	//! share



	/*
	 *****************************************************************************
	 *
	 * HELPER NOTIFICATION CLASSES
	 *
	 *****************************************************************************
	 */

	/**
	 * The WebViewClient is used to associate this event handler with the
	 * application's WebView.
	 */
	protected class WebViewHandler extends WebViewClient
	{
		/**
		 * Called when the given URL has been completely loaded.
		 *
		 * @param view The WebView that is loading the page.
		 * @param url The URL that was loaded.
		 */
		@Override
		public void onPageFinished(WebView view, String url)
		{
			super.onPageFinished(view, url);
			
			// When updateTitleBarWithPageTitle is true, the blank title set in onPageStarted is
			// replaced by the loaded page's title.
			/* update title if defined */
			if (updateTitleBarWithPageTitle)
			{
				aBrowserActivity.this.setTitle(getPageTitle());
			}	//! if
			
			return;
		}	//! onPageFinished
	
	
		/**
		 * Called when a page has started to be loaded into WebView.
		 *
		 * @param view webview where HTML is loaded
		 * @param url location of page
		 * @param favicon icon icon
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon)
		{
			// When title updates are on, the title drops back to just the app name while the new
			// page loads.
			super.onPageStarted(view, url, favicon);
	
			
			/* update title if defined */
			if (updateTitleBarWithPageTitle)
			{
				/* reset title */
				aBrowserActivity.this.setTitle("");
			}	//! if
		
			return;
		}	//! onPageStarted
		
		
		
		/**
		 * This method is called when an URL is trying to be loaded in the current
		 * webview. Some URLs are handed to other activities, the rest are
		 * loaded in the given view.
		 *
		 * @param view view where HTML page is loaded.
		 * @param url URL to load
		 * @return don't load the url in current view or not
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{
			// This method always returns true, so the navigation is handled here: either by
			// another activity or by an explicit loadUrl on the same view.
			if (useExternalActivity(url))
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				view.loadUrl(url);
			}	//! if
	
			// per documentation, true means don't load the URL in current view
			return true;
		}	//! shouldOverrideUrlLoading
	
		
		/**
		 * Indicates whether the url should be handled by an external activity.
		 *
		 * @param url string path
		 * @return true to use intent for the url or false otherwise
		 */
		private boolean useExternalActivity(String url)
		{
			boolean external = false;
			
			/* check to see if it is market */
			external |= url.startsWith("market://");
			external |= url.startsWith("rtsp://");
			external |= url.startsWith("tel:");
			
			return external;
		}	//! useExternalActivity	
	}	//! class WebViewHandler

	/**
	 * The WebChromeClient updates the activity's progress bar.
	 */
	private class WebChromeHandler extends WebChromeClient
	{
		/**
		 * Called when the loading progress bar in the chrome changes.
		 *
		 * @param view webview where the chrome is located
		 * @param progress number form 0-100
		 */
		@Override
		public void onProgressChanged(WebView view, int progress)
		{
			/* set the app progress */
			aBrowserActivity.this.setProgress(progress * 100);
			// Above, WebView's 0–100 progress is scaled to the activity's 0–10000 range. For
			// example, 45 becomes 4500, and 100 becomes 10000, the end value.
			return;
		}	//! onProgressChanged
	}	//! class WebChromeHandler



	/**
	 * The DownloadListener hands downloads to an activity viewing the URL.
	 */
	private class DownloadHandler implements DownloadListener 
	{
		/**
		 * Notification to download the url.
		 *
		 * @param url the location of the url resource
		 * @param userAgent the user agent that handles the url
		 * @param contentDisposition the content disposition attribute of the url
		 * @param mimeType mime type
		 * @param contentLength content length in bytes
		 */
		@Override
		public void onDownloadStart( String url, String userAgent, 
				String contentDisposition, String mimeType, long contentLength )
		{
			Intent dl;
	
			/* let another activity view the URL rather than downloading locally */
			dl = new Intent(Intent.ACTION_VIEW);
			// Downloads are not saved locally; the URL is handed to whichever activity views it.
			// userAgent, contentDisposition, mimeType and contentLength are ignored.
			dl.setData(Uri.parse(url));
			aBrowserActivity.this.startActivity(dl);
		
			return;
		}	//! onDownloadStart
	}	//! class DownloadHandler
}	//! class aBrowserActivity
