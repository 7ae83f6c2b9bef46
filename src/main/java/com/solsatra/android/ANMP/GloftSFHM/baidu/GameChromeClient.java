/*
 * Chrome client for the IGP web view. Its only override handles console messages.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

final class GameChromeClient extends WebChromeClient {

	final IGPFreemiumActivity activity;
	
	GameChromeClient(IGPFreemiumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onConsoleMessage(ConsoleMessage cm) {
		// Returning true marks every console message as handled, so WebView does not log it to the
		// default console.
		return true;
	}
}
