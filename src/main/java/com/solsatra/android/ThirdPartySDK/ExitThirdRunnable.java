/*
 * Runnable queued on the UI thread by ExitThirdListener; running it calls
 * ThirdPartyExitAppUtils.exitApp to leave the app.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class ExitThirdRunnable implements Runnable
{
	final ExitThirdListener	parent;
	
	ExitThirdRunnable(ExitThirdListener p)
	{
		parent = p;
	}
	
	public final void run()
	{
		ThirdPartyExitAppUtils.exitApp();
	}
	
}
