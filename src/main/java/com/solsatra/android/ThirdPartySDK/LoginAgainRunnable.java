package com.solsatra.android.ThirdPartySDK;

final class LoginAgainRunnable implements Runnable
{
	final LoginAgainOnceListener	parent;

	
	LoginAgainRunnable(LoginAgainOnceListener p)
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
