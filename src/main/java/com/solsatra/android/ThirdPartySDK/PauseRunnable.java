/*
 * Runnable that, when run, registers the adaptor's receiver on its activity for
 * android.net.conn.CONNECTIVITY_CHANGE broadcasts.
 */
package com.solsatra.android.ThirdPartySDK;

final class PauseRunnable implements Runnable
{
	final ThirdPartySDKAdaptor	adaptor;
	
	PauseRunnable(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final void run()
	{
		adaptor.activity.registerReceiver(adaptor.receiver, new android.content.IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
	}
	
}
