/*
 * Shuts down the Baidu game SDK and then exits the app, in that order, so the SDK is destroyed
 * before the exit is requested.
 */
package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.BDGameSDK;
import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class BaiduDestroyRunnable implements java.lang.Runnable {
	final BaiduExitDialogListener listener;
	BaiduDestroyRunnable(BaiduExitDialogListener listener)
	{
		this.listener = listener;
	}

	public final void run() {
		BDGameSDK.destroy();
		ThirdPartyExitAppUtils.getInstance().exitApp();
	}
}
