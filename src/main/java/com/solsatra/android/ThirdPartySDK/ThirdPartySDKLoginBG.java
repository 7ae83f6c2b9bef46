/*
 * Shows a full-screen background image during login, taken from the asset that
 * ThirdPartySDKAdaptor.getLoginBGImgFileName names, on the game's root layout. The constructor
 * sizes it to the display from getRealDisplaySize, with the longer side as width. show() creates
 * and attaches the view only once, and later calls just set the bitmap again. hide() posts
 * RemoveLoginViewRunnable to the UI thread.
 */
package com.solsatra.android.ThirdPartySDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solsatra.android.ANMP.GloftSFHM.baidu.GameActivity;
import com.solsatra.glf.GL2JNIActivity;

import java.io.InputStream;
import java.util.HashMap;

class ThirdPartySDKLoginBG
{
	final ThirdPartySDKAdaptor adaptor;
	/**
	 * The constructor replaces these defaults with the real display size.
	 */
	public int width = 800;
	public int height = 480;
	private GameActivity activity = null;
	ImageView imageView = null;
	private boolean visible = true;
	private InputStream stream = null;
	private Bitmap bitmap = null;
	private String fileName = null;
	
	public ThirdPartySDKLoginBG(ThirdPartySDKAdaptor adaptor, GameActivity gameActivity)
	{
		this.adaptor = adaptor;
		this.activity = gameActivity;
		
		HashMap sizeMap = ThirdPartySDKAdaptor.getRealDisplaySize();
		
		this.width = ((Integer)sizeMap.get("width")).intValue();
		this.height = ((Integer)sizeMap.get("height")).intValue();
	}
	
	static void doSleep(long millis)
	{
		try
		{
			Thread.sleep(millis);
		}
		catch (InterruptedException e)
		{
			e.printStackTrace();
		}
	}
	
	public final void show()
	{
		this.visible = true;
		
		// Blocks the calling thread for 50 ms before the view is touched.
		doSleep(50L);
		
		if ((adaptor.instance != null) && (this.activity != null))
		{
			if (!(TextUtils.isEmpty(ThirdPartySDKAdaptor.getLoginBGImgFileName())))
			{
				try {
					
					// The asset is opened and the view added only on the first successful call.
					// Later calls reuse the view and the bitmap decoded then.
					if(imageView == null){
						
						fileName = ThirdPartySDKAdaptor.getLoginBGImgFileName();
						stream = this.activity.getAssets().open(fileName);
						if (stream != null)
						{
							bitmap = BitmapFactory.decodeStream(stream);
							stream.close();
							if ((!(TextUtils
									.isEmpty(ThirdPartySDKAdaptor
											.getLoginBGImgFileName()))) && (imageView == null))
							{
								imageView = new ImageView(
										this.activity.getApplicationContext());
								imageView.setScaleType(ImageView.ScaleType.FIT_XY);
								// Sized to the whole display and stretched with FIT_XY, so the
								// image fills it whatever its aspect ratio.
								RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
										this.width, this.height);
								params.alignWithParent = true;
								GL2JNIActivity.rootLayout
										.addView(imageView, params);
							}
							
						}
					}
					
				} catch (Exception e) {
					// Errors are only logged. If the view was never created, nothing is shown.
					e.printStackTrace();
				}
			
				if ((this.imageView != null) && (bitmap != null))
				{
					this.imageView.setImageBitmap(this.bitmap);
				}
			}
		}
	}

	public final void hide()
	{
		this.visible = false;
					
		this.activity.runOnUiThread(new RemoveLoginViewRunnable(this));
	}
}
