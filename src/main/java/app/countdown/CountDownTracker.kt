package app.countdown

import android.os.CountDownTimer
import android.os.SystemClock
import log.DebugLog

/**
 * Per-tag state: the active timer, if any, and whether it is running.
 */
class CountDownTracker(val tag: String) {
    var timer: CountDownTimer? = null
    var running: Boolean = false

    /** Time left when [pause] stopped the timer, for [resume]; 0 when not paused. */
    private var pausedMillis = 0L
    private var endTime = 0L

    /** (Re)starts the countdown: ticks each second and the end go out as CountDownChangeEvent. */
    fun start(millis: Long) {
        log("start  -->  time = $millis")
        timer?.cancel()
        pausedMillis = 0L
        endTime = SystemClock.elapsedRealtime() + millis
        running = true
        timer = TickCountDownTimer(millis, this).start()
    }

    fun pause() {
        if (!running) return
        log("pause")
        pausedMillis = maxOf(1L, endTime - SystemClock.elapsedRealtime())
        running = false
        timer?.cancel()
        timer = null
    }

    /** Goes on from where [pause] stopped; a finished or never paused countdown stays as it is. */
    fun resume() {
        if (running || pausedMillis <= 0L) return
        log("resume")
        start(pausedMillis)
    }

    fun destroy() {
        log("destroy")
        running = false
        pausedMillis = 0L
        timer?.cancel()
        timer = null
        TrackerRegistry.trackers.remove(tag)
    }

    fun log(msg: String) {
        // Log lines are prefixed with the tag in brackets.
        DebugLog.log("CountDownTracker", "[$tag] $msg")
    }
}
