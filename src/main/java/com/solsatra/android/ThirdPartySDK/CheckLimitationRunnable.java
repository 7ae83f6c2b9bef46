/*
 * Runs a purchase-limit check for one item over HTTP and reports the outcome to native code. It
 * reads the content id and price from the billing object in the given JSON and builds a GET
 * request. Order parameters from native code, along with device and SIM details from
 * TelephonyManager, go into the request headers. Status 200 reports 1, and every other status
 * reports 2 together with that status; a 429 also passes the response body. Any exception reports
 * 2 with status 0, and the client's connection manager is shut down in every case.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONObject;

final class CheckLimitationRunnable implements java.lang.Runnable {
	 final ThirdPartySDKAdaptor adaptor;
	 final String json;

	CheckLimitationRunnable(ThirdPartySDKAdaptor adaptor, String json) {
		this.adaptor = adaptor;
		this.json = json;
	}

	public final void run() {
		HttpClient httpclient = ThirdPartySDKSocketFactory.getNewHttpClient();
		try {
			TelephonyManager telephonymanager = (TelephonyManager) adaptor.activity
					.getSystemService(Context.TELEPHONY_SERVICE);
			// A missing billing object or a missing content_id or price field throws here, so the
			// check ends in the catch block.
			JSONObject billing = new JSONObject(json).getJSONObject("billing");
			String contentId = billing.getString("content_id");
			// Price in hundredths, rounded to the nearest cent: 19.9 becomes 1990.
			int priceCents = (int) Math.round(billing.getDouble("price") * 100D);
			JSONObject orderParams = new JSONObject(ThirdPartySDKImpl.nativeGetOrderParameter());

			String price = ThirdPartySDKAdaptor.getSDoublePriceHaveXDecimal(priceCents, 100, 2);
			
			String imei = Device.getDeviceIMEI();
			// An empty or null IMEI is sent as the literal text null, so this header always
			// carries a value.
			if(TextUtils.isEmpty(imei))
				imei = "null";
			
			String hdidfv = Device.getHDIDFV();
			// The pipe-separated tuple of content id, price, currency CNY and language zh is
			// URL-encoded as a whole, so the pipes are escaped along with everything else.
			String url = "https://iap-chn.vendor.example/freemium/limits.chn.php?portal=CHINA&b=validatelimits"
					+ URLEncoder.encode("|" + contentId + "|" + price + "|CNY|zh|", "utf-8");
			HttpGet request = new HttpGet(url);
			// A missing key throws JSONException, which the catch reports as a failed check.
			request.addHeader("x-up-gl-acnum", orderParams.getString("acnum"));
			request.addHeader("x-up-gl-subno", "");
			request.addHeader("x-up-gl-imei", imei);
			request.addHeader("x-up-gl-hdidfv", hdidfv);
			request.addHeader("x-up-gl-fed-credentials", orderParams.getString("credentials"));
			request.addHeader("x-up-gl-sim-operator",
					telephonymanager.getSimOperator());
			request.addHeader("x-up-gl-sim-operator-name",
					telephonymanager.getSimOperatorName());
			request.addHeader("x-up-gl-sim-country-iso",
					telephonymanager.getSimCountryIso());
			request.addHeader("x-up-gl-network-operator",
					telephonymanager.getNetworkOperator());
			request.addHeader("x-up-gl-network-operator-name",
					telephonymanager.getNetworkOperatorName());
			request.addHeader("x-up-gl-network-country-iso",
					telephonymanager.getNetworkCountryIso());
			request.addHeader("x-up-gl-is-network-roaming",
					String.valueOf(telephonymanager.isNetworkRoaming()));
			HttpResponse response = httpclient.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 1, statusCode, "");
			} else if (statusCode == 400 || statusCode == 404) {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode, "");
			} else if (statusCode == 403) {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode, "");
			} else if (statusCode == 429) {
				// Only a 429 response reads the body. Lines are joined with no separator, so any
				// line breaks in the body are lost.
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(response.getEntity()
								.getContent()));
				StringBuffer body = new StringBuffer("");
				do {
					String line = reader.readLine();
					if (line == null)
						break;
					body.append(line);
				} while (true);
				reader.close();
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode, body.toString());
			} else {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, statusCode, "");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// no status: the check could not be made
			ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, 0, "");
		} finally {
			// This runs on success and failure alike and releases the client's connections after
			// the result has been reported.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
