/*
 * Stand-in for the game's native engine: answers ThirdPartySDKImpl's natives (the store layer's
 * results going back to the game) under Robolectric and records each call in EngineCalls.
 */
package engine;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl", isInAndroidSdk = false)
public class ShadowThirdPartySDKImpl
{
	@Implementation
	protected static void nativeSetCheckResult(String token, boolean result, int checkResult, String roleId, String purchaseId)
	{
		EngineCalls.record("nativeSetCheckResult", token, result, checkResult, roleId, purchaseId);
	}

	@Implementation
	protected static void nativeSetCheckLimitationResult(boolean showAccount, int limitTime, int limitedStatus, String message)
	{
		EngineCalls.record("nativeSetCheckLimitationResult", showAccount, limitTime, limitedStatus, message);
	}

	@Implementation
	protected static void nativeInit()
	{
		EngineCalls.record("nativeInit");
	}

	@Implementation
	protected static void syncStatus(int status, int value)
	{
		EngineCalls.record("syncStatus", status, value);
	}

	@Implementation
	protected static void nativeSetCreateOrderResult(boolean success, String orderId, String callbackInfo)
	{
		EngineCalls.record("nativeSetCreateOrderResult", success, orderId, callbackInfo);
	}

	@Implementation
	protected static String nativeGetOrderParameter()
	{
		EngineCalls.record("nativeGetOrderParameter");
		return EngineCalls.orderParameter;
	}

	@Implementation
	protected static void nativeSetPayResult(boolean success, int orderStatus, String callbackInfo)
	{
		EngineCalls.record("nativeSetPayResult", success, orderStatus, callbackInfo);
	}

	@Implementation
	protected static void nativeSetAssetManager(AssetManager assets)
	{
		EngineCalls.record("nativeSetAssetManager");
	}
}
