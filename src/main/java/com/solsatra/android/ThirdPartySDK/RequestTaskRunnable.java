package com.solsatra.android.ThirdPartySDK;

final class RequestTaskRunnable implements Runnable {
	
	final ThirdPartySDKAdaptor adaptor;
	private String key;
	private String value;
	private String extra;

	public RequestTaskRunnable(ThirdPartySDKAdaptor paramAdaptor,
			String paramString1, String paramString2, String paramString3) {
		adaptor = paramAdaptor;
		key = paramString1;
		value = paramString2;
		extra = paramString3;
	}

	public final void run() {
		int i = 0;
		// This is set before paying so NetworkChangeReceiver can warn if connectivity drops
		// mid-payment.
		adaptor.payInProgress = true;
		i = adaptor.pay(key, value);
		if (i != 0) {
			adaptor.payResult = i;
		}
	}
}
