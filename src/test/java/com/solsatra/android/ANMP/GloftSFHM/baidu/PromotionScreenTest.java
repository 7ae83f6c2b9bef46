/*
 * Drives the promotion screen the way the game does. The engine's launch call makes the running
 * game activity start the screen for a result, and open rebuilds that screen from the captured
 * intent, so that its web view, web client, dialogs, link handling, gamepad keys, reward request
 * and close path can each be checked. The game controller is kept in a field, so every open after
 * the first reuses the same launched game, and started always holds the intent of the latest open;
 * test 6 hands that intent back as the result. A default uncaught-exception handler collects
 * failures from other threads during each test and is put back afterwards.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.widget.ImageButton;

import com.solsatra.glf.GL2JNIActivity;

import engine.EngineCalls;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWebView;

import servers.GameServers;

/** The promotion screen (IGPFreemiumActivity). */
@RunWith(RobolectricTestRunner.class)
public class PromotionScreenTest
{
	/** Records the keys that reach the screen's onKeyDown / onKeyUp. */
	public static class KeyRecordingScreen extends IGPFreemiumActivity
	{
		/**
		 * Entries are kept in arrival order, as "down " or "up " plus the key code's name, so test
		 * 4 can compare them with a list built the same way.
		 */
		final List<String> keys = new ArrayList<String>();

		/**
		 * Returns true so the key counts as handled; test 4 asserts that the page's pre-IME
		 * dispatch reports each key as handled.
		 */
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event)
		{
			keys.add("down " + KeyEvent.keyCodeToString(keyCode));
			return true;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event)
		{
			keys.add("up " + KeyEvent.keyCodeToString(keyCode));
			return true;
		}
	}

	/**
	 * JUnit creates a new instance for each test method, so this is null at the start of every
	 * test and the first open launches the game.
	 */
	private ActivityController<GameActivity> game;
	/**
	 * Request code and intent of the most recent open, read by the assertions and by the result
	 * hand-back in test 6.
	 */
	private ShadowActivity.IntentForResult started;
	/**
	 * Throwables from any thread that reaches the default handler; test 5 expects this list to
	 * stay empty.
	 */
	private final List<Throwable> uncaught = new ArrayList<Throwable>();
	/**
	 * Saved so that tearDown can restore it; otherwise a later test would keep adding to this
	 * instance's list.
	 */
	private Thread.UncaughtExceptionHandler previousHandler;

	@Before
	public void setUp() throws Exception
	{
		GameHarness.freshProcess();
		previousHandler = Thread.getDefaultUncaughtExceptionHandler();
		// Installed after the harness reset, so only failures raised during the test body are
		// recorded.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> uncaught.add(e));
	}

	@After
	public void tearDown()
	{
		Thread.setDefaultUncaughtExceptionHandler(previousHandler);
	}

	/** The engine asks for the promotion screen; it is built from the intent the game started. */
	private <T extends IGPFreemiumActivity> T open(Class<T> cls, int language) throws Exception
	{
		if (game == null)
			game = GameHarness.launch();
		// The language number maps to the intent's extra and the page's lang code: test 1 shows -3
		// giving extra 0 and lang=EN, and 5 giving lang=JP; test 5 shows 1 giving lang=FR.
		GL2JNIActivity.sIGPLaunch(language, "SFHM");
		// The screen must be started for a result; a plain start would leave this null, and the
		// next line would fail on started.intent.
		started = shadowOf(game.get()).getNextStartedActivityForResult();
		// Also takes the next entry off the game's plain started-activity queue, so that entry is
		// not left for a later read.
		shadowOf(game.get()).getNextStartedActivity();
		// The class may be a subclass such as KeyRecordingScreen, which is built from the same
		// intent; setup runs it through create, start, resume and visible.
		return Robolectric.buildActivity(cls, started.intent).setup().get();
	}

	private IGPFreemiumActivity open(int language) throws Exception
	{
		return open(IGPFreemiumActivity.class, language);
	}

	private static <V extends View> V child(IGPFreemiumActivity screen, Class<V> cls)
	{
		// The screen's own layout is the first child of the content frame; only its direct
		// children are searched.
		ViewGroup layout = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
		for (int i = 0; i < layout.getChildCount(); i++)
		{
			// The first child of the wanted class wins; null comes back when there is none.
			if (cls.isInstance(layout.getChildAt(i)))
				return cls.cast(layout.getChildAt(i));
		}
		return null;
	}

	private static GameWebView page(IGPFreemiumActivity screen)
	{
		return child(screen, GameWebView.class);
	}

	private static GameWebViewClient client(IGPFreemiumActivity screen)
	{
		// This is the client that the screen attached to its web view, as recorded by
		// Robolectric's shadow.
		return (GameWebViewClient) shadowOf(page(screen)).getWebViewClient();
	}

	private static String lastUrl(GameWebView page)
	{
		// The shadow returns the argument of the last loadUrl call; no real page is fetched.
		return shadowOf(page).getLastLoadedUrl();
	}

	private static void touch(View view, int action, float x, float y)
	{
		long now = SystemClock.uptimeMillis();
		// Down time and event time are the same, with meta state 0; only the action and the
		// coordinates matter to the button.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private static PorterDuffColorFilter tint(int alpha)
	{
		// A black SRC_ATOP filter with the given alpha; test 1 compares the button's filter with
		// tint(100) while pressed and with tint(0) once released.
		return new PorterDuffColorFilter(Color.argb(alpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
	}

	// 1
	@Test
	public void launchStartsScreenForResult400WithPromotionPageAndCloseButton() throws Exception
	{
		IGPFreemiumActivity screen = open(-3);

		assertEquals(400, started.requestCode);
		assertEquals(IGPFreemiumActivity.class.getName(), started.intent.getComponent().getClassName());
		// Launch language -3 reaches the screen as language extra 0.
		assertEquals(0, started.intent.getIntExtra("language", -1));
		assertEquals("SFHM", started.intent.getStringExtra("gamecode"));
		assertNotNull(screen.getPackageManager().resolveActivity(started.intent, 0));
		ShadowWebView page = shadowOf(page(screen));
		assertTrue(page.getWebChromeClient() instanceof GameChromeClient);
		String url = page.getLastLoadedUrl();
		assertEquals("https://ingameads.example/redir/igp.php?game_code=SFHM&lang=EN", url);
		// The client recognises the page as the promotion host's and lets the view load it.
		assertFalse(client(screen).shouldOverrideUrlLoading(page(screen), url));
		// The second open reuses the game launched above; language 5 yields lang=JP.
		assertEquals("https://ingameads.example/redir/igp.php?game_code=SFHM&lang=JP",
				lastUrl(page(open(5))));

		ImageButton close = child(screen, ImageButton.class);
		// The button has been laid out to a real size, so the touches at (5, 5) land inside it.
		assertTrue(close.getWidth() > 10 && close.getHeight() > 10);
		touch(close, MotionEvent.ACTION_DOWN, 5, 5);
		assertEquals(tint(100), close.getColorFilter());
		// Releasing 20 px past the right edge clears the tint but is not a click, so the screen
		// keeps running.
		touch(close, MotionEvent.ACTION_UP, close.getWidth() + 20, 5);
		assertEquals(tint(0), close.getColorFilter());
		assertFalse(screen.isFinishing());
		touch(close, MotionEvent.ACTION_DOWN, 5, 5);
		touch(close, MotionEvent.ACTION_UP, 5, 5);
		assertTrue(screen.isFinishing());
	}

	// 2
	@Test
	public void pageLoadShowsOneCancelableProgressDialogAndErrorDialogClosesScreen() throws Exception
	{
		IGPFreemiumActivity screen = open(1);
		GameWebView page = page(screen);
		String url = lastUrl(page);

		// A second page start dismisses the first progress dialog and shows a new one, so at most
		// one is up; page finish then dismisses it.
		client(screen).onPageStarted(page, url, null);
		Dialog first = ShadowDialog.getLatestDialog();
		assertTrue(first instanceof ProgressDialog && first.isShowing());
		assertTrue(shadowOf(first).isCancelable());
		client(screen).onPageStarted(page, url, null);
		Dialog second = ShadowDialog.getLatestDialog();
		assertNotSame(first, second);
		assertFalse(first.isShowing());
		assertTrue(second.isShowing());
		client(screen).onPageFinished(page, url);
		assertFalse(second.isShowing());

		final List<String> ssl = new ArrayList<String>();
		// The SSL error itself is null; the only outcome checked is that the client cancels and
		// never proceeds.
		client(screen).onReceivedSslError(page, new SslErrorHandler()
		{
			@Override
			public void proceed()
			{
				ssl.add("proceed");
			}

			@Override
			public void cancel()
			{
				ssl.add("cancel");
			}
		}, null);
		assertEquals("[cancel]", ssl.toString());

		// Error code -2 hides the page and shows an alert built from messages[1] and
		// buttonLabels[1] of the screen.
		client(screen).onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);
		assertEquals(View.INVISIBLE, page.getVisibility());
		AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(error.isShowing());
		assertEquals(screen.getString(screen.messages[1]), shadowOf(error).getMessage().toString());
		assertEquals(screen.getString(screen.buttonLabels[1]), error.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertFalse(screen.isFinishing());
		error.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The screen finishes only after the main looper runs the work that the button click
		// posted.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.isFinishing());

		// A fresh screen shows that dismissing the error dialog with back also closes the screen.
		IGPFreemiumActivity again = open(1);
		client(again).onReceivedError(page(again), -2, "net::ERR_NAME_NOT_RESOLVED", url);
		ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(again.isFinishing());
	}

	// 3
	@Test
	public void linksGoToTheirViewersGamesRedirectsOrClose() throws Exception
	{
		IGPFreemiumActivity screen = open(0);
		GameWebView page = page(screen);
		GameWebViewClient client = client(screen);
		ShadowActivity shadow = shadowOf(screen);

		// Each pair holds a link and the data of the view intent it must start. The link: and skt:
		// prefixes are stripped, Amazon web links become amzn links, and an unrelated http page
		// opens outside the screen.
		String[][] opened = {
			{ "market://details?id=com.a", "market://details?id=com.a" },
			{ "amzn://apps/android?p=com.a", "amzn://apps/android?p=com.a" },
			{ "http://www.amazon.com/gp/mas/dl/android?p=com.a", "amzn://www.amazon.com/gp/mas/dl/android?p=com.a" },
			{ "skt:tstore://PRODUCT_VIEW/0000123", "tstore://PRODUCT_VIEW/0000123" },
			{ "link:http://news.example/item", "http://news.example/item" },
			{ "link:https://www.amazon.com/dp/1", "amzn://www.amazon.com/dp/1" },
			{ "http://other.example/page", "http://other.example/page" } };
		for (String[] link : opened)
		{
			// True means the client handled the link itself and the web view does not load it.
			assertTrue(link[0], client.shouldOverrideUrlLoading(page, link[0]));
			Intent view = shadow.getNextStartedActivity();
			assertEquals(link[0], Intent.ACTION_VIEW, view.getAction());
			assertEquals(link[0], link[1], view.getDataString());
		}

		// An installed game is launched.
		ComponentName other = new ComponentName("com.other.game", "com.other.game.Main");
		// Registering a MAIN/LAUNCHER activity for com.other.game makes that package look
		// installed, so play: with it, even with a query, launches that activity.
		ShadowPackageManager packages = shadowOf(screen.getPackageManager());
		packages.addActivityIfNotPresent(other);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packages.addIntentFilterForActivity(other, launcher);
		assertTrue(client.shouldOverrideUrlLoading(page, "play:com.other.game?from=igp"));
		Intent launched = shadow.getNextStartedActivity();
		assertEquals(other, launched.getComponent());
		assertTrue(launched.hasCategory(Intent.CATEGORY_LAUNCHER));

		// A missing game loads the saved redirect, once.
		String redirect = "https://ingameads.example/redir/?from=SFHM&ctg=PLAY&t=bundle&to=ABC";
		// A redirect page loads normally (false), and the client keeps it. A later missing game
		// loads it with ctg=PLAY rewritten to ctg=FRINSTALL&old_ctg=PLAY and t=bundle rewritten to
		// t=game, while from and to stay unchanged.
		assertFalse(client.shouldOverrideUrlLoading(page, redirect));
		assertTrue(client.shouldOverrideUrlLoading(page, "play:com.missing.game"));
		assertEquals("https://ingameads.example/redir/?from=SFHM&ctg=FRINSTALL&old_ctg=PLAY&t=game&to=ABC",
				lastUrl(page));
		// After the page has moved elsewhere, a second missing game loads nothing and starts
		// nothing, so the saved redirect is used once.
		page.loadUrl("https://ingameads.example/redir/home");
		client.shouldOverrideUrlLoading(page, "play:com.missing.game");
		assertEquals("https://ingameads.example/redir/home", lastUrl(page));
		assertNull(shadow.getNextStartedActivity());

		// A SKT market redirect reloads without pp=1, and so does its saved redirect.
		assertTrue(client.shouldOverrideUrlLoading(page, "https://ingameads.example/redir/?type=SKTMARKET&pp=1&ctg=PLAY&t=bundle"));
		assertEquals("https://ingameads.example/redir/?type=SKTMARKET&ctg=PLAY&t=bundle",
				lastUrl(page));
		client.shouldOverrideUrlLoading(page, "play:com.missing.game");
		assertEquals("https://ingameads.example/redir/?type=SKTMARKET&ctg=FRINSTALL&old_ctg=PLAY&t=game",
				lastUrl(page));

		assertFalse(screen.isFinishing());
		// exit: finishes the screen; unavailable: is checked on a fresh screen because this one is
		// already finishing.
		assertTrue(client.shouldOverrideUrlLoading(page, "exit:"));
		assertTrue(screen.isFinishing());
		IGPFreemiumActivity unavailable = open(0);
		assertTrue(client(unavailable).shouldOverrideUrlLoading(page(unavailable), "unavailable:"));
		assertTrue(unavailable.isFinishing());
	}

	// 4
	@Test
	public void gamepadButtonsInThePageReachTheScreensKeyHandlers() throws Exception
	{
		// Built from the same launch intent, but with the key-recording subclass, so the screen's
		// key handlers can be observed.
		KeyRecordingScreen screen = open(KeyRecordingScreen.class, 0);
		GameWebView page = page(screen);
		List<String> expected = new ArrayList<String>();
		int[] buttons = { KeyEvent.KEYCODE_BUTTON_A, KeyEvent.KEYCODE_BUTTON_B, KeyEvent.KEYCODE_BUTTON_X,
				KeyEvent.KEYCODE_BUTTON_Y, KeyEvent.KEYCODE_BUTTON_L1, KeyEvent.KEYCODE_BUTTON_R1,
				KeyEvent.KEYCODE_BUTTON_START, KeyEvent.KEYCODE_BUTTON_SELECT };
		for (int button : buttons)
		{
			// As the window hands keys to the focused page before the input method (Robolectric's
			// web view never gets a size, so it cannot take the focus and gets the keys directly).
			assertTrue(page.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, button)));
			assertTrue(page.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_UP, button)));
			expected.add("down " + KeyEvent.keyCodeToString(button));
			expected.add("up " + KeyEvent.keyCodeToString(button));
		}
		// Every button arrives as one down and one up, in press order, with none dropped or
		// doubled.
		assertEquals(expected, screen.keys);
	}

	// 5
	@Test
	public void openingFetchesRewardsInTheLanguagesCodeAndBadAnswersEndQuietly() throws Exception
	{
		// The answer is queued before the screen opens, because opening is what sends the rewards
		// request.
		GameHarness.servers.answer("/redir/rewards.php", 200, "{\"status\":0,\"items\":[{\"id\":7,\"type\":\"cash\","
				+ "\"amount\":50,\"isInstall\":1,\"destGameCode\":\"ABCD\",\"creation\":\"2024-01-01\"}],"
				+ "\"message\":{\"title\":\"Reward\",\"content\":\"50 cash\"}}");
		IGPFreemiumActivity screen = open(1);
		// Waits up to 10 s for the request to arrive.
		GameServers.Request request = GameHarness.servers.await("/redir/rewards.php", 10000);
		assertNotNull(request);
		assertEquals("ingameads.example", request.host);
		// The query carries game code, game version and lang=FR for language 1; the value after
		// androidid= is not checked.
		assertTrue(request.query, request.query.startsWith("action=retrieveItems&game_code=SFHM&game_ver=1.0.1g&lang=FR&androidid="));

		// A server error and a 200 reply with a body that is not JSON must both leave the new
		// screen open, with no thread failing.
		for (int status : new int[] { 500, 200 })
		{
			// Clears the earlier answer and requests, so the await below matches only this round's
			// request.
			GameHarness.servers.reset();
			GameHarness.servers.answer("/redir/rewards.php", status, "not json");
			IGPFreemiumActivity other = open(1);
			assertNotNull(GameHarness.servers.await("/redir/rewards.php", 10000));
			// Gives the reply time to be handled before the screen's state is checked.
			GameHarness.idle(300);
			assertFalse(other.isFinishing());
		}
		assertFalse(screen.isFinishing());
		assertEquals("[]", uncaught.toString());
	}

	// 6
	@Test
	public void closingHandsResult400BackAndTheEngineGetsOnIGPClosed() throws Exception
	{
		IGPFreemiumActivity screen = open(0);
		// The game is paused and stopped, as it is while the screen covers it, before the result
		// comes back.
		game.pause().stop();

		screen.closeActivity();

		assertTrue(screen.isFinishing());
		// Closing alone tells the engine nothing; the call arrives only once the game has the
		// result and resumes.
		assertEquals("[]", EngineCalls.named("OnIGPClosed").toString());
		game.restart();
		// Delivers the result code and data that the screen set to the game, for the original
		// request.
		shadowOf(game.get()).receiveResult(started.intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
		game.resume();
		assertEquals("[OnIGPClosed()]", EngineCalls.named("OnIGPClosed").toString());
	}
}
