/*
 * Shows one loaded app-open ad over whatever activity is on top and passes the SDK's full-screen
 * callbacks to the listener. The showing flag blocks a second show. It is set before the ad shows
 * and cleared only when the ad is dismissed or fails to show. Both of those paths also call
 * markUsed.
 */
package ads5

import app.ads3.AdBase
import app.ads3.AdEventListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.appopen.AppOpenAd
import com.norroro.ads.AcbAdPlacementId
import tracker.TopActivityTracker

/** A loaded app-open ad of one ad unit, shown over the top activity; its events go to [listener]. */
open class AppOpenAdWrapper(placementId: AcbAdPlacementId) : AdBase(placementId) {

    var appOpenAd: AppOpenAd? = null

    var listener: AdEventListener? = null

    /** From show until the ad is dismissed or fails, so a second show is refused. */
    var showing = false

    open fun showAd() {
        val ad = appOpenAd
        val activity = TopActivityTracker.getTopActivity()
        // The showing check runs before the validity check, so a second call during display
        // reports "current_ad_showing" even once the ad is no longer fresh.
        if (showing) {
            listener?.onAdFailed("current_ad_showing")
            return
        }
        // A missing ad, no top activity or a stale ad each give "ad_invalid" and leave showing
        // unchanged.
        if (ad == null || activity == null || !isFresh()) {
            listener?.onAdFailed("ad_invalid")
            return
        }
        showing = true
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdShown()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                showing = false
                markUsed()
                listener?.onAdFailed(adError.message)
            }

            override fun onAdDismissedFullScreenContent() {
                showing = false
                markUsed()
                listener?.onAdClosed()
            }
        }
        ad.show(activity)
    }
}
