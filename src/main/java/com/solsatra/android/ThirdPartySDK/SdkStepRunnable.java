package com.solsatra.android.ThirdPartySDK;

/**
 * Wraps dismissLoginBG on the adaptor's instance so it can be scheduled as a Runnable.
 */
final class SdkStepRunnable implements java.lang.Runnable {
	final ThirdPartySDKAdaptor adaptor;
	
	SdkStepRunnable(ThirdPartySDKAdaptor adaptor)
	{
		this.adaptor = adaptor;
	}
	
	public final void run()
	{
		adaptor.instance.dismissLoginBG();
	}
}
