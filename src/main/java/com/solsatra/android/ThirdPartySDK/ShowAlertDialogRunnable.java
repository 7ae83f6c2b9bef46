package com.solsatra.android.ThirdPartySDK;

import android.app.AlertDialog;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ShowAlertDialogRunnable implements Runnable {
	 final ThirdPartySDKAdaptor adaptor;

	ShowAlertDialogRunnable(ThirdPartySDKAdaptor sdkAdaptor) {
		adaptor = sdkAdaptor;
	}

	public final void run() {
		adaptor.eveDialogHandled = false;
		ThirdPartySDKAdaptor sdkAdaptor = adaptor;
		String s = sdkAdaptor.getResString(2131232536);
		String s1 = sdkAdaptor.getResString(2131232540);
		String s2 = sdkAdaptor.getResString(2131232546);
		String s3 = sdkAdaptor.getResString(2131232538);
		// The dialog is not cancelable, so back and outside touches don't dismiss it. Only the
		// buttons or the key listener act.
		android.app.AlertDialog alertdialog = (new android.app.AlertDialog.Builder(
				GameActivity.gameInstance)).setTitle(s)
				.setMessage(s1).setCancelable(false)
				.setPositiveButton(s2, new ExitOnceListener(sdkAdaptor))
				.setNegativeButton(s3, new ExitClickListener(sdkAdaptor))
				.setOnKeyListener(new TwoButtonKeyListener(sdkAdaptor))
				.create();
		alertdialog.show();
	}
}
