/*
 * Handles the two buttons of a network retry dialog: the positive button calls the adaptor's
 * onRetryRequested, and the negative button exits the app.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class NetworkRetryClickListener implements DialogInterface.OnClickListener {
	
	final ThirdPartySDKAdaptor adaptor;

	NetworkRetryClickListener(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public final void onClick(DialogInterface dialog, int which) {
		// Any other button is ignored.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			adaptor.onRetryRequested();
			break;

		case DialogInterface.BUTTON_NEGATIVE:
			ThirdPartyExitAppUtils.getInstance().exitApp();
			break;

		default:
			return;
		}
	}
}
