/*
 * Stand-in for the Baidu game SDK (sign-in and pay are not rebuilt). It answers through the
 * IResponse that the game passes in, at once: init answers success; login answers success with a
 * fresh uid and token unless a test sets another code; pay answers unpaid (cancelled, -30) unless
 * a test's own call sets another code. It keeps what the game hands it for tests to read.
 */
package com.baidu.gamesdk;

import android.app.Activity;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK
{
	private static final int PAY_CANCELLED = -30;

	private static int loginCode = 0;
	private static int payCode = PAY_CANCELLED;
	private static int logins = 0;
	private static String loginUid = null;
	private static String loginAccessToken = null;

	public static BDGameSDKSetting setting = null;
	public static PayOrderInfo lastOrder = null;
	public static IResponse changeAccountListener = null;
	public static IResponse sessionInvalidListener = null;
	public static int destroyCount = 0;

	/** Test hook: the code that the next logins answer (0 = success, -20 = cancelled ...). */
	public static void setLoginCode(int code)
	{
		loginCode = code;
	}

	/** Test hook: the code that the next payments answer (0 = paid). */
	public static void setPayCode(int code)
	{
		payCode = code;
	}

	/** Test hook: back to the state of a fresh process. */
	public static void reset()
	{
		loginCode = 0;
		payCode = PAY_CANCELLED;
		loginUid = null;
		loginAccessToken = null;
		setting = null;
		lastOrder = null;
		changeAccountListener = null;
		sessionInvalidListener = null;
		destroyCount = 0;
	}

	public static void init(Activity activity, BDGameSDKSetting sdkSetting, IResponse response)
	{
		setting = sdkSetting;
		response.onResponse(0, "init success", null);
	}

	public static void login(IResponse response)
	{
		if (loginCode == 0)
		{
			logins++;
			loginUid = String.valueOf(100000 + logins);
			loginAccessToken = UUID.randomUUID().toString();
			response.onResponse(0, "login success", null);
		}
		else
		{
			response.onResponse(loginCode, "login failed", null);
		}
	}

	public static void pay(PayOrderInfo order, String notifyUrl, IResponse response)
	{
		lastOrder = order;
		response.onResponse(payCode, payCode == 0 ? "paid" : "not paid", order);
	}

	public static void destroy()
	{
		destroyCount++;
	}

	public static String getLoginUid()
	{
		return loginUid;
	}

	public static String getLoginAccessToken()
	{
		return loginAccessToken;
	}

	public static void setSuspendWindowChangeAccountListener(IResponse listener)
	{
		changeAccountListener = listener;
	}

	public static void setSessionInvalidListener(IResponse listener)
	{
		sessionInvalidListener = listener;
	}
}
