package com.solsatra.android.ThirdPartySDK;

import android.text.TextUtils;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;

import org.apache.http.HttpResponse;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.params.HttpConnectionParams;
import org.json.JSONObject;

final class EveUrlFetchRunnable implements java.lang.Runnable {

	final ThirdPartySDKEVE eve;
	public String url;
	public long delay;
	public boolean running;
	public boolean success;

	public EveUrlFetchRunnable(ThirdPartySDKEVE eve, long delayMs) {
		url = null;
		delay = 0L;
		running = false;
		success = false;
		this.eve = eve;
		url = "https://eve.vendor.example:20001/config/1855:54706:1.0.1g:android:china/datacenters/chn/urls";
		delay = delayMs;
		// retryCount is static, so it counts every instance created, not the attempts of this one.
		++ThirdPartySDKEVE.retryCount;
		// Each retry waits longer before timing out
		if (ThirdPartySDKEVE.retryCount >= 2)
			ThirdPartySDKEVE.timeoutMs = ThirdPartySDKEVE.timeoutMs + 2500
					* (-1 + ThirdPartySDKEVE.retryCount);
	}

	public final void run() {
		// A second run of the same instance returns at once while the first is still in progress.
		if (!running) {
			running = true;
		} else {
			return;
		}

		if (SUtils.getContext() == null)
			SUtils.setContext(eve.adaptor.activity);

		// With no connection, the state becomes done and the method returns without sleeping or
		// requesting.
		if (SUtils.CheckConnectionType() == 0) {
			eve.state = ThirdPartySDKEVE.STATE_DONE;
			running = false;
			return;
		}

		// The pending state marks the request as in flight. The finally block resets it to init
		// unless it became ready.
		eve.state = ThirdPartySDKEVE.STATE_PENDING;
		fetch: {
			// One attempt is allowed: the loop leaves through fetch once attemptsLeft reaches 0.
			int attemptsLeft = 1;
			if (delay > 0L) {
				try {
					Thread.sleep(delay);
				} catch (InterruptedException interruptedexception) {
					interruptedexception.printStackTrace();
				}
			}

			do {
				if (attemptsLeft <= 0)
					break fetch;
				attemptsLeft--;
				HttpClient httpclient = ThirdPartySDKSocketFactory.getNewHttpClient();
				try {
					HttpConnectionParams.setConnectionTimeout(httpclient.getParams(),
							ThirdPartySDKEVE.timeoutMs);

					HttpConnectionParams.setSoTimeout(httpclient.getParams(),
							ThirdPartySDKEVE.timeoutMs);
					HttpResponse httpresponse = httpclient.execute(new HttpGet(url));
					int statusCode = httpresponse.getStatusLine().getStatusCode();
					// A non-200 status leaves state untouched here, and finally then sets it to init.
					if (statusCode == 200) {
						BufferedReader bufferedreader = new BufferedReader(new InputStreamReader(httpresponse.getEntity().getContent(), "UTF-8"));
						StringBuffer stringbuffer = new StringBuffer(512);
						do {
							String line = bufferedreader.readLine();
							if (line == null)
								break;
							stringbuffer.append(line);
						} while (true);
						bufferedreader.close();
						JSONObject jsonobject = new JSONObject(stringbuffer.toString());
						String apiRoot = jsonobject.getString("ecomm_api_root");
						// Spaces are stripped before the URL is stored.
						apiRoot = apiRoot.replace(" ", "");
						ThirdPartySDKEVE.pendingUrl = apiRoot;
						// An empty value or the literal text "null" counts as failure (init state).
						if (TextUtils.isEmpty(ThirdPartySDKEVE.pendingUrl)
								|| "null".equals(ThirdPartySDKEVE.pendingUrl)) {
							eve.state = ThirdPartySDKEVE.STATE_INIT;
						} else {
							eve.state = ThirdPartySDKEVE.STATE_READY;
							success = true;
							eve.adaptor.setBaseUrl(1,
									ThirdPartySDKEVE.pendingUrl);
						}
					}
				} catch (ClientProtocolException clientprotocolexception) {
					clientprotocolexception.printStackTrace();
				} catch (UnsupportedEncodingException unsupportedencodingexception) {
					unsupportedencodingexception.printStackTrace();
				} catch (ConnectTimeoutException connecttimeoutexception) {
					// The toast gets a thread of its own, so this attempt goes on to finally.
					eve.adaptor.showToast(2131232519, Toast.LENGTH_SHORT);
					connecttimeoutexception.printStackTrace();
				} catch (SocketTimeoutException sockettimeoutexception) {
					eve.adaptor.showToast(2131232520, Toast.LENGTH_SHORT);
					sockettimeoutexception.printStackTrace();
				} catch (NoHttpResponseException nohttpresponseexception) {
					eve.adaptor.showToast(2131232521, Toast.LENGTH_SHORT);
					nohttpresponseexception.printStackTrace();
				} catch (Exception exception) {
					exception.printStackTrace();
				} finally {
					// This runs for every outcome: it shuts the client down and maps any state
					// other than ready to init.
					httpclient.getConnectionManager().shutdown();
					if (eve.state != ThirdPartySDKEVE.STATE_READY) {
						eve.state = ThirdPartySDKEVE.STATE_INIT;
					}
					// From the second instance on, every finished attempt also calls
					// onRetryRequested, which posts its dialog to the UI thread.
					if (ThirdPartySDKEVE.retryCount >= 2) {
						eve.adaptor.onRetryRequested();
					}
				}
			} while (true);
		}
		// Clearing the flag lets this instance run again.
		running = false;
	}
}
