/*
 * Checks a plain launch with mounted storage and 200 MB free. The harness serves one DecodePack
 * child that ends with result 1, the engine library is loaded and initialised once each, and the
 * GL view sits first in rootLayout, whose context is the launched game. No dialog is shown along
 * the way.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solsatra.glf.GL2JNIActivity;
import com.solsatra.glf.GL2JNIView;

import engine.EngineCalls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The start job. */
@RunWith(RobolectricTestRunner.class)
public class GameStartTest
{
	@Before
	public void setUp() throws Exception
	{
		// Starts from recorded statics and an empty engine record, so the single init and
		// loadLibrary seen are this launch's.
		GameHarness.freshProcess();
	}

	@Test
	public void launchWithStorageAndSpaceRunsTheEngineInItsView() throws Exception
	{
		GameActivity game = GameHarness.launch().get();

		assertEquals("[DecodePack (request 700) -> result 1]", GameHarness.childrenRun.toString());
		assertEquals("[loadLibrary(SandBox)]", EngineCalls.named("loadLibrary").toString());
		assertEquals(1, EngineCalls.named("init").size());
		assertTrue(GL2JNIActivity.gameRunning);
		assertSame(GL2JNIActivity.rootLayout, GL2JNIActivity.glView.getParent());
		assertTrue(GL2JNIActivity.rootLayout.getChildAt(0) instanceof GL2JNIView);
		assertSame(game, GL2JNIActivity.rootLayout.getContext());
		assertEquals(null, ShadowDialog.getLatestDialog());
	}
}
