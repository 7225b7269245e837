/*
 * Forwards the events of one app open ad to the event logger and to optional callbacks, logging
 * each with the fixed source "iron" and the given placement. A show failure reports false with
 * "display error" through onShown, and a close always reports true through onClosed.
 */
package app.ads

import app.ads3.AdBase
import app.ads3.AdEventListener
import adlog.AdEventLogger
import log.DebugLog

class IronAdListener(
    val ad: AdBase,
    val placement: String,
    val onShown: ((Boolean, Any?) -> Unit)?,
    val onClick: (() -> Unit)?,
    val onClosed: ((Boolean) -> Unit)?,

    ) : AdEventListener {

    override fun onAdShown() {
        AdEventLogger.logShown("iron", ad, placement)
        AdManager.fullscreenAdShowTime.set(AdManager.fullscreenAdShowTime.get() + 1)
        onShown?.invoke(true, null)
    }

    override fun onAdFailed(error: String) {
        AdEventLogger.logShowFailed("iron", ad, placement, error)
        onShown?.invoke(false, "display error")
    }


    override fun onAdClicked() {
        AdEventLogger.logClicked("iron", ad, placement)
        onClick?.invoke()
    }

    override fun onAdClosed() {
        DebugLog.log("AppOpenAdManagerTAG", "showAd, onAdClosed")

        onClosed?.invoke(true)
    }
}
