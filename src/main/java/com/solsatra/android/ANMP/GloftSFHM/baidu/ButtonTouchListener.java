/*
 * Gives an image button a pressed look and acts when it is released. A touch darkens the button
 * with a translucent black filter. Dragging off the button clears the tint, and dragging back onto
 * it restores the tint. Lifting the finger inside the button's bounds closes the IGP activity.
 */
package com.solsatra.android.ANMP.GloftSFHM.baidu;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

final class ButtonTouchListener implements View.OnTouchListener {

	final IGPFreemiumActivity activity;
	
	ButtonTouchListener(IGPFreemiumActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Returning true keeps this view receiving the rest of the gesture. ACTION_DOWN must be
		// consumed, or no MOVE or UP events will follow.
		boolean result = true;
		
		final float x = event.getX();
		final float y = event.getY();

		switch(event.getAction()) {
			case MotionEvent.ACTION_DOWN: {
				((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				break;
			}
			
			case MotionEvent.ACTION_MOVE: {
				// The bounds are inclusive. On a view 200 pixels wide, x values of 0 and 200 count
				// as inside, while 200.5 counts as outside.
				if(x<0 || x>view.getWidth() || y<0 || y>view.getHeight()) {
					((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				}
				else {
					((ImageButton)view).setColorFilter(Color.argb(100, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				}
				
				break;
			}
			
			case MotionEvent.ACTION_UP: {
				if(x<0 || x>view.getWidth() || y<0 || y>view.getHeight()) {
					((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				}
				else {
					// The tint is left on, since the activity is closing.
					activity.closeActivity();
				}
				
				break;
			}
			
			case MotionEvent.ACTION_CANCEL: {
				// The system took the gesture: the press ends without a click.
				((ImageButton)view).setColorFilter(Color.argb(0, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
				break;
			}
			
			default: {
				// Other actions are reported as unhandled.
				result = false;
			}
		}
		
		return result;
	}
}
