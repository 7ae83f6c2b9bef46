/*
 * Maps the Baidu login callback onto the adaptor. Code 0 stores the SDK's login uid and access
 * token in accountId and userToken and reports login result 1. Code -20 reports 3, and any other
 * code reports 2, shows a toast and asks for a retry.
 */
package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.IResponse;

final class BaiduLoginResponse implements IResponse {
	final AdaptorForBaidu baidu;

	BaiduLoginResponse(AdaptorForBaidu baidu) {
		this.baidu = baidu;
	}

	private void handleResult(int resultCode) {
		switch (resultCode) {
		default:
			baidu.instance.setLoginResult(2);
			baidu.instance.showToast(2131232540, 2000);
			baidu.instance.onRetryRequested();
			break;
		case 0:
			baidu.accountId = BDGameSDK.getLoginUid();
			baidu.userToken = BDGameSDK.getLoginAccessToken();
			baidu.instance.setLoginResult(1);
			break;

		case -20:
			baidu.instance.setLoginResult(3);
			break;
		}
	}

	public void onResponse(int resultCode, String resultDesc, Object extraData) {
		switch (resultCode) {
		default:

			baidu.instance.setLoginResult(2);
			baidu.instance.showToast(2131232540, 2000);
			baidu.instance.onRetryRequested();
			break;
		case 0:
			baidu.accountId = BDGameSDK.getLoginUid();
			baidu.userToken = BDGameSDK.getLoginAccessToken();
			baidu.instance.setLoginResult(1);
			break;

		// Code -20 reports result 3 with no toast and no retry request.
		case -20:
			baidu.instance.setLoginResult(3);
			break;
		}
	}
}
