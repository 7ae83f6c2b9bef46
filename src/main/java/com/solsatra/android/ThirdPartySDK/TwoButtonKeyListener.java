/*
 * Dialog key listener that reacts to the back key by showing the can't-go-back popup via SUtils,
 * using text obtained from the adaptor.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

final class TwoButtonKeyListener implements android.content.DialogInterface.OnKeyListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	TwoButtonKeyListener(ThirdPartySDKAdaptor a)
	{
		adaptor = a;
	}
	
	public final boolean onKey(android.content.DialogInterface dialog, int keyCode, android.view.KeyEvent event)
	{
		switch (keyCode)
		{
		case android.view.KeyEvent.KEYCODE_BACK:
			// once a press: on its key down
			if (event.getAction() == android.view.KeyEvent.ACTION_DOWN)
				SUtils.showCantGoBackPopup(adaptor.getResString (2131232508), 0);
			break;
			
		}
		
			
		// Returning false leaves every key unconsumed, so the dialog's default handling still runs
		// afterwards, back key included.
		return false;
	}
}
