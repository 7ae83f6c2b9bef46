/*
 * Finishes de-initialization: clears loginBG, calls isDone on the adaptor's ThirdPartySDKEVE
 * instance, then reports result 1 through onDeInitResult.
 */
package com.solsatra.android.ThirdPartySDK;

final class DeInitResultRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;

    DeInitResultRunnable(ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }
    @Override
    public final void run()
    {
        adaptor.loginBG = null;
        ThirdPartySDKEVE.getInstance(adaptor).isDone();
        adaptor.onDeInitResult(1);
    }
}
