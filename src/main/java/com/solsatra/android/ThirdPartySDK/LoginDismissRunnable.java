package com.solsatra.android.ThirdPartySDK;

final class LoginDismissRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;

    LoginDismissRunnable(ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }
    @Override
    public final void run()
    {
        adaptor.loginBG = null;
        ThirdPartySDKEVE.getInstance(adaptor).isDone();
        adaptor.handleStatusZero(1);
    }
}
