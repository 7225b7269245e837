package app.session

/** Whether an activity of the app is started, kept by ActivityTracker. */
object AppVisibility {
    @Volatile
    var isForeground = false
}
