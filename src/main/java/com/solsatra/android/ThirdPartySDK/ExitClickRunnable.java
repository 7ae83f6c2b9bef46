/*
 * Runnable posted onto the UI thread by ExitClickListener; running it calls
 * ThirdPartyExitAppUtils.exitApp to leave the app.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class ExitClickRunnable implements Runnable
{
	final ExitClickListener	parent;
	
	ExitClickRunnable(ExitClickListener p)
	{
		parent = p;
	}
	
	public final void run()
	{
		ThirdPartyExitAppUtils.exitApp();
	}
	
}
