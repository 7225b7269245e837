package app.countdown

import java.util.HashMap

/**
 * Shared map from tag to tracker; a tag maps to at most one tracker.
 */
object TrackerRegistry {

    // 所有 tag 对应的计时器（统一管理）
    val trackers = HashMap<String, CountDownTracker>()


    /** Starts the countdown [tag] for [millis], or starts it again from the full time. */
    fun start(tag: String, millis: Long): CountDownTracker =
        trackers.getOrPut(tag) { CountDownTracker(tag) }.also { it.start(millis) }

    fun getOrNull(tag: String): CountDownTracker? = trackers[tag]
}
