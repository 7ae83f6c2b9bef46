/*
 * Responds to a dialog button click by handing a new ExitAppTask, built around this listener, to
 * the activity's UI thread through runOnUiThread.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.DialogInterface;

final class DialogClickListener implements DialogInterface.OnClickListener {

	final GameActivity activity;

	DialogClickListener(GameActivity activity) {

		this.activity = activity;

	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {

		activity.runOnUiThread(new ExitAppTask(this));

	}

}
