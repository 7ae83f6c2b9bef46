package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.solsatra.android.ANMP.GloftSFHM.GLUtils.SUtils;
import com.solsatra.android.ANMP.GloftSFHM.installer.utils.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The installer screen: downloads the extra "url" into the game's data folder and finishes with
 * result 1 when every byte arrived, or with result 0 after telling the user of an error. Started
 * as installer.GameInstaller.
 */
public class InstallerActivity extends Activity {

	// True while the installer runs.
	public static boolean sbStarted = false;

	// Bytes received and the Content-Length, written by the download thread.
	long currentProgress = 0;
	long maxProgress = 0;
	// The last whole percent shown.
	int lastProgress = 0;
	TextView progressText;

	private InstallProgressHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sbStarted = true;
		setContentView(R.layout.installer);
		progressText = (TextView) findViewById(R.id.download_progress);
		new InstallProgressUpdateTask(this, 0).run();

		final String url = getIntent().getStringExtra("url");
		if (url == null) {
			// Nothing to fetch.
			setResult(1);
			finish();
			return;
		}

		handler = new InstallProgressHandler(this);
		new Thread(new Runnable() {
			@Override
			public void run() {
				download(url);
			}
		}).start();
	}

	/**
	 * Runs on the download thread. Sends handler message 1 as bytes arrive, 2 at the end and 3 on
	 * an HTTP status other than 200 or any failure.
	 */
	private void download(String url) {
		try {
			final URL fileUrl = new URL(url);
			final HttpURLConnection connection = (HttpURLConnection) fileUrl.openConnection();
			try {
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					handler.sendEmptyMessage(3);
					return;
				}
				maxProgress = connection.getContentLength();

				final String path = fileUrl.getPath();
				final File file = new File(SUtils.getSDFolder(), path.substring(path.lastIndexOf('/') + 1));
				file.getParentFile().mkdirs();

				try (InputStream in = connection.getInputStream();
						OutputStream out = new FileOutputStream(file)) {
					final byte[] buffer = new byte[8192];
					int n;
					while ((n = in.read(buffer)) != -1) {
						out.write(buffer, 0, n);
						currentProgress += n;
						handler.sendEmptyMessage(1);
					}
				}
			} finally {
				connection.disconnect();
			}
			handler.sendEmptyMessage(2);
		} catch (Exception e) {
			// Any failure, also a URL that is not http(s), ends in an error.
			handler.sendEmptyMessage(3);
		}
	}

	void onInstallComplete() {
		Tracker.sendQuery(1, 0, false, true, "install");
		setResult(1);
		finish();
	}

	void onInstallError() {
		Toast.makeText(this, "The download failed", Toast.LENGTH_LONG).show();
		setResult(0);
		finish();
	}

	@Override
	public void finish() {
		sbStarted = false;
		super.finish();
	}
}
