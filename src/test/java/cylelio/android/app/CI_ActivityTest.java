/*
 * Checks under Robolectric that CI_Activity builds a Share, About and Quit menu in that order, and
 * that choosing Share starts a chooser titled Share. The chooser wraps an ACTION_SEND intent whose
 * subject is the app name and whose text names the app and its version.
 */
package cylelio.android.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CI_ActivityTest
{
	@Test
	public void commonMenuSharesTheApp()
	{
		CI_Activity activity = Robolectric.buildActivity(CI_Activity.class).setup().get();
		Menu menu = shadowOf(activity).getOptionsMenu();
		assertEquals(3, menu.size());
		assertEquals("Share", menu.getItem(0).getTitle().toString());
		assertEquals("About", menu.getItem(1).getTitle().toString());
		assertEquals("Quit", menu.getItem(2).getTitle().toString());

		activity.onOptionsItemSelected(menu.getItem(0));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("Top Songs", send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The expected text has two spaces after "the", and assertEquals compares exactly, so the
		// sent text must match it character for character.
		assertEquals("I'm using the  Top Songs 1.0 app on Android. It is a wonderful app. I think you should try it, too.",
			send.getStringExtra(Intent.EXTRA_TEXT));
	}
}
