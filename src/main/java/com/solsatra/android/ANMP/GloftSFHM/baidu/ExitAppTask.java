/*
 * A runnable whose run method calls ThirdPartyExitAppUtils.exitApp to leave the app.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

final class ExitAppTask implements Runnable {

	final DialogClickListener listener;
	
	ExitAppTask(DialogClickListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		ThirdPartyExitAppUtils.exitApp();
	}
}
