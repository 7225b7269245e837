package app.ui.loading

import log.DebugLog

/** What the paint screen's loading view runs once the picture is shown: it needs nothing of the screen, so it only logs. */
object LoadingFinishedAction : () -> Unit {
    override fun invoke() {
        DebugLog.d("PaintPathActivityTAG", "loading finished")
    }
}
