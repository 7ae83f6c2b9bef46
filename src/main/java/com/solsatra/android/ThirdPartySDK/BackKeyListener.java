/*
 * Implements a double-press-to-exit rule for a dialog's back key: a first press shows a toast and
 * records the time in the adaptor's shared lastBackPressTime field, and a second press within one
 * second exits the app.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class BackKeyListener implements android.content.DialogInterface.OnKeyListener {
	
	final ThirdPartySDKAdaptor adaptor;

	BackKeyListener(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public final boolean onKey(DialogInterface dialog,
			int keyCode, KeyEvent event) {
		boolean handled = false;
		// Key-up events fall through unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			// A second back press within one second exits the app
			if (System.currentTimeMillis() - adaptor.lastBackPressTime <= 1000L) {
				ThirdPartyExitAppUtils.getInstance().exitApp();
				handled = true;
			} else {
				adaptor.showToast(2131232518, 1000);
				// The time is recorded only on this branch, so each press that shows the toast
				// restarts the window; presses at 0 ms and 1500 ms both show the toast.
				adaptor.lastBackPressTime = System
						.currentTimeMillis();
				handled = true;
			}
		}

		return handled;
	}
}
