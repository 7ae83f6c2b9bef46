package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.VideoView;

/**
 * Plays the video file named by the "video_name" extra (full screen through the app's theme) and
 * closes when it ends.
 */
public class MyVideoView extends Activity implements MediaPlayer.OnCompletionListener
{
	public static boolean launched = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		VideoView video = new VideoView(this);
		setContentView(video);
		video.setOnCompletionListener(this);
		video.setVideoPath(getIntent().getStringExtra("video_name"));
		video.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		finish();
	}
}
