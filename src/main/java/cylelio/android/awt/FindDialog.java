/*
 * Shows an EnhancedAlertDialog holding one EditText for a search string and forwards its three
 * buttons to every registered FindReplaceListener. Callers construct it, register listeners with
 * addFindReplaceListener, optionally adjust the input with setSingleLine or
 * setTransformationMethod, then call display(). Next and Previous pass the text current at click
 * time to findNext or findPrevious and leave the dialog open, because its done flag stays false;
 * Close sets done, dismisses it and calls findDone.
 */
package cylelio.android.awt;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.method.TransformationMethod;
import android.widget.EditText;

import cylelio.android.awt.event.FindReplaceListener;
import cylelio.internal.CommonInterface;

import java.util.Enumeration;
import java.util.Vector;

/* This class implements the common search or find text dialog.
 * It allows the user to enter a target string to be searched
 *
 * Notes: You can change the text input's properties using the
 * specific methods.
 */
public class FindDialog implements CommonInterface {
    private static final String NEXT_BUTTON_TEXT = "Next";
    private static final String PREVIOUS_BUTTON_TEXT = "Previous";
    private static final String CANCEL_BUTTON_TEXT = "Close";
    private Activity activity = null;
    private EditText input = null;
    private String title = null;
    private String message = null;
    private String defaultValue = null;
    /**
     * Listeners are notified in registration order; adding the same one twice makes it receive
     * each event twice.
     */
    private Vector listeners = null;


    /** Constructor - get the parent object (used for display)
     */
    public FindDialog (Activity activity, int title,
	   int message, int defaultValue) {
	super();
	listeners = new Vector();
	this.activity = activity;
	this.title = activity.getString (title);
	this.message = activity.getString (message);
	// All three ids must name existing string resources or getString throws.
	this.defaultValue = activity.getString (defaultValue);
	// The one EditText made here is reused by every display() call and read by the Next and
	// Previous handlers.
	input = new EditText (activity);
    }


    public FindDialog (Activity activity, String title,
	    String message, String defaultValue) {
	super();
	listeners = new Vector();
	this.activity = activity;
	this.title = title;
	this.message = message;
	this.defaultValue = defaultValue;
	input = new EditText (activity);
    }


    public void addFindReplaceListener (FindReplaceListener listener) {
	listeners.add (listener);
    }


    public void display() {
	CancelButtonHandler cancelListener = new CancelButtonHandler();
	NextButtonHandler nextListener = new NextButtonHandler();
	PreviousButtonHandler previousListener = new PreviousButtonHandler();
	EnhancedAlertDialog dialog = new EnhancedAlertDialog (activity);

	// An empty title or message is simply not set; a null one throws NullPointerException, so the
	// String constructor needs non-null values.
	if (!title.equals (""))
	    dialog.setTitle (title);
	if (!message.equals (""))
	    dialog.setMessage (message);

	// Each display() resets the field to defaultValue, discarding text left from an earlier
	// showing.
	input.setText (defaultValue);
	dialog.setView (input);
	// Previous takes the positive slot and Next the neutral one, which decides where each appears
	// in the dialog's button row.
	dialog.setButton (AlertDialog.BUTTON_POSITIVE, 
	    	PREVIOUS_BUTTON_TEXT, previousListener);
	dialog.setButton (AlertDialog.BUTTON_NEUTRAL, 
		NEXT_BUTTON_TEXT, nextListener);
	dialog.setButton (AlertDialog.BUTTON_NEGATIVE, 
    		CANCEL_BUTTON_TEXT, cancelListener);

	dialog.show();     
    }


    public void setSingleLine (boolean state) {
	input.setSingleLine (state);
    }

    public void setTransformationMethod (TransformationMethod method) {
	input.setTransformationMethod (method);
    }


    /** private action listener for find/replace buttons
     */
    private class CancelButtonHandler implements DialogInterface.OnClickListener {
	public void onClick (DialogInterface dialog, int id) {
            Enumeration elements = null;
	    FindReplaceListener listener = null;
	    // The cast holds because display() always builds an EnhancedAlertDialog.
	    EnhancedAlertDialog ead = (EnhancedAlertDialog) dialog;
	    // done must be set first, otherwise EnhancedAlertDialog.dismiss() ignores the call and the
	    // dialog stays up.
	    ead.setDone (true);
	    ead.dismiss();
	    elements = listeners.elements();
	    while (elements.hasMoreElements()) {
		listener = (FindReplaceListener) elements.nextElement();
		listener.findDone (FindDialog.this);
	    }
        }
    }
    
    private class NextButtonHandler implements DialogInterface.OnClickListener {
	public void onClick (DialogInterface dialog, int id) {
	    String value = input.getText().toString();
            Enumeration elements = null;
	    FindReplaceListener listener = null;
	    elements = listeners.elements();
	    while (elements.hasMoreElements()) {
		listener = (FindReplaceListener) elements.nextElement();
		listener.findNext (FindDialog.this, value);
	    }
        }
    }


    private class PreviousButtonHandler implements DialogInterface.OnClickListener {
	public void onClick (DialogInterface dialog, int id) {
	    String value = input.getText().toString();
            Enumeration elements = null;
	    FindReplaceListener listener = null;
	    elements = listeners.elements();
	    while (elements.hasMoreElements()) {
		listener = (FindReplaceListener) elements.nextElement();
		listener.findPrevious (FindDialog.this, value);
	    }
        }
    }
}
