/*
 * Turns each ad event into one analytics event whose parameters form a flat list of names and
 * values. Every public logger passes a fixed event name to log. The loggers that take an ad add
 * its priority and source, and logShowFailed also appends an error pair.
 */
package adlog

import app.analytics.AnalyticsLogger
import app.ads3.AdBase

/**
 * Analytics of each ad chance: a place where an ad could show ([placement] of the ad config,
 * [position] in the app), the request, and what the ad then did.
 */
object AdEventLogger {

    @JvmStatic
    fun logChance(placement: String, position: String) = log("ad_chance", placement, position)

    @JvmStatic
    fun logShowRequest(placement: String, position: String) = log("ad_show_request", placement, position)

    @JvmStatic
    fun logNotReady(placement: String, position: String) = log("ad_not_ready", placement, position)

    @JvmStatic
    fun logNotShown(placement: String, position: String) = log("ad_not_shown", placement, position)

    @JvmStatic
    fun logShown(placement: String, ad: AdBase, position: String) = log("ad_shown", placement, position, ad)

    @JvmStatic
    fun logShowFailed(placement: String, ad: AdBase, position: String, error: String) =
        log("ad_show_failed", placement, position, ad, "error", error)

    @JvmStatic
    fun logClicked(placement: String, ad: AdBase, position: String) = log("ad_clicked", placement, position, ad)

    private fun log(event: String, placement: String, position: String, ad: AdBase? = null, vararg extra: String) {
        // Names and values alternate: placement "gold" with position "home" gives [placement,
        // gold, position, home]. Extra values must also come as pairs, as logShowFailed passes
        // "error" and then the message.
        val params = arrayListOf("placement", placement, "position", position)
        if (ad != null) {
            params += listOf("priority", ad.priority.toString(), "source", ad.source.toString())
        }
        params += extra
        AnalyticsLogger.logEvent(event, *params.toTypedArray())
    }
}
