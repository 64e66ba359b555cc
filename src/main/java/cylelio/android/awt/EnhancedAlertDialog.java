/*
 * An AlertDialog whose dismiss() does nothing until setDone(true) is called, so presses that would
 * close it leave it shown; callers set done before closing it.
 */
package cylelio.android.awt;

import android.app.AlertDialog;
import android.content.Context;

import cylelio.internal.CommonInterface;

public class EnhancedAlertDialog extends AlertDialog implements CommonInterface {
    private boolean done = false;

    public EnhancedAlertDialog (Context context) {
	super (context);
    }

    
    public void dismiss() {
	if (done == true)
	    super.dismiss();
	return;
    }


    public boolean isDone() {
	return done;
    }

    public void setDone (boolean state) {
	done = state;
    }
}
