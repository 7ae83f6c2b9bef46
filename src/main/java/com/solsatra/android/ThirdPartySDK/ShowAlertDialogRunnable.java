/*
 * Builds and shows a non-cancelable alert on the game activity, with its texts taken from string
 * resources, positive and negative buttons, and a key listener, all wired to listeners that share
 * the adaptor.
 */
package com.solsatra.android.ThirdPartySDK;

import android.app.AlertDialog;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ShowAlertDialogRunnable implements Runnable {
	 final ThirdPartySDKAdaptor adaptor;

	ShowAlertDialogRunnable(ThirdPartySDKAdaptor adaptor) {
		this.adaptor = adaptor;
	}

	public final void run() {
		// The flag is reset before the dialog appears, so each showing starts with login-again not
		// yet clicked.
		adaptor.loginAgainClicked = false;
		String title = adaptor.getResString(2131232536);
		String message = adaptor.getResString(2131232540);
		String loginAgainText = adaptor.getResString(2131232546);
		String okText = adaptor.getResString(2131232538);
		AlertDialog alertDialog = (new AlertDialog.Builder(
				GameActivity.gameInstance)).setTitle(title)
				.setMessage(message).setCancelable(false)
				.setPositiveButton(loginAgainText, new LoginAgainOnceListener(adaptor))
				.setNegativeButton(okText, new ExitClickListener(adaptor))
				.setOnKeyListener(new TwoButtonKeyListener(adaptor))
				.create();
		alertDialog.show();
	}
}
