/*
 * Runs a config retry on the UI thread: shows a short toast, starts the adaptor's ThirdPartySDKEVE
 * instance, then marks the adaptor inited.
 */
package com.solsatra.android.ThirdPartySDK;

import android.widget.Toast;

final class ConfigRetryRunnable implements Runnable
{
    final ConfigRetryClickListener outerListener;

    ConfigRetryRunnable(final ConfigRetryClickListener listener)
    {
        outerListener = listener;
    }

    @Override
    public final void run()
    {
        outerListener.adaptor.showToast(2131232544, Toast.LENGTH_SHORT);
        ThirdPartySDKEVE.getInstance(outerListener.adaptor).start(50L);

        // The status is set only after start(50L) returns.
        outerListener.adaptor.setStatus(ThirdPartySDKAdaptor.STATUS_INITED);
    }
}
