/*
 * Handles the account-change callback by restarting the game through the held adaptor, except for
 * result code -20, which leaves the game running.
 */
package com.solsatra.android.ThirdPartySDK;

import com.baidu.gamesdk.IResponse;

final class BaiduChangeAccountResponse implements IResponse
{
    /**
     * Adaptor whose restart() is called; it is set once by the constructor.
     */
    final AdaptorForBaidu baiduAdaptor;

    BaiduChangeAccountResponse(AdaptorForBaidu adaptor)
    {
        baiduAdaptor = adaptor;
    }

    // Every result code except -20 restarts the game
    private void handleResultCode(int code)
    {
        switch(code)
        {
            default:
                baiduAdaptor.restart();
                break;
            case 0:
            case -21:
                baiduAdaptor.restart();
                break;
            case -20:
                break;
        }
    }

    /**
     * Example: code 0 or -21 hits the explicit case and restarts, code 5 falls to default and also
     * restarts, and -20 returns with desc and data ignored.
     */
    @Override
    public final void onResponse(int code, String desc, Object data)
    {
        switch(code)
        {
            default:
                baiduAdaptor.restart();
                break;
            case 0:
            case -21:
                baiduAdaptor.restart();
                break;
            case -20:
                break;
        }
    }
}
