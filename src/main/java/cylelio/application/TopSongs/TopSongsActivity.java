/*
 * Declares an activity whose behaviour comes entirely from aBrowserOnlineActivity.
 */
package cylelio.application.TopSongs;

import cylelio.android.app.aBrowserOnlineActivity;

public class TopSongsActivity extends aBrowserOnlineActivity {}
