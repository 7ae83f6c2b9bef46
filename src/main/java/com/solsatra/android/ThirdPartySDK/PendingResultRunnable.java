package com.solsatra.android.ThirdPartySDK;

final class PendingResultRunnable implements Runnable
{
	final ThirdPartySDKAdaptor	adaptor;
	
	PendingResultRunnable(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final void run()
	{
		int rc = adaptor.receiver.getResultCode();
		// A zero code is dropped; only nonzero codes reach setInitResult.
		if (rc != 0)
		{
			adaptor.setInitResult(rc);
		}
	}
	
}
