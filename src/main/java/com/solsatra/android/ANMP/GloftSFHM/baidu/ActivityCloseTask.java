/*
 * Runs the game activity's exit path by calling handleExit with code 0 and an empty string, and
 * ignores any exception that call throws.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

final class ActivityCloseTask implements Runnable {

    final GameActivity activity;

    ActivityCloseTask(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        try {
            activity.handleExit(0, "");
        } catch (Exception e) {

        }
    }
}
