package com.solsatra.android.ANMP.GloftSFHM.installer;

import com.solsatra.android.ANMP.GloftSFHM.baidu.InstallerActivity;

/**
 * The name the game and the manifest start the installer under; InstallerActivity does the work
 * and its static sbStarted is read here as GameInstaller.sbStarted.
 */
public class GameInstaller extends InstallerActivity {
}
