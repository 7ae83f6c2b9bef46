package com.solsatra.android.ANMP.GloftSFHM.baidu;

/**
 * Asks the shared third-party exit utility to close the app.
 */
final class ExitAppTask implements Runnable {

	final DialogClickListener controller;
	
	ExitAppTask(DialogClickListener controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		ThirdPartyExitAppUtils.getInstance().exitApp();
	}
}
