package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

final class BackKeyListener implements DialogInterface.OnKeyListener {

	final GameActivity activity;

	BackKeyListener(GameActivity activity) {

		this.activity = activity;

	}

	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

		// Once a press: on the Back key's down event.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {

			// On a Back key press, tell the user they can't go back from here
			SUtils.showCantGoBackPopup(activity.getString(2131232508), 0);

		}

		// Returning false leaves the event unconsumed, so the dialog still applies its own Back
		// handling.
		return false;

	}

}
