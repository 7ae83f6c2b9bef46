/*
 * Runnable posted onto the activity's UI thread by ExitConfirmListener after a positive click;
 * running it calls ThirdPartyExitAppUtils.exitApp.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

final class ExitConfirmRunnable implements Runnable
{
	final ExitConfirmListener	parent;
	
	ExitConfirmRunnable(ExitConfirmListener p)
	{
		parent = p;
	}
	
	public final void run()
	{
		ThirdPartyExitAppUtils.exitApp();
	}
	
}
