/*
 * Receives the Baidu SDK's init callback and reports it to the adaptor's instance: result code 0
 * becomes init result 1, and any other code becomes 2.
 */
package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.IResponse;

final class BaiduInitResponse implements IResponse {
	final AdaptorForBaidu baidu;

	BaiduInitResponse(AdaptorForBaidu baidu) {
		this.baidu = baidu;
	}

	private void handleResult(int resultCode)
	{
		switch (resultCode) {
		case 0:
			baidu.instance.setInitResult(1);
			break;
		default:
			baidu.instance.setInitResult(2);
			break;
		}
	}
	public void onResponse(int resultCode, String resultDesc, Object extraData) {
		switch (resultCode) {
		case 0:
			baidu.instance.setInitResult(1);
			break;
		default:
			baidu.instance.setInitResult(2);
			break;
		}
	}
}
