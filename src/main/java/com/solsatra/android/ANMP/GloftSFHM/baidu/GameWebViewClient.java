/*
 * Drives the IGP web page. When a load starts, the progress dialog is shown, and when it finishes,
 * the dialog is dismissed. A load error is handed to ErrorDialogTask through runOnUiThread, and
 * SSL errors cancel the load. Navigation is intercepted to launch installed apps, open store,
 * Amazon, SKT or external links, close the activity, or rewrite ad redirect links. The activity's
 * redirectUrl is shared between the ad redirect case, which sets it, and the play: case, which
 * uses it as a fallback.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class GameWebViewClient extends WebViewClient {

	final IGPFreemiumActivity activity;
	
	GameWebViewClient(IGPFreemiumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		// The dialog is built inside a task posted with runOnUiThread. That method runs the task
		// at once when the caller is already on the UI thread.
		activity.runOnUiThread(new ErrorDialogTask(this, view));
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Cancelling the handler stops loading the page instead of proceeding past the certificate
		// error.
		handler.cancel();
	}

	@Override
	public final void onPageFinished(WebView view, String url) {
		IGPFreemiumActivity.dismissProgressDialog(activity);
	}

	@Override
	public final void onPageStarted(WebView view, String url, Bitmap favicon) {
		IGPFreemiumActivity.showProgressDialog(activity);
	}

	@Override
	public final boolean shouldOverrideUrlLoading(WebView view, String url) {
		// True means this client handled the url and the WebView does not load it. Only the ad
		// redirect branch without the SKT market parameters sets it to false.
		boolean result = true;
		// Launch the installed application named by the url
		if (url.startsWith("play:")) {
			try {
				// For "play:com.example.game?x=1", the prefix is stripped and splitting on "?"
				// gives params[0] = "com.example.game".
				String[] params = url.replace("play:", "").split("[?]");
				/*
				 * params[0] : package name to be launched
				 */
				Intent intent = activity.getPackageManager()
						.getLaunchIntentForPackage(params[0]);
				// getLaunchIntentForPackage returns null when the package has no launch intent.
				// This line then throws, and the catch falls back to the saved redirect.
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				activity.startActivity(intent);
			} catch (Exception e) {
				if (activity.redirectUrl != null) {
					view.loadUrl(activity.redirectUrl);
					// The saved redirect is cleared after use, so each saved value is loaded at
					// most once.
					activity.redirectUrl = null;
				}
			}
		} else if (url.equals("exit:") || url.equals("unavailable:")) {
			activity.closeActivity();
		} else if (url.startsWith("market://")) {
			IGPFreemiumActivity.openMarket(activity, url);
		} else if (url.startsWith("amzn://")) {
			IGPFreemiumActivity.openAmazon(activity, url);
		} else if (url.contains("www.amazon.com") && !url.startsWith("link:")) {
			IGPFreemiumActivity.openAmazon(activity,
					url.replaceAll("http://", "amzn://").replaceAll("https://",
							"amzn://"));
		} else if (url.startsWith("skt:")) {
			IGPFreemiumActivity.openSkt(activity, url.replaceAll("skt:", ""));
		} else if (url.startsWith("link:")) {
			// replaceAll removes every "link:" in the string, not just the prefix.
			final String innerUrl = url.replaceAll("link:", "");

			if (innerUrl.contains("www.amazon.com")) {
				IGPFreemiumActivity.openAmazon(activity, innerUrl.replaceAll(
						"http://", "amzn://").replaceAll("https://", "amzn://"));
			} else
				IGPFreemiumActivity.openLink(activity, innerUrl);
		} else if (url.contains("ingameads.example/redir/")) {
			if (url.contains("ctg=PLAY")) {
				// The rewritten url is saved as the play: fallback. For example,
				// "...t=bundle&ctg=PLAY" becomes "...t=game&ctg=FRINSTALL&old_ctg=PLAY".
				activity.redirectUrl = url.replace("t=bundle", "t=game")
						.replace("ctg=PLAY", "ctg=FRINSTALL&old_ctg=PLAY");
			}

			if (url.contains("type=SKTMARKET") && url.contains("&pp=1")) {
				if (url.contains("ctg=PLAY")) {
					// redirectUrl was set just above whenever ctg=PLAY is present, so it is
					// non-null here.
					activity.redirectUrl = activity.redirectUrl.replaceAll(
							"&pp=1", "");
				}
				// The stripped url is loaded in place of the original and result stays true, so
				// the version containing "&pp=1" never loads.
				view.loadUrl(url.replaceAll("&pp=1", ""));
			} else {
				result = false;
			}
		} else {
			// A url that matches no rule is handed to openLink instead of being loaded in the web
			// view.
			IGPFreemiumActivity.openLink(activity, url);
		}

		return result;
	}
}
