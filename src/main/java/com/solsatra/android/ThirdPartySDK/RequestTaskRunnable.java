/*
 * Marks a payment as in progress and starts it through the adaptor's pay method. A nonzero return
 * is stored in payResult, while 0 leaves the previous payResult unchanged.
 */
package com.solsatra.android.ThirdPartySDK;

final class RequestTaskRunnable implements Runnable {
	
	final ThirdPartySDKAdaptor adaptor;
	private String serial;
	private String orderJson;
	private String extra;

	public RequestTaskRunnable(ThirdPartySDKAdaptor adaptor,
			String serial, String orderJson, String extra) {
		this.adaptor = adaptor;
		this.serial = serial;
		this.orderJson = orderJson;
		this.extra = extra;
	}

	public final void run() {
		adaptor.payInProgress = true;
		int result = adaptor.pay(serial, orderJson);
		if (result != 0) {
			adaptor.payResult = result;
		}
	}
}
