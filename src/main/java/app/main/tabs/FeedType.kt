/*
 * The three My Work filters, each with a string key.
 */
package app.main.tabs

/**
 * The My Work pages: the user's pictures in progress, finished and collected.
 */
enum class FeedType(val key: String) {
    IN_PROGRESS("in_progress"),
    FINISHED("finished"),
    COLLECT("collect")
}
