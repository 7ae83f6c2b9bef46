/*
 * Static bridge between the game's native code and the platform SDK adaptor: the declared native
 * methods carry results into native code, and the public statics are the entry points for SDK
 * actions and activity lifecycle hooks. All state is static. onActivityCreate must run first,
 * because it stores the activity, builds the adaptor and starts the polling helper. Until then
 * most calls return a fixed default: 2 for the int actions, or false, an empty string or "0". Slow
 * work runs on new threads, and UI work is posted with runOnUiThread.
 */
package com.solsatra.android.ThirdPartySDK;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.baidu.ThirdPartyExitAppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPartySDKImpl {
    /**
     * Null until onActivityCreate; onActivityStart and splash use it directly, so they must come
     * after that call.
     */
    private static ThirdPartySDKAdaptor adaptor = null;
    private static GameActivity activity = null;
    private static ThirdPartySDKSplash splash = null;
    /**
     * Set only after nativeInit has run in onActivityStart, and read by doSyncStatus to hold back
     * syncStatus until then.
     */
    private static boolean initialized = false;

    /**
     * accountId and serverId are not used here; only the token goes to adaptor.verifyPurchase.
     */
    public static void checkValid(final String token, final String accountId, final String serverId)
    {
        if(adaptor != null)
        {
            adaptor.verifyPurchase(token);
        }
    }

    /**
     * CheckValidRequestThread reports through this from its background thread, not the UI thread.
     */
    public static native void nativeSetCheckResult(final String token, final boolean result, final int checkResult, final String roleId, final String purchaseId);

    /**
     * Starts a new thread on every call, so repeated calls run their checks at the same time.
     */
    public static void checkLimitation(final String accountId)
    {
        if(adaptor != null)
            new Thread(new CheckLimitationRunnable(adaptor, accountId)).start();
    }
    public static native void nativeSetCheckLimitationResult(final boolean showAccount, final int limitTime, final int limitedStatus, final String message);

    private static native void nativeInit();

    private static native void syncStatus(int status, int value);

    public static native void nativeSetCreateOrderResult(final boolean success, final String exorderID, final String callbackInfo);
    public static native String nativeGetOrderParameter();

    public static native void nativeSetPayResult(final boolean success, final int orderStatus, final String callbackInfo);

    /**
     * Builds the splash thread from the stored activity and adaptor, so it needs onActivityCreate
     * first; each call creates a new thread and replaces the field.
     */
    public static void splash()
    {
        splash = new ThirdPartySDKSplash(activity, adaptor);
        splash.startSplash();
    }

    /**
     * A null or empty uin is dropped with no report; otherwise the task is posted to the UI
     * thread, so pay returns before the task runs.
     */
    public static void pay(final String uin, final String transactionId, final String amount)
    {
        if(adaptor != null && !TextUtils.isEmpty(uin))
        {
            adaptor.activity.runOnUiThread(new RequestTaskRunnable(adaptor, uin, transactionId, amount));
        }
    }

    /**
     * data must be JSON with string fields "method" and "url", for example
     * {"method":"Installer","url":...} opens the installer, and any other method value sends the
     * url to ACTION_VIEW. Malformed JSON or a missing field is printed, and nothing is launched.
     */
    public static void updateApk(final String data)
    {
        if(adaptor != null)
        {
            try {
                JSONObject jsonObject = new JSONObject(data);
                String method = jsonObject.getString("method");
                String url = jsonObject.getString("url");
                if (method.equals("Installer")) {
                    adaptor.activity.runOnUiThread(new InstallerLaunchRunnable(adaptor, url));
                } else {
                    adaptor.activity.runOnUiThread(new OpenUrlRunnable(adaptor, url));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static native void nativeSetPayLoading(final boolean shouldLoading);

    public static void submitExtendData(final String data)
    {
        // Only validates the JSON; the data is not forwarded
        try {
            new JSONObject(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters: activity and adaptor are stored before the polling helper starts with 0L and
     * before init, which reads adaptor.
     */
    public static void onActivityCreate(GameActivity activity)
    {
        ThirdPartySDKImpl.activity = activity;
        adaptor = new AdaptorForBaidu(activity);
        ThirdPartySDKEVE.getInstance(adaptor).start(0L);
        ThirdPartySDKImpl.init();
    }
    /**
     * adaptor and activity are used directly here, so onActivityCreate must have run. initialized
     * is set straight after nativeInit, so the doSyncStatus call that follows does reach native
     * code, with 1 as the extra argument.
     */
    public static void onActivityStart()
    {
        nativeInit();
        initialized = true;

        doSyncStatus(adaptor.getStatus(), 1);
        ThirdPartySDKImpl.nativeSetAssetManager(activity.getAssets());
        ThirdPartySDKAdaptor.resume();
    }

    public static void onActivityStop() {
    }

    public static void onActivityResume() {
        ThirdPartySDKImpl.resume();
    }

    public static void onActivityPause() {
        ThirdPartySDKImpl.pause();
    }

    /**
     * Always false; no activity result is handled here, including the installer's request code
     * 100.
     */
    public static boolean onActivityResult(int requestCode, int resultCode,
                                           Intent data) {
        return false;
    }

    public static void onActivityDestory() {
        ThirdPartySDKImpl.deInit();
    }

    public static void restartGame()
    {
        if(adaptor != null)
            adaptor.restart();
    }

    /**
     * deInit runs through onActivityDestory before the exit helper is called.
     */
    public static void exitApp()
    {
        onActivityDestory();
        ThirdPartyExitAppUtils.exitApp();
    }

    /**
     * Returns 2 when there is no adaptor, and otherwise whatever code adaptor.init gives; deInit,
     * login and logout use the same fallback.
     */
    public static int init()
    {
        return adaptor != null ? adaptor.init():2;
    }
    public static int deInit()
    {
        return adaptor != null ? adaptor.exit():2;
    }
    public static int login()
    {
        return adaptor != null ? adaptor.login():2;
    }
    public static int logout()
    {
        return adaptor != null ? adaptor.logout():2;
    }

    public static void stop() {
    }

    public static boolean isInited() {
        return null != adaptor ? adaptor.isInited():false;
    }

    public static boolean isCanReLogin() {
        return false;
    }

    /**
     * Unlike the other queries, this one defaults to true when there is no adaptor.
     */
    public static boolean isAnonymousLogin() {
        boolean x = true;
        if (null != adaptor) {
            x = adaptor.isAnonymousLogin();
        }
        return x;
    }

    public static boolean isLogined() {
        return null != adaptor ? adaptor.isLoggedIn():false;
    }

    public static boolean canLogin() {
        return null != adaptor ? adaptor.canLogin():false;
    }

    /**
     * canLogout and canPay both report the login state and nothing more.
     */
    public static boolean canLogout() {
        return null != adaptor ? adaptor.isLoggedIn():false;
    }

    public static boolean canPay() {
        return null != adaptor ? adaptor.isLoggedIn():false;
    }

    public static boolean canInit() {
        return null != adaptor ? adaptor.canInit():false;
    }

    public static boolean canDeInit() {
        return null != adaptor ? adaptor.isInited():false;
    }

    public static String getEcomOrderID() {
        return null != adaptor ? adaptor.getOrderResult():"";
    }

    /**
     * Tracking values live in the private "TrackingData" preferences. A missing key reads as "",
     * and with no adaptor reads return "" and writes are dropped.
     */
    public static String getTrackingData(String key) {
        return null != adaptor ? adaptor.activity.getSharedPreferences("TrackingData", Context.MODE_PRIVATE).getString(key, ""):"";
    }

    public static void setTrackingData(String key, String value) {
        if (null != adaptor) {
            SharedPreferences.Editor editor = adaptor.activity.getSharedPreferences("TrackingData", Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // apply writes to disk in the background; getTrackingData sees the new value at once.
            editor.apply();
        }
    }

    public static int getSplashImageCount() {
        return null != adaptor ? adaptor.getSplashImageCount():0;
    }

    public static String getSplashImageFile(int index) {
        return null != adaptor ? adaptor.getSplashImageFile(index):"";
    }

    public static String getSplashImageName(int index) {
        return null != adaptor ? adaptor.getSplashImageName(index):"";
    }

    public static int getSplashImageTime(int index) {
        return null != adaptor ? adaptor.getSplashImageTime(index):0;
    }

    public static String getOpenURL() {
        return null != adaptor ? ThirdPartySDKAdaptor.getOpenURL():"";
    }

    public static String getAboutStringID() {
        return null != adaptor ? ThirdPartySDKAdaptor.getAboutStringID():"";
    }

    public static boolean isShowMoreGamesBtn() {
        return false;
    }

    public static void setBackKey(boolean backKey) {
        if (null != adaptor) {
            adaptor.backKey = backKey;
        }
    }

    public static void setLongPress(boolean longPress) {
        if(adaptor != null)
            adaptor.longPress = longPress;
    }

    public static String getOutputLogFolder() {
        return ThirdPartyExitAppUtils.getInstance().getOutputLogFolder();
    }

    public static String getCountry() {
        return null != adaptor ? adaptor.getCountry():"";
    }

    /**
     * Returns null, not false, when there is no adaptor, so callers must check for null before
     * unboxing. Otherwise it returns controlBackKey regardless of keyCode and event; onKeyUp
     * behaves the same way.
     */
    public static Boolean onKeyDown(int keyCode, KeyEvent event) {
        Boolean x = null;
        if (null != adaptor) {
            x = adaptor.controlBackKey;
        }
        return x;
    }

    public static Boolean onKeyUp(int keyCode, KeyEvent event) {
        Boolean x = null;
        if (null != adaptor) {
            x = adaptor.controlBackKey;
        }
        return x;
    }

    public static void onHideLoginBG() {
        if (null != adaptor) {
            if (adaptor.loginBG != null) {
                adaptor.loginBG.hide();
            }
        }
    }

    public static void onNewIntent(Intent intent) {
    }

    public static void onWindowFocusChanged(boolean hasFocus) {
        if (null != adaptor) {
            adaptor.checkPendingResults(hasFocus);
        }
    }

    public static void resume() {
    }

    public static void pause() {
    }

    /**
     * Updates that arrive before onActivityStart sets initialized are dropped, not queued.
     */
    public static void doSyncStatus(int value, int additional) {
        if (initialized) {
            syncStatus(value, additional);
        }
    }

    public static long getCheckValidLimitTime() {
        return 60L;
    }

    public static void setIsControllBackKey(boolean isControllBackKey) {
        if(adaptor != null)
            adaptor.controlBackKey = isControllBackKey;
    }

    /**
     * The channel id and the extra billing name fall back to "0" rather than to an empty string.
     */
    public static String getPlatEcomChannelId() {
        return null != adaptor ? adaptor.getChannelId():"0";
    }

    public static String getPlatFedName() {
        return null != adaptor ? adaptor.getPlatformName():"";
    }

    public static String getPlatEcomName() {
        return null != adaptor ? adaptor.getSdkName():"";
    }

    public static String getPlatEcomExtraBillingName() {
        return null != adaptor ? ThirdPartySDKAdaptor.getPlatEcomExtraBillingName():"0";
    }

    public static String getUserName() {
        return null != adaptor ? adaptor.getAccountId():"";
    }

    public static String getPassword() {
        return null != adaptor ? adaptor.getUserToken():"";
    }

    public static String getExtraFieldInProfile() {
        return null != adaptor ? adaptor.getExtraInfo():"";
    }

    public static void askToExitGame() {
        if(adaptor != null)
            adaptor.activity.runOnUiThread(new ExitGameRunnable(adaptor));
    }

    public static native void nativeRestartGame();

    public static native void nativeSetAssetManager(AssetManager assetManager);

    /**
     * Each call starts its own CreateOrderThread, with the id passed through unchanged.
     */
    public static void createOrder(final String id)
    {
        if(adaptor != null)
            new CreateOrderThread(adaptor, id).start();
    }
}
