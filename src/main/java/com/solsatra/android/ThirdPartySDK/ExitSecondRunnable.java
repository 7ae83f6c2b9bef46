/*
 * Runnable queued on the UI thread by ExitSecondListener; running it calls
 * ThirdPartyExitAppUtils.exitApp to leave the app.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class ExitSecondRunnable implements Runnable
{
	final ExitSecondListener	parent;
	
	ExitSecondRunnable(ExitSecondListener p)
	{
		parent = p;
	}
	
	public final void run()
	{
		ThirdPartyExitAppUtils.exitApp();
	}
	
}
