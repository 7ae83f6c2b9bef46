package com.solsatra.android.ThirdPartySDK;

final class ExitGameRunnable implements Runnable
{
	final ThirdPartySDKAdaptor adaptor;

	ExitGameRunnable(ThirdPartySDKAdaptor adaptor)
	{
		this.adaptor = adaptor;
	}

	/**
	 * Runs on the UI thread (askToExitGame) and shows the adaptor's exit dialog.
	 */
	public final void run()
	{
		adaptor.showExitDialog();
	}
}
