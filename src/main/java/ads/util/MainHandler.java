/*
 * Wraps a main-looper Handler; cancelPending drops every callback and message queued on it,
 * because a null token matches all of them.
 */
package ads.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {

	public Handler handler = new Handler(Looper.getMainLooper());

	public void cancelPending() {
		this.handler.removeCallbacksAndMessages((Object) null);
	}
}
