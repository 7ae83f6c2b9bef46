/*
 * Shows the adaptor's single-button dialog, filling its three text arguments from string resources
 * fetched through getResString.
 */
package com.solsatra.android.ThirdPartySDK;

final class ShowLoginDialogRunnable implements Runnable
{
    final ThirdPartySDKAdaptor adaptor;

    ShowLoginDialogRunnable(final ThirdPartySDKAdaptor adaptor)
    {
        this.adaptor = adaptor;
    }

    @Override
    public final void run()
    {
        adaptor.showSingleButtonDialog(adaptor.getResString(2131232536), adaptor.getResString(2131232539), adaptor.getResString(2131232538));
    }
}
