package app.countdown

import java.util.HashMap

/**
 * Shared map from tag to tracker; a tag maps to at most one tracker.
 */
object TrackerRegistry {

    // 所有 tag 对应的计时器（统一管理）
    val trackers = HashMap<String, CountDownTracker>()

}
