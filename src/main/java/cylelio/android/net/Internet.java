/*
 * Checks network connectivity for an Activity through the system ConnectivityManager, and can show
 * a fatal error dialog when no connection is active. canAccess does the check, and fatalityCheck
 * calls it and returns true on failure.
 */
package cylelio.android.net;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cylelio.android.awt.FatalErrorDialog;
import cylelio.internal.CommonInterface;

public class Internet implements CommonInterface {
	private static final String FATAL_MESSAGE = "Cannot access Internet. Please enable Internet access before starting this activity.";
	// Package notice kept in the compiled class
	private static final String embed = notice;
	
	/**
	 * Must be non-null before canAccess runs, because it is dereferenced to reach the connectivity
	 * service.
	 */
	private Activity activity = null;
	
	public Internet(Activity activity) {
		this.activity = activity;
	}
	
	public boolean canAccess () {
		boolean result = false;
		ConnectivityManager cm = (ConnectivityManager)activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null NetworkInfo means there is no active network, which counts as no access.
		if (info != null) {
			if (info.isConnected())
				result = true;
		}
		
		return result;
	}

	public boolean fatalityCheck () {
		boolean death = false;
		if (!canAccess()) {
			death = true;
			FatalErrorDialog dialog = new FatalErrorDialog(this.activity, FATAL_MESSAGE);
			dialog.show();
		}
		return death;
	}
}
