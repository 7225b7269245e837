package app.ui.actions

import ads5.BannerAdWrapper
import app.ads2.AdTrackingListener
import app.ads4.MediationInitializer

/**
 * The load result handler of the paint screen's banner (MultiUiTask kind 0): once the "copper"
 * placement has loaded, its banner goes into the screen's ad container as a cached one does.
 */
class BannerFallback(private val activity: PaintPathActivityBase<*>) : (Boolean, Any?) -> Boolean {

    /** Nothing shows for false (ads off, or the screen closed first); the loader ignores the returned value. */
    fun onResult(loaded: Boolean, data: Any?): Boolean {
        val container = activity.adContainer
        // A screen closed while the banner loaded leaves it in the pool for the next one.
        if (!loaded || container == null || activity.isFinishing) return false
        val ad = MediationInitializer.getPlacementLoader("copper")?.pollAd() as? BannerAdWrapper ?: return false
        ad.listener = AdTrackingListener(ad, "banner_paint", null)
        ad.showIn(container)
        return true
    }

    override fun invoke(loaded: Boolean, data: Any?) = onResult(loaded, data)
}
