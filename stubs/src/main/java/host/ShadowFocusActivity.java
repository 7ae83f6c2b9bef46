/*
 * Stand-in for the device's window focus: makes Robolectric's Activity.getCurrentFocus answer as a
 * device does, with the view that has the focus in the activity's window (Robolectric's own
 * answers only a view a test set by hand).
 */
package host;

import android.app.Activity;
import android.view.View;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;

/**
 * A view a test set by hand still comes first, ahead of the window's focused view, unlike on a
 * device.
 */
@Implements(Activity.class)
public class ShadowFocusActivity extends ShadowActivity
{
	@RealObject
	private Activity activity;

	@Implementation
	@Override
	protected View getCurrentFocus()
	{
		View set = super.getCurrentFocus();
		return set != null ? set : activity.getWindow().getCurrentFocus();
	}
}
