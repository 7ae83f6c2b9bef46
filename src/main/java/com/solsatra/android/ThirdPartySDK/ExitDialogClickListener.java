package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ExitDialogClickListener implements DialogInterface.OnClickListener
{
    final ThirdPartySDKAdaptor adaptor;

    ExitDialogClickListener(final ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if(false == adaptor.exitRequested)
        {
            adaptor.exitRequested = true;
            GameActivity.gameInstance.runOnUiThread(new ExitDialogRunnable(this));
        }
    }
}
