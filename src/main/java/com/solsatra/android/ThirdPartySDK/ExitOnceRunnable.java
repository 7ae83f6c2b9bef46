package com.solsatra.android.ThirdPartySDK;

final class ExitOnceRunnable implements Runnable
{
	final ExitOnceListener	parent;

	
	ExitOnceRunnable(ExitOnceListener p)
	{
		parent = p;
	}
	
	/**
	 * Starts the login again on the UI thread after the first click.
	 */
	public final void run()
	{
		parent.adaptor.login();
	}
	
}
