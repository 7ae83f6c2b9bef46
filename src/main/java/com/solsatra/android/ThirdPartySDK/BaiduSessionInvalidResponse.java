package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.IResponse;

final class BaiduSessionInvalidResponse implements IResponse {
	final AdaptorForBaidu baidu;

	BaiduSessionInvalidResponse(AdaptorForBaidu baidu) {
		this.baidu = baidu;
	}

	private void handleResult(int resultCode) //实际上声明了，没有调用过
	{
		switch (resultCode) {
		case 0:
			if (baidu.activity != null)
				baidu.login();
			break;
		}
	}
	/**
	 * Only code 0 calls login (a new sign-in), and only while activity is set. Other codes are ignored.
	 */
	public void onResponse(int resultCode, String resultDesc, Object extraData) {
		switch (resultCode) {
		case 0:
			if (baidu.activity != null)
				baidu.login();
			break;
		}
	}
}
