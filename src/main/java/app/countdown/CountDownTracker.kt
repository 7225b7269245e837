package app.countdown

import android.os.CountDownTimer
import log.DebugLog

/**
 * Per-tag state: the active timer, if any, and whether it is running.
 */
class CountDownTracker(val tag: String) {
    var timer: CountDownTimer? = null
    var running: Boolean = false

    fun log(msg: String) {
        // Log lines are prefixed with the tag in brackets.
        DebugLog.log("CountDownTracker", "[$tag] $msg")
    }
}
