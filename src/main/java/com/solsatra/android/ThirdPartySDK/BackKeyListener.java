package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
	
	final ThirdPartySDKAdaptor adaptor;

	BackKeyListener(ThirdPartySDKAdaptor paramAdaptor) {
		adaptor = paramAdaptor;
	}

	public final boolean onKey(DialogInterface paramDialogInterface,
			int paramInt, KeyEvent paramKeyEvent) {
		boolean flag = false;
		// Key code 4 is KEYCODE_BACK and action 0 is ACTION_DOWN, so key-up events fall through
		// unconsumed.
		if (paramInt == 4 && paramKeyEvent.getAction() == 0) {
			// A second back press within one second exits the app
			if (System.currentTimeMillis() - adaptor.lastBackPressTime <= 1000L) {
				ThirdPartyExitAppUtils.getInstance().exitApp();
				flag = true;
			} else {
				adaptor.showToast(2131232518, 1000);
				// On the first press, this timestamp starts the one-second window that the check
				// above tests.
				adaptor.lastBackPressTime = System
						.currentTimeMillis();
				flag = true;
			}
		}

		return flag;
	}
}
