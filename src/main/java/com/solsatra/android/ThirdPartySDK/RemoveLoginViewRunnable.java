/*
 * Removes the login background's image view from the root layout and clears the reference. A null
 * view makes this a no-op, so a second run does nothing.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.glf.GL2JNIActivity;

final class RemoveLoginViewRunnable implements Runnable {
	final ThirdPartySDKLoginBG loginBg;
	RemoveLoginViewRunnable(ThirdPartySDKLoginBG loginBg)
	{
		this.loginBg = loginBg;
	}

	@Override		
	public final void run() {
		if (loginBg.imageView != null) {
    	    GL2JNIActivity.rootLayout.removeView(loginBg.imageView);
    	    loginBg.imageView = null;
        }
	}
}
