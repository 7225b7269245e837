/*
 * Receives AppsFlyer conversion callbacks. Failures and app-open attribution are only written to
 * DebugLog, while successful conversion data is reported on first launch and kept in RevenueConfig
 * for the rest of the app.
 */
package app.analytics

import com.appsflyer.AppsFlyerConversionListener
import log.DebugLog

open class AttributionListener : AppsFlyerConversionListener {

    override fun onConversionDataFail(s: String?) {
        DebugLog.log("AttributionServiceTAG", "error getting conversion data: $s")
    }

    override fun onAppOpenAttribution(map: Map<String, String>?) {
        DebugLog.log("AttributionServiceTAG", "onAppOpenAttribution: This is fake call.")
    }

    override fun onAttributionFailure(s: String?) {
        DebugLog.log("AttributionServiceTAG", "error onAttributionFailure : $s")
    }

    override fun onConversionDataSuccess(map: Map<String, Any>?) {
        map?.get("af_status").toString()
        map?.get("is_first_launch").toString()
        map?.get("media_source").toString()
        map?.get("campaign").toString()

        val afStatus = (map?.get("af_status") as String?)
        val media = (map?.get("media_source") as String?)
        // A missing flag reads as null, which is not equal to true, so no event goes out.
        if ((map?.get("is_first_launch") as Boolean?) == true) {
            AnalyticsLogger.logEvent("appsflyer_report", "af_status", afStatus ?: "", "media_source", media ?: "")
        }

        // The stored map is cleared first, so keys from an earlier callback don't linger.
        if (map != null) {
            RevenueConfig.attributionData.clear()
            RevenueConfig.attributionData.putAll(map)
        }
    }
}
