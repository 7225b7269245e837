package app.session

/**
 * Posted sticky by ActivityTracker: [state] 0 when the first activity of a session starts, 1 when
 * the last one stops and the app goes to the background.
 */
data class SessionEvent(val state: Int) {
    companion object {
        const val STATE_START = 0
        const val STATE_END = 1
    }
}
