package app.analytics

import app.core.CoreApplication
import tap.color.happy.paint.by.number.drawing.puzzle.R

object RevenueConfig {
    /**
     * Read from string resources on first access, so the application context must already be set.
     */
    val revenueKey by lazy { CoreApplication.getAppContext().getString(R.string.google_play_revenue_key) }

    var initialized = false

    /**
     * Replaced wholesale by the attribution listener on each successful conversion callback.
     */
    var attributionData = HashMap<String, Any>()
}
