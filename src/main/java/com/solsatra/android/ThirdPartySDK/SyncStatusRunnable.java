package com.solsatra.android.ThirdPartySDK;

final class SyncStatusRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;

    SyncStatusRunnable(final ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }

    @Override
    public final void run()
    {
        int state = adaptor.eve.pollStatus();
        if(state != 0)
        {
            adaptor.handleSyncResult(state);
        }
    }
}
