/*
 * Verifies an order on a background thread and stores the result in the adaptor's orderInfo, with
 * an empty string in place of null or empty. It then reports the raw result to native code, and
 * that result may be null.
 */
package com.solsatra.android.ThirdPartySDK;

final class CreateOrderThread extends Thread {
	
	final ThirdPartySDKAdaptor adaptor;
	private String orderJson;

	public CreateOrderThread(ThirdPartySDKAdaptor adaptor,
			String orderJson) {
		super();
		this.adaptor = adaptor;
		this.orderJson = orderJson;
	}

	public final void run() {
		String orderInfo = adaptor.verifyOrder(orderJson);
		if ((orderInfo != null) && (!orderInfo.isEmpty())) {
			adaptor.orderInfo = orderInfo;
		} else {
			adaptor.orderInfo = "";
		}
		ThirdPartySDKImpl.nativeSetCreateOrderResult(true, orderInfo, "");
	}
}
