/*
 * Reacts to connectivity broadcasts by checking the mobile and Wi-Fi networks. When neither is
 * connected, it shows a long toast if a payment was in progress, then clears the adaptor's
 * payInProgress flag.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

final class NetworkChangeReceiver extends BroadcastReceiver {
	
	final ThirdPartySDKAdaptor adaptor;

	NetworkChangeReceiver(ThirdPartySDKAdaptor adaptor) {
		super();
		this.adaptor = adaptor;
	}

	public final void onReceive(Context context, Intent intent) {
		ConnectivityManager connectivityManager = (ConnectivityManager) adaptor.activity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null info counts as disconnected.
		NetworkInfo mobileInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiInfo = connectivityManager
				.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (((wifiInfo == null) || (!wifiInfo.isConnected()))
				&& ((mobileInfo == null) || (!mobileInfo
						.isConnected()))) {
			if (adaptor.payInProgress) {
				adaptor.showToast(2131232531, Toast.LENGTH_LONG);
			}
			// The flag is cleared on every disconnect, so further disconnects show no toast until
			// a new payment sets the flag again.
			adaptor.payInProgress = false;
		}
	}
}
