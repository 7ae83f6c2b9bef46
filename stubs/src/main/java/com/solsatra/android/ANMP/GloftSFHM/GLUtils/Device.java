/*
 * Stand-in for the maker's GLUtils device library: the device's ids, name, user agent and country,
 * read from the device through SUtils' context (none is ever null: a value the device does not
 * give is "" or derived from the ids it does give).
 */
package com.solsatra.android.ANMP.GloftSFHM.GLUtils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.UUID;

public class Device
{
	/** Set by init(). */
	public static boolean initialized = false;

	/** The tracker's device parameters: nothing here reads them. */
	public void init(String params)
	{
	}

	public static void init()
	{
		initialized = true;
	}

	public static String getAndroidId()
	{
		String id = Settings.Secure.getString(SUtils.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	/** The serial number, or the Android id when the device does not give one. */
	@SuppressWarnings("deprecation")
	public static String getDeviceId()
	{
		String serial = Build.SERIAL;
		if (serial == null || serial.length() == 0 || serial.equals(Build.UNKNOWN))
			return getAndroidId();
		return serial;
	}

	/** The id for this vendor: derived from the Android id and the model. */
	public static String getHDIDFV()
	{
		return UUID.nameUUIDFromBytes((getAndroidId() + Build.MANUFACTURER + Build.MODEL).getBytes()).toString();
	}

	/** The maker's own device id: derived from the Android id and the serial number. */
	public static String getGLDID()
	{
		return UUID.nameUUIDFromBytes((getAndroidId() + getDeviceId()).getBytes()).toString();
	}

	/**
	 * Maker and model as one URL-safe word (URL-encoded, a space as "+"): the tracking hit puts it
	 * into its URL as it is, where a raw space would break the request line.
	 */
	public static String getDeviceName()
	{
		try
		{
			return URLEncoder.encode(Build.MANUFACTURER + "_" + Build.MODEL, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			throw new AssertionError(e);
		}
	}

	/** The IMEI, or "" without the permission or the value. */
	@SuppressWarnings("deprecation")
	public static String getDeviceIMEI()
	{
		String imei = null;
		try
		{
			TelephonyManager tm = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
			if (tm != null)
				imei = tm.getDeviceId();
		}
		catch (SecurityException e)
		{
		}
		return imei == null ? "" : imei;
	}

	public static String getUserAgent()
	{
		String ua = System.getProperty("http.agent");
		if (ua == null || ua.length() == 0)
			ua = "Dalvik/2.1.0 (Linux; U; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + " Build/" + Build.ID + ")";
		return ua;
	}

	/** The SIM's country, else the locale's, upper case. */
	public static String retrieveDeviceCountry()
	{
		String country = null;
		TelephonyManager tm = (TelephonyManager) SUtils.getContext().getSystemService(Context.TELEPHONY_SERVICE);
		if (tm != null)
			country = tm.getSimCountryIso();
		if (country == null || country.length() == 0)
			country = Locale.getDefault().getCountry();
		return country.toUpperCase(Locale.US);
	}
}
