/*
 * Checks the store layer's HTTP traffic against GameHarness.servers, which records every request
 * and replies with answers prepared per path prefix. launchWithConfig prepares the config answer,
 * launches the game and polls ThirdPartySDKEVE until its fetch settles. The tests then drive
 * createOrder, checkValid and checkLimitation and use awaitCall to wait for the engine native that
 * carries each result. Requests are read back as method, host, path, query and headers, and
 * signatures are recomputed with md5. earlierThreads, taken in setUp, lets threadsIn tell threads
 * started by a test apart from those already running.
 */
package com.solsatra.android.ThirdPartySDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.Device;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.android.ANMP.GloftSFHM.baidu.GameHarness;

import engine.EngineCalls;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import servers.GameServers;

/** The store layer's server calls: store config (EVE), create order, purchase check, limits. */
@RunWith(RobolectricTestRunner.class)
public class StoreServerTest
{
	/**
	 * The same order as in the store layer test, except that the entry id has no space; content id
	 * C1 and price 19.9 reappear in queries as C1 and 19.90.
	 */
	private static final String ORDER = "{\"billing\":{\"content_id\":\"C1\",\"price\":19.9},\"item\":{\"entry_id\":\"E1\",\"name\":\"Gems\",\"quantity\":1}}";
	/**
	 * The exact path the first config fetch requests; the first test compares the recorded request
	 * against it.
	 */
	private static final String CONFIG = "/config/1855:54706:1.0.1g:android:china/datacenters/chn/urls";
	private static final String ROOT = "https://iap-chn.vendor.example";

	private GameServers servers;
	private Set<Thread> earlierThreads;

	@Before
	public void setUp() throws Exception
	{
		GameHarness.freshProcess();
		servers = GameHarness.servers;
		// A snapshot of the live threads before the test; threadsIn ignores these, so only threads
		// started later count.
		earlierThreads = Thread.getAllStackTraces().keySet();
	}

	private static ThirdPartySDKEVE eve()
	{
		return ThirdPartySDKEVE.getInstance(null);
	}

	/** Starts the game with this store config answer and waits until the fetch is over (state neither -1 nor 2). */
	private GameActivity launchWithConfig(String root) throws Exception
	{
		servers.answer("/config/", 200, "{\"ecomm_api_root\":\"" + root + "\"}");
		GameActivity game = GameHarness.launch().get();
		// Polls up to 500 times at 20 ms, about 10 s, while pollStatus is -1 or isPending is true,
		// so the tests then read a settled state.
		for (int i = 0; i < 500 && (eve().pollStatus() == -1 || eve().isPending()); i++)
			GameHarness.idle(20);
		return game;
	}

	/** Waits for the n-th call of an engine native and returns it. */
	private static String awaitCall(String name, int n) throws InterruptedException
	{
		List<String> calls = EngineCalls.named(name);
		for (int i = 0; i < 500 && calls.size() < n; i++)
		{
			GameHarness.idle(20);
			// The list is read again after each idle rather than relying on the earlier one to
			// grow.
			calls = EngineCalls.named(name);
		}
		// Returns null when fewer than n calls arrived within about 10 s, which makes the calling
		// assertEquals fail; n counts from 1.
		return calls.size() < n ? null : calls.get(n - 1);
	}

	/** The latest toast, once one was shown (waits at most 10 s). */
	private static String awaitToast() throws InterruptedException
	{
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == 0; i++)
			GameHarness.idle(20);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Whether a thread that this test started is still in a method of cls after up to 10 s (waits while one is). */
	private boolean threadsIn(Class<?> cls) throws InterruptedException
	{
		for (int i = 0; i < 500; i++)
		{
			// A thread counts only if it was absent at setUp and a frame of its stack has exactly
			// cls's class name; frames of nested or anonymous classes carry other names and do not
			// match.
			if (Thread.getAllStackTraces().entrySet().stream().noneMatch(e -> !earlierThreads.contains(e.getKey())
					&& Arrays.stream(e.getValue()).anyMatch(f -> f.getClassName().equals(cls.getName()))))
				return false;
			GameHarness.idle(20);
		}
		// Still true after about 10 s means such a thread has not ended.
		return true;
	}

	private long requests(String pathPrefix)
	{
		// Counts recorded requests whose path starts with the prefix, so "/freemium/" covers the
		// order, check and limits calls together.
		return servers.requests().stream().filter(r -> r.path.startsWith(pathPrefix)).count();
	}

	private static String md5(String s) throws Exception
	{
		// Lowercase hex MD5 of the UTF-8 bytes, padded with zeros to 32 digits because BigInteger
		// drops leading zeros.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes("UTF-8"))));
	}

	// 3
	@Test
	public void configRootWithoutSpacesPrefixesOrderAndCheckUrls() throws Exception
	{
		// The root is given with a space on each side; the check URL below starts with the bare
		// root, so the spaces are trimmed.
		GameActivity game = launchWithConfig(" " + ROOT + " ");
		assertEquals("GET eve.vendor.example" + CONFIG, servers.await("/config/", 0).toString());
		assertTrue(eve().isReady());
		assertEquals(ROOT + "/freemium/cn/baidu/check_valid.php", eve().adaptor.getCheckUrl());
		ThirdPartySDKAdaptor first = eve().adaptor;

		// the next activity's start finds the config ready and sets the same URLs again, on its own adaptor
		ThirdPartySDKImpl.onActivityCreate(game);
		assertNotSame(first, eve().adaptor);
		assertEquals(1, requests("/config/"));
		assertEquals(ROOT + "/freemium/cn/baidu/check_valid.php", eve().adaptor.getCheckUrl());
	}

	// 3
	@Test
	public void configNullRootFails() throws Exception
	{
		// When the root is the text null, the fetch ends with pollStatus 0 and the check URL keeps
		// only its path with nothing before it.
		launchWithConfig("null");
		assertEquals(0, eve().pollStatus());
		assertEquals("/freemium/cn/baidu/check_valid.php", eve().adaptor.getCheckUrl());
	}

	// 3
	@Test
	public void configWithoutConnectionSendsNothing() throws Exception
	{
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only the active network is set to disconnected; that alone keeps the fetch from sending,
		// and isDone is true with no config request recorded.
		shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
		launchWithConfig(ROOT);
		assertTrue(eve().isDone());
		GameHarness.idle(100);
		assertEquals(0, requests("/config/"));
	}

	// 3
	@Test
	public void configReadTimeoutToastsAndTheNextTryWaitsLonger() throws Exception
	{
		// With a 200 ms read timeout and an answer delayed by 600 ms, the first fetch times out
		// and shows a toast.
		ThirdPartySDKEVE.timeoutMs = 200;
		servers.answerAfter(600, "/config/", 200, "{\"ecomm_api_root\":\"" + ROOT + "\"}");
		GameActivity game = GameHarness.launch().get();
		assertEquals(game.getString(2131232520), awaitToast());
		// the attempt ends, and so does the toast's thread once the toast is over
		assertFalse(threadsIn(EveUrlFetchRunnable.class));
		assertEquals(0, eve().pollStatus());
		// Idling the main looper for 5 s lets the toast's duration pass, after which the toast's
		// thread must end too.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertFalse(threadsIn(ToastResourceThread.class));

		// a new activity starts the next try: it waits 2500 ms longer and gets the answer
		ThirdPartySDKImpl.onActivityCreate(game);
		// The timeout grows by 2500 ms for the new try: 200 + 2500 = 2700, which is longer than
		// the 600 ms delay, so this try succeeds.
		assertEquals(2700, ThirdPartySDKEVE.timeoutMs);
		for (int i = 0; i < 500 && !eve().isReady(); i++)
			GameHarness.idle(20);
		assertTrue(eve().isReady());
		assertFalse(threadsIn(EveUrlFetchRunnable.class));
	}

	// 3
	@Test
	public void configWithoutAnswerToasts() throws Exception
	{
		// Status 0 with an empty body leaves the request without an answer, which shows a
		// different toast from the timeout.
		servers.answer("/config/", 0, "");
		GameActivity game = GameHarness.launch().get();
		assertEquals(game.getString(2131232521), awaitToast());
	}

	// 4
	@Test
	public void createOrderSendsOrderAndKeepsItsId() throws Exception
	{
		launchWithConfig(ROOT);
		// The order endpoint answers SUCCESS|id; the part after the bar reaches the engine and is
		// kept as the ecommerce order id.
		servers.answer("/freemium/cn/baidu/order.php", 200, "SUCCESS|ORD-42");
		ThirdPartySDKImpl.createOrder(ORDER);
		assertEquals("nativeSetCreateOrderResult(true, ORD-42, )", awaitCall("nativeSetCreateOrderResult", 1));
		assertEquals("ORD-42", ThirdPartySDKImpl.getEcomOrderID());
		// A successful order reports no pay result.
		assertEquals("[]", EngineCalls.named("nativeSetPayResult").toString());

		GameServers.Request r = servers.await("/freemium/", 0);
		assertEquals("GET iap-chn.vendor.example/freemium/cn/baidu/order.php", r.method + " " + r.host + r.path);
		// An absent or empty IMEI is sent as the text null.
		String imei = Device.getDeviceIMEI() == null || Device.getDeviceIMEI().isEmpty() ? "null" : Device.getDeviceIMEI();
		// The price gets two decimals (19.9 becomes 19.90) and the channel is 115. The sign is the
		// MD5 of content id, underscore, price and suffix, and spaces are removed from the user
		// agent.
		assertEquals("contentId=C1&price=19.90&channel=115&igp=SFHM&imei=" + imei + "&gliveId=0&ggi=54706&sign=" + md5("C1_19.90YOUR_SIGN_SUFFIX")
				+ "&ua=" + Device.getUserAgent().replaceAll(" ", ""), r.query);
		// The price and content id go out again as headers, together with the account number,
		// federation client id, credentials, data center, IMEI and HDIDFV.
		assertEquals("19.90 C1 54706 A100 client-1 cred-1 chn " + imei + " " + Device.getHDIDFV(),
				String.join(" ", r.headers.get("price"), r.headers.get("contentid"), r.headers.get("x-up-gl-ggi"), r.headers.get("x-up-gl-acnum"),
						r.headers.get("x-up-gl-fed-client-id"), r.headers.get("x-up-gl-fed-credentials"), r.headers.get("x-up-gl-fed-dc"),
						r.headers.get("x-up-gl-imei"), r.headers.get("x-up-gl-hdidfv")));
	}

	// 4
	@Test
	public void createOrderRefusedOrBadGivesPayFailureAndNoId() throws Exception
	{
		launchWithConfig(ROOT);
		// FAIL|3 is a refusal: the engine gets an empty order id and pay status 2, and the kept id
		// stays empty.
		servers.answer("/freemium/cn/baidu/order.php", 200, "FAIL|3");
		ThirdPartySDKImpl.createOrder(ORDER);
		assertEquals("nativeSetCreateOrderResult(true, , )", awaitCall("nativeSetCreateOrderResult", 1));
		assertEquals("[nativeSetPayResult(true, 2, )]", EngineCalls.named("nativeSetPayResult").toString());
		assertEquals("", ThirdPartySDKImpl.getEcomOrderID());

		// An order without content id or price fails before sending, yet still reports an empty
		// create-order result and a second pay failure.
		ThirdPartySDKImpl.createOrder("{\"billing\":{}}");
		assertEquals("nativeSetCreateOrderResult(true, , )", awaitCall("nativeSetCreateOrderResult", 2));
		assertEquals(2, EngineCalls.named("nativeSetPayResult").size());
		assertEquals(1, requests("/freemium/")); // the bad order sent nothing
	}

	// 6
	@Test
	public void purchaseCheckAnswersReachTheEngine() throws Exception
	{
		launchWithConfig(ROOT);
		// Each case lists the HTTP status, the body and the expected engine result. SUCCESS|id
		// gives 1 with the id, FAIL|0 gives 0, and FAIL|1 or an unreadable body gives 2. A 500 or
		// no answer gives 0 whatever the body.
		String[][] cases = { { "200", "SUCCESS|item-9", "1, item-9" }, { "200", "FAIL|0", "0, " }, { "200", "FAIL|1", "2, " },
				{ "200", "what", "2, " }, { "500", "SUCCESS|x", "0, " }, { "0", "", "0, " } };
		int n = 0;
		for (String[] c : cases)
		{
			servers.answer("/freemium/cn/baidu/check_valid.php", Integer.parseInt(c[0]), c[1]);
			ThirdPartySDKImpl.checkValid("tok-" + n, "acc", "srv");
			// Each check uses its own token tok-n and awaitCall waits for the n-th result, so a
			// late answer cannot pass for the current one.
			assertEquals(c[1], "nativeSetCheckResult(tok-" + n + ", true, " + c[2] + ", )", awaitCall("nativeSetCheckResult", ++n));
		}
		assertEquals("[]", EngineCalls.named("nativeSetCreateOrderResult").toString());
		GameServers.Request r = servers.await("/freemium/cn/baidu/check_valid.php", 0);
		// The token goes out as purchase_id, and sign is the MD5 of the token followed by the
		// suffix; for tok-0 that is the digest of tok-0YOUR_SIGN_SUFFIX.
		assertEquals("GET iap-chn.vendor.example/freemium/cn/baidu/check_valid.php?purchase_id=tok-0&sign=" + md5("tok-0YOUR_SIGN_SUFFIX"), r.toString());
		assertEquals("application/com.example.ecomm.android.iap-v1.1+plain", r.headers.get("accept"));
	}

	// 7
	@Test
	public void limitsAnswersReachTheEngine() throws Exception
	{
		launchWithConfig(ROOT);
		// Status 200 gives result 1; any other status gives 2 with that status, and only 429 also
		// passes the body on; no answer gives status 0.
		String[][] cases = { { "200", "1, 200, " }, { "404", "2, 404, " }, { "403", "2, 403, " }, { "500", "2, 500, " }, { "429", "2, 429, try later" }, { "0", "2, 0, " } };
		int n = 0;
		for (String[] c : cases)
		{
			servers.answer("/freemium/limits.chn.php", Integer.parseInt(c[0]), "try later");
			ThirdPartySDKImpl.checkLimitation(ORDER);
			assertEquals(c[0], "nativeSetCheckLimitationResult(true, " + c[1] + ")", awaitCall("nativeSetCheckLimitationResult", ++n));
		}
		GameServers.Request r = servers.await("/freemium/limits.chn.php", 0);
		// Parameter b joins validatelimits, the content id, the price with two decimals, CNY and
		// zh with bars, URL-encoded as %7C, and ends with a bar.
		assertEquals("GET iap-chn.vendor.example/freemium/limits.chn.php?portal=CHINA&b=validatelimits%7CC1%7C19.90%7CCNY%7Czh%7C", r.toString());
		assertEquals("A100 cred-1 " + Device.getHDIDFV(), r.headers.get("x-up-gl-acnum") + " " + r.headers.get("x-up-gl-fed-credentials") + " " + r.headers.get("x-up-gl-hdidfv"));

		// a check that could not be made (no answer above, bad JSON here) is reported as failed
		long sent = requests("/freemium/");
		// This order has no content id, so nothing is sent and the engine gets 2 with status 0.
		ThirdPartySDKImpl.checkLimitation("{\"billing\":{\"price\":1}}");
		assertEquals("nativeSetCheckLimitationResult(true, 2, 0, )", awaitCall("nativeSetCheckLimitationResult", n + 1));
		assertEquals(sent, requests("/freemium/")); // the bad JSON sent nothing
	}
}
