/*
 * Receives the Baidu payment callback, marks the adaptor's payment as finished and forwards a
 * mapped result code to native code through nativeSetPayResult.
 */
package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.IResponse;

final class BaiduPayResponse implements IResponse {
	final AdaptorForBaidu baidu;

	BaiduPayResponse(AdaptorForBaidu baidu) {
		this.baidu = baidu;
	}

	private void handleResult(int resultCode)
	{
		baidu.payFinished = true;
		switch (resultCode) {
		case 0:
			ThirdPartySDKImpl.nativeSetPayResult(true, 1, "");
			break;
		case -32:
			ThirdPartySDKImpl.nativeSetPayResult(true, 0, "");
			break;
		case -30:
			ThirdPartySDKImpl.nativeSetPayResult(true, 3, "");
			break;
		case -31:
			ThirdPartySDKImpl.nativeSetPayResult(true, 2, "");
			break;
		}
	}
	/**
	 * payFinished is set for every result, success included. The native codes are: 0→1, -32→0,
	 * -30→3, -31→2. Other codes report nothing.
	 */
	public void onResponse(int resultCode, String resultDesc, Object extraData) {
		// The flag is set before the switch, so it is already true when native code handles the
		// result call below.
		baidu.payFinished = true;
		switch (resultCode) {
		case 0:
			// Every branch passes true as the first argument and an empty string as the third;
			// only the mapped code differs.
			ThirdPartySDKImpl.nativeSetPayResult(true, 1, "");
			break;
		case -32:
			ThirdPartySDKImpl.nativeSetPayResult(true, 0, "");
			break;
		case -30:
			ThirdPartySDKImpl.nativeSetPayResult(true, 3, "");
			break;
		case -31:
			ThirdPartySDKImpl.nativeSetPayResult(true, 2, "");
			break;
		}
	}
}
