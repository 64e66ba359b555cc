/*
 * Callback contract for a find dialog: each method receives the dialog, and the next and previous
 * calls also receive the search text.
 */
package cylelio.android.awt.event;

import cylelio.android.awt.FindDialog;
import cylelio.internal.CommonInterface;

/** Listens to events from a Find dialog object */

public interface FindReplaceListener extends CommonInterface {
	// Package notice kept in the compiled interface
	String embed = notice;

	void findDone(FindDialog fd);
	void findNext(FindDialog fd, String str);
	void findPrevious(FindDialog fd, String str);
}
