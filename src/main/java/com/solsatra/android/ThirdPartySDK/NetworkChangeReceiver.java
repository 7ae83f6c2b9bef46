package com.solsatra.android.ThirdPartySDK;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkChangeReceiver extends BroadcastReceiver {
	
	final ThirdPartySDKAdaptor adaptor;

	NetworkChangeReceiver(ThirdPartySDKAdaptor paramAdaptor) {
		super();
		adaptor = paramAdaptor;
	}

	public final void onReceive(Context paramContext, Intent paramIntent) {
		ConnectivityManager localConnectivityManager = (ConnectivityManager) adaptor.activity
				.getSystemService("connectivity");
		// Network types 0 and 1 are ConnectivityManager.TYPE_MOBILE and TYPE_WIFI. A null info
		// counts as disconnected.
		NetworkInfo localNetworkInfo1 = localConnectivityManager
				.getNetworkInfo(0);
		NetworkInfo localNetworkInfo2 = localConnectivityManager
				.getNetworkInfo(1);
		if (((localNetworkInfo2 == null) || (!localNetworkInfo2.isConnected()))
				&& ((localNetworkInfo1 == null) || (!localNetworkInfo1
						.isConnected()))) {
			// This is reached only when both are down: it warns if a payment was in progress, then
			// clears the flag.
			if (adaptor.payInProgress) {
				adaptor.showToast(2131232531, 1);
			}
			adaptor.payInProgress = false;
		}
	}
}
