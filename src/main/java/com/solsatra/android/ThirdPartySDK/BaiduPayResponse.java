package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.IResponse;

final class BaiduPayResponse implements IResponse {
	final AdaptorForBaidu baidu;

	BaiduPayResponse(AdaptorForBaidu adaptorforbaidu1) {
		baidu = adaptorforbaidu1;
	}

	private void handleResult(int resultCode)
	{
		baidu.payFailed = true;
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
	 * payFailed is set for every result, success included. The native codes are: 0→1, -32→0,
	 * -30→3, -31→2. Other codes report nothing.
	 */
	public void onResponse(int resultCode, String String1, Object obj) {
		baidu.payFailed = true;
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
}
