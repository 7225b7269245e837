/*
 * Throttles visibility checks: on a draw it posts the tracker's runnable 100 ms later, and posts
 * nothing more while owner.scheduled stays true.
 */
package ads.util;

import android.view.ViewTreeObserver;

public class PreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
	public final VisibilityTracker owner;

	public PreDrawListener(VisibilityTracker owner) {
		this.owner = owner;
	}

	@Override
	public boolean onPreDraw()
	{
		if (!this.owner.scheduled) {
			this.owner.scheduled = true;
			this.owner.handler.postDelayed(this.owner.runnable, 100);
		}
		// Returning true lets the pending draw go ahead.
		return true;
	}
}
