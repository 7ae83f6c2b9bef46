/*
 * Dialog key listener that responds to the back key by asking SUtils to show the can't-go-back
 * popup, with the text fetched through the parent adaptor.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;

final class BackKeyHandler implements DialogInterface.OnKeyListener
{
	final ThirdPartySDKAdaptor parent;
	
	BackKeyHandler(ThirdPartySDKAdaptor p)
	{
		parent = p;
	}
	
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
	{
		switch(keyCode)
		{
			case KeyEvent.KEYCODE_BACK:
				// once a press: on its key down
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					SUtils.showCantGoBackPopup(parent.getResString (2131232508), 0);
			break;
		}
		
		// Returning false means no key is consumed here, so the dialog still applies its default
		// handling, including for back.
		return false;
	}
}
