package com.solsatra.android.ThirdPartySDK;

final class RetryLoginRunnable implements Runnable {
	final ThirdPartySDKAdaptor adaptor;
	RetryLoginRunnable(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public final void run() {
		ThirdPartySDKAdaptor instance = adaptor.instance;
		// Retries login with argument 1 on whichever thread runs this.
		adaptor.retryLogin(1);
	}
}
