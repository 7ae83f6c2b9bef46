package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;

final class BaiduExitDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final AdaptorForBaidu baidu;

	BaiduExitDialogListener(AdaptorForBaidu adaptorforbaidu1) {
		baidu = adaptorforbaidu1;
	}

	public final void onClick(DialogInterface dialogInterface, int i) {
		// Only the positive button (-1) exits. Destroy and exit run on the UI thread.
		switch (i) {
		case -1:
			baidu.activity.runOnUiThread(new BaiduDestroyRunnable(this));
			return;
		default:
			break;
		}
	}
}
