/*
 * Serves the "gold" placement's loader. getLoadedAd only peeks, while showAd polls the ad out,
 * attaches a callback and starts it. Analytics record each request and each miss, and one result
 * handler receives both onComplete and onResult.
 */
package app.ads

import adlog.AdEventLogger
import ads5.InterstitialAdWrapper
import app.ads.interstitial.InterstitialAdCallback
import app.ads3.AdBase
import app.ads4.MediationInitializer

/**
 * The "gold" interstitial: shown where the app pauses (paint enter, exit and finish), and in place
 * of a rewarded or app-open ad when the strategy allows (AdManager).
 */
object InterstitialAdManager {

    /** The best loaded interstitial, left in its loader. */
    fun getLoadedAd(): AdBase? = MediationInitializer.getPlacementLoader("gold")?.peek()

    /**
     * Shows a loaded interstitial at [position]. False when none could be started (ads off or
     * none loaded): no callback will come then, and the caller goes on at once. [onShown] hears
     * whether it showed; on close [onComplete] runs, then [onResult].
     */
    fun showAd(
        position: String,
        onShown: ((Boolean, Any?) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)? = null,
    ): Boolean {
        // With ads off nothing is logged, not even the request.
        if (!AdManager.isAdEnabled()) {
            return false
        }
        AdEventLogger.logShowRequest("gold", position)
        // Polling takes the ad out of the loader, which then loads the next one.
        val ad = MediationInitializer.getPlacementLoader("gold")?.pollAd()
        // A null poll and any AdBase that is not an interstitial wrapper both count as not ready.
        if (ad !is InterstitialAdWrapper) {
            AdEventLogger.logNotReady("gold", position)
            return false
        }
        // The listener is attached before show, so the shown, clicked and closed events of this
        // display reach the callbacks.
        ad.listener = InterstitialAdCallback(ad, position, onShown, onClick, ShowResultHandler(onComplete, onResult))
        ad.show()
        return true
    }
}
