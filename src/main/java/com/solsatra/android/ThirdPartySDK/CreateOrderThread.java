package com.solsatra.android.ThirdPartySDK;

final class CreateOrderThread extends Thread {
	
	final ThirdPartySDKAdaptor adaptor;
	private String param;

	public CreateOrderThread(ThirdPartySDKAdaptor paramAdaptor,
			String paramString) {
		super();
		adaptor = paramAdaptor;
		param = paramString;
	}

	public final void run() {
		String str = adaptor.verifyOrder(param);
		if ((str != null) && (!str.isEmpty())) {
			adaptor.orderInfo = str;
		} else {
			adaptor.orderInfo = "";
		}
		// Native code always gets success=true with the raw result, even when it was null or
		// empty.
		ThirdPartySDKImpl.nativeSetCreateOrderResult(true, str, "");
	}
}
