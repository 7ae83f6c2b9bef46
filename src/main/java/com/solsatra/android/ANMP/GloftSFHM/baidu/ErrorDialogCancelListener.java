/*
 * Closes the IGP activity when the error dialog is cancelled, for example by the back key. It
 * reaches the activity through the task's web view client.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.DialogInterface;

final class ErrorDialogCancelListener implements DialogInterface.OnCancelListener {

	final ErrorDialogTask task;
	
	ErrorDialogCancelListener(ErrorDialogTask task) {
		this.task = task;
	}
	
	@Override
	public final void onCancel(DialogInterface dialog) {
		task.owner.activity.closeActivity();
	}
}
