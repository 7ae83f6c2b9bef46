/*
 * Shows a short toast with the given message over the IGP activity when run. Toast.makeText needs
 * a thread with a Looper, such as the main thread.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.widget.Toast;

final class ToastTask implements Runnable {

	final IGPFreemiumActivity activity;
	final String message;
	
	ToastTask(IGPFreemiumActivity activity, String message) {
		this.activity = activity;
		this.message = message;
	}
	
	@Override
	public final void run() {
		Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
	}
}
