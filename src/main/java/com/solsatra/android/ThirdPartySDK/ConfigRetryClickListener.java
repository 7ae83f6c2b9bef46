/*
 * Dialog click handler that schedules one config retry on the UI thread, guarded by the adaptor's
 * configRetryClicked flag.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.DialogInterface;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;

final class ConfigRetryClickListener implements DialogInterface.OnClickListener
{
    final ThirdPartySDKAdaptor adaptor;

    ConfigRetryClickListener(final ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        if (!adaptor.configRetryClicked)
        {
            // The flag is set before posting, so more clicks while it stays true post no further
            // retries.
            adaptor.configRetryClicked = true;
            GameActivity.gameInstance.runOnUiThread(new ConfigRetryRunnable(this));
        }
    }
}
