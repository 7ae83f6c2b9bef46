/*
 * Closes the IGP activity when the error dialog's button is pressed. The which argument is never
 * checked, so any click closes it.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.DialogInterface;

final class ErrorDialogClickListener implements DialogInterface.OnClickListener {

	final ErrorDialogTask task;
	
	ErrorDialogClickListener(ErrorDialogTask task) {
		this.task = task;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		task.owner.activity.closeActivity();
	}
}
