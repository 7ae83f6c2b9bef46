/*
 * Dialog key listener that answers a back-key press by showing the can't-go-back popup through
 * SUtils, with the text the adaptor looks up.
 */
package com.solsatra.android.ThirdPartySDK;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

final class BackKeyDialogListener implements android.content.DialogInterface.OnKeyListener
{
	final ThirdPartySDKAdaptor	adaptor;
	
	
	BackKeyDialogListener(ThirdPartySDKAdaptor a)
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
			
		// Returning false leaves every key unconsumed, so the dialog's default handling still
		// runs, the back key included.
		return false;
	}
}
