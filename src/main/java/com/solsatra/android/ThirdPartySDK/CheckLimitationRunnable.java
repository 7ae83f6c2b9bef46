package com.solsatra.android.ThirdPartySDK;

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
					.getSystemService("phone");
			JSONObject jsonobject1 = new JSONObject(json).getJSONObject("billing");
			String s1 = jsonobject1.getString("content_id");
			// Price in hundredths, rounded to the nearest cent: 19.9 becomes 1990.
			int i = (int) Math.round(jsonobject1.getDouble("price") * 100D);
			String s2 = ThirdPartySDKImpl.nativeGetOrderParameter();
			JSONObject jsonobject2 = new JSONObject(s2);

			String s3 = ThirdPartySDKAdaptor.getSDoublePriceHaveXDecimal(i, 100, 2);
			
			String s4 = Device.getDeviceIMEI();
			// An empty IMEI is sent as the literal text "null".
			if(TextUtils.isEmpty(s4))
				s4 = "null";
			
			String s5 = Device.getHDIDFV();
			// The encoded block is appended directly after validatelimits, with pipes becoming
			// %7C. For example, fields A and 1.00 give %7CA%7C1.00%7CCNY%7Czh%7C.
			String s10 = "https://iap-chn.vendor.example/freemium/limits.chn.php?portal=CHINA&b=validatelimits"
					+ URLEncoder.encode("|" + s1 + "|" + s3 + "|CNY|zh|", "utf-8");
			HttpGet httpget4 = new HttpGet(s10);
			// A missing key throws JSONException, which the catch reports as a failed check.
			String s11 = jsonobject2.getString("acnum");
			httpget4.addHeader("x-up-gl-acnum", s11);
			httpget4.addHeader("x-up-gl-subno", "");
			httpget4.addHeader("x-up-gl-imei", s4);
			httpget4.addHeader("x-up-gl-hdidfv", s5);
			String s12 = jsonobject2.getString("credentials");
			httpget4.addHeader("x-up-gl-fed-credentials", s12);
			httpget4.addHeader("x-up-gl-sim-operator",
					telephonymanager.getSimOperator());
			httpget4.addHeader("x-up-gl-sim-operator-name",
					telephonymanager.getSimOperatorName());
			httpget4.addHeader("x-up-gl-sim-country-iso",
					telephonymanager.getSimCountryIso());
			httpget4.addHeader("x-up-gl-network-operator",
					telephonymanager.getNetworkOperator());
			httpget4.addHeader("x-up-gl-network-operator-name",
					telephonymanager.getNetworkOperatorName());
			httpget4.addHeader("x-up-gl-network-country-iso",
					telephonymanager.getNetworkCountryIso());
			httpget4.addHeader("x-up-gl-is-network-roaming",
					String.valueOf(telephonymanager.isNetworkRoaming()));
			HttpResponse httpresponse1 = httpclient.execute(httpget4);
			int k = httpresponse1.getStatusLine().getStatusCode();
			// Only 200 reports result 1. Every other status reports 2 with its code, and only 429
			// passes the response body along.
			if (k == 200) {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 1, k, "");
			} else if (k == 400 || k == 404) {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, k, "");
			} else if (k == 403) {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, k, "");
			} else if (k == 429) {
				BufferedReader bufferedreader2 = new BufferedReader(
						new InputStreamReader(httpresponse1.getEntity()
								.getContent()));
				StringBuffer stringbuffer2 = new StringBuffer("");
				do {
					String s13 = bufferedreader2.readLine();
					if (s13 == null)
						break;
					stringbuffer2.append(s13);
				} while (true);
				bufferedreader2.close();
				String s14 = stringbuffer2.toString();
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, k, s14);
			} else {
				ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, k, "");
			}
		} catch (Exception exception) {
			exception.printStackTrace();
			// no status: the check could not be made
			ThirdPartySDKImpl.nativeSetCheckLimitationResult(true, 2, 0, "");
		} finally {
			// The client is shut down on every path, including exceptions.
			httpclient.getConnectionManager().shutdown();
		}
	}
}
