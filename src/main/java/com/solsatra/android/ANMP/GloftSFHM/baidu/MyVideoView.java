package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * Plays the video file named by the "video_name" extra full screen and closes when it ends or
 * cannot be played.
 */
public class MyVideoView extends Activity implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener
{
	public static boolean launched = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		VideoView video = new VideoView(this);
		setContentView(video, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		video.setOnCompletionListener(this);
		video.setOnErrorListener(this);
		video.setVideoPath(getIntent().getStringExtra("video_name"));
		video.start();
	}

	@Override
	public void onCompletion(MediaPlayer mp)
	{
		finish();
	}

	@Override
	public boolean onError(MediaPlayer mp, int what, int extra)
	{
		finish();
		return true;
	}
}
