/*
 * Shows a non-cancelable alert with the caller's message and one Quit button that finishes the
 * activity given to the constructor.
 */
package cylelio.android.awt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import cylelio.internal.CommonInterface;

public class FatalErrorDialog implements CommonInterface {
    private static final String QUIT_BUTTON_TEXT = "Quit";
    private Activity activity = null;
    private String message = null;


    public FatalErrorDialog (Activity context, String message) {
	activity = context;
	this.message = message;
    }

    
    public void show() {
	AlertDialog.Builder builder = new AlertDialog.Builder (activity);
	// With setCancelable(false) the back key cannot close the alert, so Quit is the only way out.
	builder.setMessage (message)
	       .setCancelable (false)
	       .setPositiveButton (QUIT_BUTTON_TEXT, 
			new ButtonListener (activity))
		.show();
    }


    private class ButtonListener implements 
                                     DialogInterface.OnClickListener {
        /**
         * Holds the same activity reference the outer class passed in.
         */
        Activity activity = null;

	public ButtonListener (Activity activity) {
	    this.activity = activity;
	}

	
	public void onClick (DialogInterface dialog, int id) {
	    activity.finish();
	}
    } // ButtonListener
}
