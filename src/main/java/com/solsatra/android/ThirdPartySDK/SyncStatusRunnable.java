/*
 * Polls ThirdPartySDKEVE once for the adaptor's status and passes any non-zero state to
 * setLoginResult; zero means there is nothing to report.
 */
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
        int state = ThirdPartySDKEVE.getInstance(adaptor).pollStatus();
        if(state != 0)
        {
            adaptor.setLoginResult(state);
        }
    }
}
