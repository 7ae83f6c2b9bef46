package com.solsatra.android.ThirdPartySDK;

final class LogoutResultRunnable implements Runnable {
	final ThirdPartySDKAdaptor adaptor;
	LogoutResultRunnable(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public final void run() {
		// Reports result 1 to onLogoutResult (status back to inited) on whichever thread runs this.
		adaptor.onLogoutResult(1);
	}
}
