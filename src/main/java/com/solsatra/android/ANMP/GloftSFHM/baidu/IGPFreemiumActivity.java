package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import com.solsatra.android.ThirdPartySDK.ThirdPartySDKSocketFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * The promotion screen: shows the game's promotion page in a GameWebView with a close button,
 * and fetches the game's rewards in the background. GameActivity starts it for request 400 with
 * the extras "language" (an index into languageCodes) and "gamecode".
 */
public class IGPFreemiumActivity extends Activity {

	/** Same codes and order as GameActivity's, so "language" indexes both alike. */
	static final String[] languageCodes = GameActivity.languageCodes;

	/** The error dialog's button label, one per entry of languageCodes. */
	final int[] buttonLabels = new int[] {
		R.string.igp_error_button, // EN
		R.string.igp_error_button, // FR
		R.string.igp_error_button, // DE
		R.string.igp_error_button, // IT
		R.string.igp_error_button, // SP
		R.string.igp_error_button, // JP
		R.string.igp_error_button, // KR
		R.string.igp_error_button, // CN
		R.string.igp_error_button, // BR
		R.string.igp_error_button, // RU
		R.string.igp_error_button, // TR
		R.string.igp_error_button, // AR
		R.string.igp_error_button, // TH
		R.string.igp_error_button, // ID
		R.string.igp_error_button, // VI
		R.string.igp_error_button  // ZT
	};

	/** The error dialog's message, one per entry of languageCodes. */
	final int[] messages = new int[] {
		R.string.igp_error_message, // EN
		R.string.igp_error_message, // FR
		R.string.igp_error_message, // DE
		R.string.igp_error_message, // IT
		R.string.igp_error_message, // SP
		R.string.igp_error_message, // JP
		R.string.igp_error_message, // KR
		R.string.igp_error_message, // CN
		R.string.igp_error_message, // BR
		R.string.igp_error_message, // RU
		R.string.igp_error_message, // TR
		R.string.igp_error_message, // AR
		R.string.igp_error_message, // TH
		R.string.igp_error_message, // ID
		R.string.igp_error_message, // VI
		R.string.igp_error_message  // ZT
	};

	ProgressDialog progressDialog;

	/** Loaded by GameWebViewClient when a play: url names a game that is not installed. */
	String redirectUrl;

	int langIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		langIndex = getIntent().getIntExtra("language", 0);
		final String gameCode = getIntent().getStringExtra("gamecode");

		final RelativeLayout layout = new RelativeLayout(this);

		final GameWebView webView = new GameWebView(this, this);
		webView.setWebViewClient(new GameWebViewClient(this));
		webView.setWebChromeClient(new GameChromeClient(this));
		layout.addView(webView, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));

		final int size = (int) (48 * getResources().getDisplayMetrics().density);
		final ImageButton closeButton = new ImageButton(this);
		closeButton.setImageDrawable(new ColorDrawable(Color.DKGRAY));
		closeButton.setOnTouchListener(new ButtonTouchListener(this));
		final RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		layout.addView(closeButton, closeParams);

		setContentView(layout);

		webView.loadUrl("https://ingameads.example/redir/igp.php?game_code=" + gameCode
				+ "&lang=" + languageCodes[langIndex]);

		// The task does network work and never calls back, so it gets no callback.
		new Thread(new RewardsFetchTask(gameCode, langIndex, null)).start();
	}

	/**
	 * Finishes the screen; GameActivity then receives request 400.
	 */
	void closeActivity() {
		finish();
	}

	static void showProgressDialog(IGPFreemiumActivity activity) {
		activity.runOnUiThread(new ProgressDialogShowTask(activity, "Loading..."));
	}

	static void dismissProgressDialog(IGPFreemiumActivity activity) {
		activity.runOnUiThread(new ProgressDialogDismissTask(activity));
	}

	static void openMarket(IGPFreemiumActivity activity, String url) {
		openLink(activity, url);
	}

	static void openAmazon(IGPFreemiumActivity activity, String url) {
		openLink(activity, url);
	}

	static void openSkt(IGPFreemiumActivity activity, String url) {
		openLink(activity, url);
	}

	/**
	 * Hands the url to whatever app views it (store, browser). With no such app nothing happens.
	 */
	static void openLink(IGPFreemiumActivity activity, String url) {
		try {
			activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		} catch (ActivityNotFoundException e) {

		}
	}

	/**
	 * Sends a GET to url and returns the body of a 200 answer, or null for any other status or
	 * a failure.
	 */
	static String getHttpResponse(String url) {
		final HttpClient httpClient = ThirdPartySDKSocketFactory.getNewHttpClient();
		try {
			final HttpResponse response = httpClient.execute(new HttpGet(url));
			if (response.getStatusLine().getStatusCode() == 200) {
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		} catch (Exception e) {

		} finally {
			httpClient.getConnectionManager().shutdown();
		}
		return null;
	}
}
