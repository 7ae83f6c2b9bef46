/*
 * Exercises the store layer through ThirdPartySDKImpl's static calls, in the way the engine calls
 * them, after setUp has launched GameActivity with a store config answer prepared. Results are
 * read from three places: BDGameSDK's recorded settings, listeners and last order; EngineCalls,
 * which lists the native engine calls in the order they were made; and Robolectric's toast, dialog
 * and alarm shadows. state() and toasts() condense what a test compares into one string, so each
 * expected state is a single literal.
 */
package com.solsatra.android.ThirdPartySDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.gamesdk.BDGameSDK;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameHarness;

import engine.EngineCalls;

import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** The Baidu store layer as the engine calls it: init, login, pay, getters and settings. */
@RunWith(RobolectricTestRunner.class)
public class StoreLayerTest
{
	/**
	 * Order JSON in the engine's shape: billing holds the content id and price, item holds the
	 * entry id, name and quantity. The pay test expects price 19.9 to become 1990 cents and the
	 * name to become the product.
	 */
	private static final String ORDER = "{\"billing\":{\"content_id\":\"C1\",\"price\":19.9},\"item\":{\"entry_id\":\"E 1\",\"name\":\"Gems\",\"quantity\":1}}";

	private GameActivity game;

	@Before
	public void setUp() throws Exception
	{
		GameHarness.freshProcess();
		// The config answer is registered before launch because starting the activity starts the
		// config fetch. The root carries a space on each side.
		GameHarness.servers.answer("/config/", 200, "{\"ecomm_api_root\":\" https://iap-chn.vendor.example \"}");
		game = GameHarness.launch().get();
	}

	/** What the engine reads of the store state, in the order isInited isLogined canInit canLogin canPay canLogout canDeInit. */
	private static String state()
	{
		// The booleans are concatenated in the fixed order above. For example, inited but not
		// logged in gives truefalsefalsetruefalsefalsetrue: isInited true, isLogined false,
		// canInit false, canLogin true, canPay false, canLogout false, canDeInit true.
		return "" + ThirdPartySDKImpl.isInited() + ThirdPartySDKImpl.isLogined() + ThirdPartySDKImpl.canInit() + ThirdPartySDKImpl.canLogin()
				+ ThirdPartySDKImpl.canPay() + ThirdPartySDKImpl.canLogout() + ThirdPartySDKImpl.canDeInit();
	}

	/** The toasts shown once there are at least n (or after 10 s): how many, and the latest's text. */
	private static String toasts(int n) throws InterruptedException
	{
		// Polls at most 500 times with 20 ms idles, about 10 s, and stops early once n toasts have
		// been counted.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() < n; i++)
			GameHarness.idle(20);
		// The count is part of the result, so an expected "1 text" fails if more toasts were shown
		// than expected.
		return ShadowToast.shownToastCount() + " " + ShadowToast.getTextOfLatestToast();
	}

	// 1
	@Test
	public void initCreatesAdaptorStartsConfigAndSdkAndSyncsStatusFromStart() throws Exception
	{
		// Init already ran during setUp's launch, so this checks the settings it passed to
		// BDGameSDK.
		assertEquals("appId=0 appKey=YOUR_BAIDU_APP_KEY domain=RELEASE orientation=LANDSCAPE", BDGameSDK.setting.toString());
		assertTrue(ThirdPartySDKEVE.getInstance(null).adaptor instanceof AdaptorForBaidu);
		// The config fetch runs apart from this thread, so the request on the exact config path is
		// awaited for up to 3000 ms.
		assertNotNull(GameHarness.servers.await("/config/1855:54706:1.0.1g:android:china/datacenters/chn/urls", 3000));
		assertEquals(1, ThirdPartySDKImpl.getSplashImageCount());
		assertEquals("SolsatraLogo splash_solsatra.png 4000", ThirdPartySDKImpl.getSplashImageName(0) + " "
				+ ThirdPartySDKImpl.getSplashImageFile(0) + " " + ThirdPartySDKImpl.getSplashImageTime(0));
		boolean receiver = false;
		// A NetworkChangeReceiver must be registered for connectivity changes; the pay test relies
		// on it to warn about a lost network.
		for (BroadcastReceiver r : shadowOf(game.getApplication()).getReceiversForIntent(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)))
			receiver |= r instanceof NetworkChangeReceiver;
		assertTrue(receiver);

		// inited, not logged in: only init is no longer possible
		assertEquals("truefalsefalsetruefalsefalsetrue", state());
		assertEquals("[nativeInit()]", EngineCalls.named("nativeInit").toString());
		assertEquals("[nativeSetAssetManager()]", EngineCalls.named("nativeSetAssetManager").toString());
		// One syncStatus(4, 1) comes from the start, and login appends syncStatus(7, 0) after it.
		assertEquals("[syncStatus(4, 1)]", EngineCalls.named("syncStatus").toString());

		ThirdPartySDKImpl.login();
		assertEquals("[syncStatus(4, 1), syncStatus(7, 0)]", EngineCalls.named("syncStatus").toString());
	}

	// 2
	@Test
	public void loginKeepsUidAndTokenForTheEngine() throws Exception
	{
		// Before login the user name is empty, not null.
		assertEquals("", ThirdPartySDKImpl.getUserName());
		// login returns 0, and its result is available at once, so the uid and token are compared
		// without idling.
		assertEquals(0, ThirdPartySDKImpl.login());
		// Login registers account-change and session-invalid listeners with BDGameSDK; the
		// change-account test calls the first one directly.
		assertNotNull(BDGameSDK.changeAccountListener);
		assertNotNull(BDGameSDK.sessionInvalidListener);
		assertEquals(BDGameSDK.getLoginUid(), ThirdPartySDKImpl.getUserName());
		assertEquals(BDGameSDK.getLoginAccessToken(), ThirdPartySDKImpl.getPassword());
		assertFalse(ThirdPartySDKImpl.getUserName().isEmpty());
		// logged in: pay and log out, no new login or init
		assertEquals("truetruefalsefalsetruetruetrue", state());
	}

	// 2
	@Test
	public void loginCancelStaysOutQuietlyOtherFailureToastsAndAsksToRetry() throws Exception
	{
		// Login code -20 is a cancel: no toast, no dialog, and the state is unchanged.
		BDGameSDK.setLoginCode(-20);
		ThirdPartySDKImpl.login();
		GameHarness.idle(100);
		assertEquals(0, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("truefalsefalsetruefalsefalsetrue", state());

		// Any other failure code, here -21, shows a toast and a retry dialog with the same
		// message, and leaves the state as it was.
		BDGameSDK.setLoginCode(-21);
		ThirdPartySDKImpl.login();
		assertEquals("1 " + game.getString(2131232540), toasts(1));
		assertEquals("truefalsefalsetruefalsefalsetrue", state());
		AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(retry.isShowing());
		assertEquals(game.getString(2131232540), shadowOf(retry).getMessage().toString());

		// The code is set to success before the positive button is clicked, so the retry ends with
		// the player logged in.
		BDGameSDK.setLoginCode(0);
		retry.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHarness.idle(10);
		assertEquals(BDGameSDK.getLoginUid(), ThirdPartySDKImpl.getUserName());
		assertTrue(ThirdPartySDKImpl.isLogined());
	}

	// 2
	@Test
	public void changeAccountOtherThanCancelRestartsTheGame() throws Exception
	{
		ThirdPartySDKImpl.login();
		ShadowAlarmManager alarms = shadowOf((AlarmManager) game.getSystemService(Context.ALARM_SERVICE));
		// A change-account answer of -20 is a cancel and schedules no relaunch alarm.
		BDGameSDK.changeAccountListener.onResponse(-20, "cancelled", null);
		GameHarness.idle(10);
		assertNull(alarms.getNextScheduledAlarm());

		// Any other answer restarts the game: the process ends with status 0 and leaves an alarm
		// that relaunches GameActivity.
		assertEquals(Integer.valueOf(0), GameHarness.exitStatusOf(() -> BDGameSDK.changeAccountListener.onResponse(0, "account changed", null)));
		ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
		assertEquals(GameActivity.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
	}

	// 5
	@Test
	public void payAnswersReachTheEngineAndLostNetworkWarnsDuringPay() throws Exception
	{
		// Each pair maps a BDGameSDK pay code to the status the engine receives: 0 to 1, -32 to 0,
		// -30 to 3, -31 to 2.
		int[][] answers = { { 0, 1 }, { -32, 0 }, { -30, 3 }, { -31, 2 } };
		for (int[] a : answers)
		{
			BDGameSDK.setPayCode(a[0]);
			ThirdPartySDKImpl.pay("uin-1", ORDER, "19.9");
			// The code is the assertion message, so a failing case names itself; only the latest
			// recorded call is compared.
			assertEquals("code " + a[0], "nativeSetPayResult(true, " + a[1] + ", )", last(EngineCalls.named("nativeSetPayResult")));
		}
		// lastOrder holds the last of the four orders: serial and ext both take the first
		// argument, 19.9 becomes 1990 cents, and the product is the item's name.
		assertEquals("serial=uin-1 product=Gems cents=1990 ratio=1 ext=uin-1", BDGameSDK.lastOrder.toString());

		BDGameSDK.lastOrder = null;
		// An order without item or price never reaches BDGameSDK but still reports status 2 to the
		// engine, which makes five results in all, one per pay call.
		ThirdPartySDKImpl.pay("uin-2", "{\"billing\":{}}", "1");
		assertNull(BDGameSDK.lastOrder);
		assertEquals("nativeSetPayResult(true, 2, )", last(EngineCalls.named("nativeSetPayResult")));
		assertEquals(5, EngineCalls.named("nativeSetPayResult").size());

		ConnectivityManager cm = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile and Wi-Fi are both set to disconnected before the broadcast, so the receiver sees
		// no network at all.
		for (int type : new int[] { ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI })
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		assertEquals("1 " + game.getString(2131232531), toasts(1));
		game.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// The idle gives a second toast time to appear before the count is read.
		GameHarness.idle(100);
		assertEquals(1, ShadowToast.shownToastCount()); // the warning is for the payment in progress only
	}

	private static String last(List<String> calls)
	{
		// Returns null when there are no calls, so a missing engine call fails the comparison
		// instead of throwing.
		return calls.isEmpty() ? null : calls.get(calls.size() - 1);
	}

	// 8
	@Test
	public void gettersAnswerFromTheAdaptorAndSettingsAreKept() throws Exception
	{
		// An unset tracking key reads as an empty string; a set value is stored in the
		// TrackingData shared preferences under the same key.
		assertEquals("", ThirdPartySDKImpl.getTrackingData("k"));
		ThirdPartySDKImpl.setTrackingData("k", "v1");
		assertEquals("v1", game.getSharedPreferences("TrackingData", 0).getString("k", null));
		assertEquals("v1", ThirdPartySDKImpl.getTrackingData("k"));

		assertEquals("115", ThirdPartySDKImpl.getPlatEcomChannelId());
		assertEquals("duoku", ThirdPartySDKImpl.getPlatFedName());
		assertEquals("baidu", ThirdPartySDKImpl.getPlatEcomName());
		assertEquals("", ThirdPartySDKImpl.getPassword());
		assertNull(ThirdPartySDKImpl.getExtraFieldInProfile()); // the adaptor keeps no extra profile field
		// The country is the default locale's country in upper case.
		assertEquals(Locale.getDefault().getCountry().toUpperCase(Locale.US), ThirdPartySDKImpl.getCountry());
		// No order was created in this test, so the ecommerce order id is empty.
		assertEquals("", ThirdPartySDKImpl.getEcomOrderID());

		// setIsControllBackKey deciding the key answers: EngineInputTest's key test, through GameActivity.
		int calls = EngineCalls.all().size();
		// submitExtendData makes no engine call for either valid or invalid JSON, so the total
		// count must not change; the invalid text must not throw either.
		ThirdPartySDKImpl.submitExtendData("{\"level\":3}");
		ThirdPartySDKImpl.submitExtendData("not json");
		assertEquals(calls, EngineCalls.all().size());
	}
}
