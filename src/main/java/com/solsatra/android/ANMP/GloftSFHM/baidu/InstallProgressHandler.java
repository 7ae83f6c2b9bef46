/*
 * Handles install-progress messages, reading and updating the InstallerActivity's currentProgress,
 * maxProgress and lastProgress. Code 1 refreshes the percentage text and the progress bar. Code 2
 * reports completion or an error, depending on whether every expected unit arrived. Code 3 reports
 * an error. Other codes are ignored, and so is any message handled while the thread is
 * interrupted; the base handler is still called in every case.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;

final class InstallProgressHandler extends Handler {

	final InstallerActivity activity;
	
	InstallProgressHandler(InstallerActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		if (Thread.currentThread().isInterrupted() == false) {
			switch (msg.what) {
				case 1: {
					// The division is done in double: 512 of 2048 gives 25.0, which truncates to
					// 25. A maxProgress of 0 gives infinity or NaN, which cast to
					// Integer.MAX_VALUE or 0.
					int progress = (int) ((double) activity.currentProgress / 
							activity.maxProgress * 100);
				
					if (progress > 100) {
						// Caps the percentage when currentProgress overshoots maxProgress or the
						// division gives infinity.
						progress = 100;
					}
					
					// Skips the text and bar update when the whole-number percentage has not
					// changed since the last message.
					if (progress != activity.lastProgress) {
						activity.lastProgress = progress;
						
						String progressMessage = String.valueOf(progress)
								+ activity.getString(R.string.progress) + "...";
						
						activity.progressText.setText(progressMessage);
						
						final ProgressBar bar = (ProgressBar) activity.findViewById(
								R.id.download_progressbar);
						
						if (bar != null) {
							bar.setProgress(progress);
						}
					}
										
					break;
				}
				
				case 2: {
					// Exact equality is required, so 2047 of 2048 counts as a failure.
					if (activity.currentProgress == activity.maxProgress) {
						activity.onInstallComplete();
					} else {
						activity.onInstallError();
					}
					
					break;
				}
				
				case 3: {
					activity.onInstallError();
					
					break;
				}
			}
		}
		
		super.handleMessage(msg);
	}
}
