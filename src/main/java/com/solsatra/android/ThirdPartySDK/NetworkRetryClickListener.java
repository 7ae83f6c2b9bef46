package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class NetworkRetryClickListener implements DialogInterface.OnClickListener {
	
	final ThirdPartySDKAdaptor adaptor;

	NetworkRetryClickListener(ThirdPartySDKAdaptor paramAdaptor) {
		adaptor = paramAdaptor;
	}

	public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
		// -1 is DialogInterface.BUTTON_POSITIVE and -2 is BUTTON_NEGATIVE. Any other button is
		// ignored.
		switch (paramInt) {
		case -1:
			adaptor.onRetryRequested();
			break;

		case -2:
			ThirdPartyExitAppUtils.getInstance().exitApp();
			break;

		default:
			return;
		}
	}
}
