/*
 * Dismisses the IGP activity's progress dialog if there is one, clears the field, then requests
 * garbage collection. Exceptions are ignored.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

final class ProgressDialogDismissTask implements Runnable {

	final IGPFreemiumActivity activity;
	
	ProgressDialogDismissTask(IGPFreemiumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void run() {
		try {
			if (activity.progressDialog != null)
				activity.progressDialog.dismiss();

			// The field is cleared even when it was already null, so later show and dismiss calls
			// find no old dialog.
			activity.progressDialog = null;

			System.gc();

		} catch (Exception e) {

		}
	}
}
