/*
 * Replaces any progress dialog on the IGP activity with a new untitled one showing the given
 * message, stored in the activity's progressDialog field.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.ProgressDialog;

final class ProgressDialogShowTask implements Runnable {

	final IGPFreemiumActivity activity;
	final String message;
	
	ProgressDialogShowTask(IGPFreemiumActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void run() {
		try {
			// Called before the field is overwritten, so the old dialog is dealt with while its
			// reference still exists.
			IGPFreemiumActivity.dismissProgressDialog(activity);
			activity.progressDialog = ProgressDialog.show(activity, null,
					message);
			// ProgressDialog.show with these arguments creates a non-cancelable dialog; this call
			// lets the back key close it.
			activity.progressDialog.setCancelable(true);
		} catch (Exception e) {

		}
	}
}
