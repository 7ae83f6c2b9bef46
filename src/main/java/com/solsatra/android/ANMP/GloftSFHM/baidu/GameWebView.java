/*
 * Web view for the IGP screen that sends gamepad buttons to the activity before the input method
 * sees them. All other keys take the normal WebView path.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.Context;
import android.view.KeyEvent;
import android.webkit.WebView;

final class GameWebView extends WebView {

	final IGPFreemiumActivity activity;
	
	public GameWebView(IGPFreemiumActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}
	
	@Override
	public final boolean dispatchKeyEventPreIme(KeyEvent event) {
		boolean result = true;
		
		// Gamepad buttons are forwarded to the activity
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BUTTON_A:
		case KeyEvent.KEYCODE_BUTTON_B:
		case KeyEvent.KEYCODE_BUTTON_X:
		case KeyEvent.KEYCODE_BUTTON_Y:
		case KeyEvent.KEYCODE_BUTTON_L1:
		case KeyEvent.KEYCODE_BUTTON_R1:
		case KeyEvent.KEYCODE_BUTTON_START:
		case KeyEvent.KEYCODE_BUTTON_SELECT:

			// Only down and up actions are forwarded. Any other action on these keys is still
			// consumed without reaching the activity.
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				activity.onKeyDown(event.getKeyCode(), event);
			} else if (event.getAction() == KeyEvent.ACTION_UP) {
				activity.onKeyUp(event.getKeyCode(), event);
			}

			// result stays true, so neither the web view nor the input method sees these buttons.
			break;
		default:
			result = super.dispatchKeyEventPreIme(event);
		}

		return result;
	}
}
