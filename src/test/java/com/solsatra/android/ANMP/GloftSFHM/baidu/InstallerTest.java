/*
 * Tests GameInstaller: how the game and ThirdPartySDKImpl.updateApk start it, the download to the
 * SD folder, the progress handler, failures, and Tracker's caching of install reports. Each test
 * starts fresh, with /tracking/ answering 200 unless the test changes it. runInstaller does the
 * system's work for request 100 and keeps the setResourcePath calls the result caused.
 * awaitQueries joins the QueryThread threads, so requests and preference writes are finished
 * before any check.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.installer.GameInstaller;
import com.solsatra.android.ANMP.GloftSFHM.installer.utils.Tracker;
import com.solsatra.android.ThirdPartySDK.ThirdPartySDKImpl;
import com.solsatra.glf.GL2JNIActivity;

import engine.EngineCalls;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import servers.GameServers;

/** The installer's start, download, errors and install tracking. */
@RunWith(RobolectricTestRunner.class)
public class InstallerTest
{
	private static final String URL = "http://ads.example/dl/pack.bin";
	/**
	 * The install report's query. Through tracked it is also the preference key in
	 * GameActivityTInfo that marks the report as already sent.
	 */
	private static final String QUERY = "cat=1&lvl=0&name=install";

	/** The setResourcePath calls that the last installer result made in GameActivity.onActivityResult. */
	private String pathSetByResult;

	@Before
	public void setUp() throws Exception
	{
		GameHarness.freshProcess();
		GameHarness.servers.answer("/tracking/", 200, "ok");
	}

	// 1
	@Test
	public void gameAndStoreStartTheInstallerOrTheBrowser() throws Exception
	{
		ActivityController<GameActivity> game = GameHarness.launch();
		ShadowActivity shadow = shadowOf(game.get());

		assertTrue(game.get().launchInstaller());
		ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals(GameInstaller.class.getName(), started.intent.getComponent().getClassName());

		GameHarness.servers.answerAfter(2000, "/dl/", 404, "");	// keeps the installer running while checked
		ThirdPartySDKImpl.updateApk("{\"method\":\"Installer\",\"url\":\"" + URL + "\"}");
		started = shadow.getNextStartedActivityForResult();
		assertEquals(100, started.requestCode);
		assertEquals(GameInstaller.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(URL, started.intent.getStringExtra("url"));

		// While the installer runs, the game does not start a second one.
		Activity installer = Robolectric.buildActivity(GameInstaller.class, started.intent).setup().get();
		// sbStarted stays true while the installer runs, and launchInstaller returns false for as
		// long as it does.
		assertTrue(GameInstaller.sbStarted);
		assertFalse(game.get().launchInstaller());
		assertNull(shadow.getNextStartedActivityForResult());
		awaitFinish(installer);
		assertFalse(GameInstaller.sbStarted);

		shadow.clearNextStartedActivities();
		ThirdPartySDKImpl.updateApk("{\"method\":\"Browser\",\"url\":\"http://ads.example/page\"}");
		Intent browser = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, browser.getAction());
		assertEquals("http://ads.example/page", browser.getDataString());

		// Broken JSON and an Installer method without a URL both start nothing.
		ThirdPartySDKImpl.updateApk("{\"method\":\"Installer\"");
		ThirdPartySDKImpl.updateApk("{\"method\":\"Installer\"}");
		assertNull(shadow.getNextStartedActivity());
	}

	// 2
	@Test
	public void downloadStoresEveryByteMovesTheBarAndFinishesWithResult1() throws Exception
	{
		// Seed 6 makes the body the same on every run, so the saved file can be compared byte for
		// byte.
		byte[] body = new byte[300000];
		new Random(6).nextBytes(body);
		GameHarness.servers.answer("/dl/", 200, body);
		ActivityController<GameActivity> game = GameHarness.launch();

		ThirdPartySDKImpl.updateApk("{\"method\":\"Installer\",\"url\":\"" + URL + "\"}");
		Activity installer = runInstaller(game);

		assertEquals(1, shadowOf(installer).getResultCode());
		// The saved file takes the last segment of the URL as its name.
		assertArrayEquals(body, Files.readAllBytes(new File(SUtils.getSDFolder(), "pack.bin").toPath()));
		assertEquals("100% downloaded...", ((TextView) installer.findViewById(R.id.download_progress)).getText().toString());
		assertEquals(100, ((ProgressBar) installer.findViewById(R.id.download_progressbar)).getProgress());
		assertEquals("GET ads.example/dl/pack.bin", GameHarness.servers.await("/dl/", 0).toString());
		awaitQueries();	// its install report is not left to reach the next test's server
	}

	// 2: the result as GameActivity takes it (only before the game's view is up)
	@Test
	public void installerResultBeforeTheGameViewSetsTheResourcePath() throws Exception
	{
		// The game closes: the next start of the game runs the installer first (installerPending).
		ActivityController<GameActivity> first = GameHarness.launch();
		// The splash is set up while the game's view is there.
		for (int i = 0; i < 1000 && GL2JNIActivity.rootLayout.getChildCount() < 2; i++)
			GameHarness.idle(10);
		first.get().finish();
		first.pause().stop().destroy();
		// The next start finds the data outdated, so the game view waits for the unpack.
		new File(DecodePack.dataPath, "FileList.txt").delete();

		// Built directly, not through launch, so no child has been served yet and the installer
		// can run before the unpack.
		ActivityController<GameActivity> game = Robolectric.buildActivity(GameActivity.class, GameHarness.launcherIntent()).setup();
		Activity installer = runInstaller(game);
		assertEquals(1, shadowOf(installer).getResultCode());
		// Exactly one call, made while handling the result, and it points at DecodePack.dataPath.
		assertEquals("[setResourcePath(/sdcard/Android/data/com.solsatra.android.ANMP.GloftSFHM.baidu/files)]", pathSetByResult);

		// Then the game unpacks and runs.
		GameHarness.childrenRun.clear();
		GameHarness.serveChildren(game);
		assertEquals("[DecodePack (request 700) -> result 1]", GameHarness.childrenRun.toString());
		assertTrue(GL2JNIActivity.gameRunning);
	}

	// 3
	@Test
	public void failedDownloadsTellTheUserAndFinishWithoutResult1() throws Exception
	{
		ActivityController<GameActivity> game = GameHarness.launch();
		// An HTTP error, a connection closed without an answer.
		for (int status : new int[] { 404, 0 })
		{
			GameHarness.servers.answer("/dl/", status, "gone");
			// Reset so that the latest toast comes from this round.
			ShadowToast.reset();
			ThirdPartySDKImpl.updateApk("{\"method\":\"Installer\",\"url\":\"" + URL + "\"}");
			Activity installer = runInstaller(game);
			assertEquals("status " + status, 0, shadowOf(installer).getResultCode());
			assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
			assertFalse(GameInstaller.sbStarted);
		}
		// No report arrives within 200 ms, so a failed install is never tracked.
		assertNull(GameHarness.servers.await("/tracking/", 200));
	}

	// 2 (the handler's messages) and 3 (a short download)
	@Test
	public void progressShowsWholePercentsCappedAt100AndAShortDownloadFails() throws Exception
	{
		GameHarness.launch();
		// Without a URL there is nothing to fetch: result 1 at once.
		InstallerActivity installer = Robolectric.buildActivity(GameInstaller.class).setup().get();
		assertEquals(1, shadowOf(installer).getResultCode());
		TextView text = (TextView) installer.findViewById(R.id.download_progress);
		ProgressBar bar = (ProgressBar) installer.findViewById(R.id.download_progressbar);
		assertEquals("0% downloaded...", text.getText().toString());

		InstallProgressHandler handler = new InstallProgressHandler(installer);
		// Progress is shown in whole percent: 30 of 120 is 25%.
		installer.maxProgress = 120;
		installer.currentProgress = 30;
		handler.handleMessage(Message.obtain(handler, 1));
		assertEquals("25% downloaded...", text.getText().toString());
		assertEquals(25, bar.getProgress());
		text.setText("unchanged");
		// 31 of 120 is 25.8%, still 25 in whole percent, so the text is not written again, as the
		// kept "unchanged" text shows.
		installer.currentProgress = 31;
		handler.handleMessage(Message.obtain(handler, 1));
		assertEquals("unchanged", text.getText().toString());
		// 240 of 120 would be 200%, which is capped at 100.
		installer.currentProgress = 240;
		handler.handleMessage(Message.obtain(handler, 1));
		assertEquals("100% downloaded...", text.getText().toString());

		// Finished with fewer bytes than announced: an error.
		installer.currentProgress = 119;
		// Message 2 ends the download, and 119 bytes against 120 announced is treated as a
		// failure.
		handler.handleMessage(Message.obtain(handler, 2));
		assertEquals(0, shadowOf(installer).getResultCode());
		assertEquals("The download failed", ShadowToast.getTextOfLatestToast());
	}

	// 4
	@Test
	public void installIsTrackedOnceAndNotAgainAfterASuccessfulReport() throws Exception
	{
		GameHarness.servers.answer("/dl/", 200, "data");
		ActivityController<GameActivity> game = GameHarness.launch();
		// Two installs send only one report: after the first is answered 200, the query is
		// remembered and the second is skipped.
		for (int i = 0; i < 2; i++)
		{
			ThirdPartySDKImpl.updateApk("{\"method\":\"Installer\",\"url\":\"" + URL + "\"}");
			assertEquals(1, shadowOf(runInstaller(game)).getResultCode());
			awaitQueries();
			assertTrue(tracked());
		}
		assertEquals("[GET ads.example/tracking/?" + QUERY + "]", trackingRequests());
	}

	// 4
	@Test
	public void onlyALevel0CacheableQueryAnsweredWithoutErrorIsSkippedLater() throws Exception
	{
		GameHarness.launch();
		// A failed report is not remembered, so it is sent again.
		GameHarness.servers.answer("/tracking/", 500, "error");
		// The last argument is the total number of /tracking/ requests expected after the call. A
		// 500 answer leaves the query unremembered, so the count goes 1, then 2.
		sendAndWait(1, 0, true, "install", 1);
		sendAndWait(1, 0, true, "install", 2);
		assertFalse(tracked());
		// Queries of another level or not cacheable are sent every time.
		GameHarness.servers.answer("/tracking/", 200, "ok");
		// Level 1 and non-cacheable queries count up by one on every call, even after an answer of
		// 200.
		sendAndWait(1, 1, true, "level1", 3);
		sendAndWait(1, 1, true, "level1", 4);
		sendAndWait(1, 0, false, "plain", 5);
		sendAndWait(1, 0, false, "plain", 6);
		assertTrue(trackingRequests().endsWith("?cat=1&lvl=0&name=plain]"));
	}

	/**
	 * The system's part for the installer that the game started for result 100, as
	 * GameHarness.serveChildren does, keeping the installer to look at.
	 */
	private Activity runInstaller(ActivityController<GameActivity> game) throws Exception
	{
		ShadowActivity shadow = shadowOf(game.get());
		ShadowActivity.IntentForResult next = shadow.getNextStartedActivityForResult();
		// Skips entries for other request codes.
		while (next.requestCode != 100)
			next = shadow.getNextStartedActivityForResult();
		// Clears the started queues, so later checks in the test see only starts made after this
		// point.
		shadow.clearNextStartedActivities();
		game.pause().stop();
		Activity child = Robolectric.buildActivity(GameInstaller.class, next.intent).setup().get();
		awaitFinish(child);
		game.restart();
		// Counting before the result isolates the calls receiveResult makes. For example, 1 before
		// and 2 after leaves one call in the sublist.
		int before = EngineCalls.named("setResourcePath").size();
		shadow.receiveResult(next.intent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		List<String> calls = EngineCalls.named("setResourcePath");
		pathSetByResult = calls.subList(before, calls.size()).toString();
		game.resume().topActivityResumed(true);
		return child;
	}

	private static void awaitFinish(Activity installer) throws InterruptedException
	{
		// Up to 2000 rounds of 10 ms, then fails if the installer is still running.
		for (int i = 0; i < 2000 && !installer.isFinishing(); i++)
			GameHarness.idle(10);
		assertTrue(installer.isFinishing());
	}

	private static boolean tracked()
	{
		return SUtils.getPreferenceBoolean(QUERY, false, "GameActivityTInfo");
	}

	/** Waits (at most 10 s each) until the tracking query threads have ended: sent, answered and kept. */
	private static void awaitQueries() throws InterruptedException
	{
		// Threads are matched by simple class name. A thread that has already ended is missing
		// from the set, so it is not waited for.
		for (Thread t : Thread.getAllStackTraces().keySet())
			if (t.getClass().getSimpleName().equals("QueryThread"))
				t.join(10000);
	}

	private static void sendAndWait(int category, int level, boolean cacheable, String name, int requests) throws InterruptedException
	{
		Tracker.sendQuery(category, level, false, cacheable, name);
		awaitQueries();
		assertEquals(requests, count("/tracking/"));
	}

	private static int count(String prefix)
	{
		int n = 0;
		for (GameServers.Request r : GameHarness.servers.requests())
			n += r.path.startsWith(prefix) ? 1 : 0;
		return n;
	}

	private static String trackingRequests()
	{
		StringBuilder sb = new StringBuilder("[");
		for (GameServers.Request r : GameHarness.servers.requests())
			if (r.path.startsWith("/tracking/"))
				sb.append(sb.length() > 1 ? ", " : "").append(r);
		return sb.append("]").toString();
	}
}
