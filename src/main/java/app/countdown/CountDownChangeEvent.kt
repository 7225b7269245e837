package app.countdown

/**
 * Payload posted when a tracker ticks or finishes; type matches TickCountDownTimer.ON_TICK or
 * ON_FINISH.
 */
data class CountDownChangeEvent(
    val event: String,
    val type: Int, // 1 表示 ON_TICK，2 表示 ON_FINISH
    val millisUntilFinished: Long
)
