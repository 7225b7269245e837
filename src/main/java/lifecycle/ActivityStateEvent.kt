package lifecycle

import android.app.Activity

/**
 * An activity's lifecycle step, posted by ActivityTracker: [state] 0 created, 1 started,
 * 2 resumed, 3 paused, 4 stopped, 5 destroyed.
 */
data class ActivityStateEvent(val activity: Activity?, val state: Int)
