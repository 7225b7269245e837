/*
 * Holds the live host activity and the session start time that ActivityTracker writes when the
 * first activity starts.
 */
package tracker

import android.app.Activity
import prefs.Pref

object TopActivityTracker {

    /** The host activity while it lives: MainActivity sets it before onCreate and clears it in onDestroy. */
    @JvmStatic
    var currentActivity: Activity? = null

    /** When a session was last shown to the user; pushes skip days the app was already used. */
    @JvmField
    val LAST_SESSION_DISPLAY_TIME = Pref("key_last_session_display_time", 0L)

    /**
     * Returns null outside the host's lifetime, so callers must handle null.
     */
    @JvmStatic
    fun getTopActivity(): Activity? = currentActivity
}
