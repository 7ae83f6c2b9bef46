package com.solsatra.android.ThirdPartySDK;

final class RetryLoginRunnable implements Runnable {
	final ThirdPartySDKAdaptor adaptor;
	RetryLoginRunnable(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public final void run() {
		ThirdPartySDKAdaptor instance = adaptor.instance;
		// Reports result 1 to handleStatusFour (status back to 4) on whichever thread runs this.
		adaptor.handleStatusFour(1);
	}
}
