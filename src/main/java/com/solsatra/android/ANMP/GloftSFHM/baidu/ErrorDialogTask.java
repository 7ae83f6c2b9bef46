/*
 * Shows a page-load error. It hides the failed web view and opens an alert with one button. The
 * message and the button label are string resources, picked from the activity's arrays by its
 * language index. Pressing the button or cancelling the dialog both close the activity.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;

final class ErrorDialogTask implements Runnable {

	final GameWebViewClient owner;
	final WebView view;
	
	ErrorDialogTask(GameWebViewClient owner, WebView view) {
		this.owner = owner;
		this.view = view;
	}
	
	@Override
	public final void run() {
		// The view is hidden before the dialog is built, so it stays hidden even if building or
		// showing the dialog throws.
		view.setVisibility(View.INVISIBLE);
		
		try {
			final AlertDialog dialog = new AlertDialog.Builder(owner.activity)
					.setPositiveButton(
							owner.activity.getString(
									owner.activity.buttonLabels[owner.activity.langIndex]),
							new ErrorDialogClickListener(this))
					.setOnCancelListener(
							new ErrorDialogCancelListener(this))
					.setMessage(owner.activity.getString(
							owner.activity.messages[owner.activity.langIndex]))
					.create();
			// Touches outside the dialog cannot dismiss it. The dialog ends only through its
			// button or a cancel, and both close the activity.
			dialog.setCanceledOnTouchOutside(false);
			dialog.show();
		} catch (Exception e) {

		}
	}
}
