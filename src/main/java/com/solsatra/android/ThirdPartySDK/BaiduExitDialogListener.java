package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;

final class BaiduExitDialogListener implements
		android.content.DialogInterface.OnClickListener {
	final AdaptorForBaidu baidu;

	BaiduExitDialogListener(AdaptorForBaidu baidu) {
		this.baidu = baidu;
	}

	public final void onClick(DialogInterface dialogInterface, int which) {
		// Only the positive button exits. Destroy and exit run on the UI thread.
		switch (which) {
		case DialogInterface.BUTTON_POSITIVE:
			baidu.activity.runOnUiThread(new BaiduDestroyRunnable(this));
			return;
		default:
			break;
		}
	}
}
