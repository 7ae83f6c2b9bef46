/*
 * Sets the install progress bar and percentage text to a value fixed at construction. There is no
 * clamping and no check for change. Each view is looked up again on every run, any missing view is
 * skipped, and any exception is ignored.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.widget.ProgressBar;
import android.widget.TextView;

final class InstallProgressUpdateTask implements Runnable {

	final InstallerActivity activity;
	final int progress;
	
	InstallProgressUpdateTask(InstallerActivity activity, int progress) {
		this.activity = activity;
		this.progress = progress;
	}
	
	@Override
	public final void run() {
		try {
			final ProgressBar bar = (ProgressBar) activity.findViewById(
					R.id.download_progressbar);
			
			if (bar != null) {
				bar.setProgress(progress);
			}

			final TextView progressText = (TextView) activity.findViewById(
					R.id.download_progress);
			
			if (progressText != null) {
				// For progress 40, the text is "40", then the progress string resource, then
				// "...".
				progressText.setText(String.valueOf(progress)
						+ activity.getString(R.string.progress) + "...");
			}
		} catch (Exception e) {

		}
	}
}
