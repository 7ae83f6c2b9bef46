/*
 * Stand-in for the maker's info-sending library: keeps the context it is given; nothing is sent.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.content.Context;

public class SendInfo
{
	public static Context context;

	public static void setContext(Context c)
	{
		context = c;
	}
}
