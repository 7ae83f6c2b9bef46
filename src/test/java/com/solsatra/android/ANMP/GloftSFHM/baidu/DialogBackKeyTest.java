package com.solsatra.android.ANMP.GloftSFHM.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Environment;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The back key on GameActivity's own dialogs shows a popup, and the dialog stays.
 * The no-storage and low-space dialogs are built by one method with one BackKeyListener, so one case.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogBackKeyTest
{
	@Before
	public void setUp() throws Exception
	{
		GameHarness.freshProcess();
	}

	@Test
	public void backOnNoStorageAndLowSpaceDialogsShowsCantGoBackAndDialogStays() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		GameHarness.launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.res_decode_not_mount_sdcard), shadowOf(dialog).getMessage().toString());

		// As the window delivers it.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameHarness.idle(10);
		assertEquals(RuntimeEnvironment.getApplication().getString(2131232508), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
	}
}
