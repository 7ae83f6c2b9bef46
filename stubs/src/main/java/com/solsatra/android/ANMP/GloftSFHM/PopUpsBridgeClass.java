/*
 * Stand-in for the maker's popups and cross-promotion library: keeps the activity and view it is
 * given and whether a popup is shown. The library shows popups on its own; ShowPopupsView() puts
 * that state here.
 */
package com.solsatra.android.ANMP.GloftSFHM;

import android.app.Activity;
import android.view.ViewGroup;

public class PopUpsBridgeClass
{
	public static Activity activity;
	public static ViewGroup parentView;
	private static boolean popupShown = false;

	public static void InitBridgeLibrary(Activity a, ViewGroup parent)
	{
		activity = a;
		parentView = parent;
	}

	public static void ShowPopupsView()
	{
		popupShown = true;
	}

	public static boolean isPopupsViewShow()
	{
		return popupShown;
	}

	public static void HidePopupsViewByBackKey()
	{
		popupShown = false;
	}
}
