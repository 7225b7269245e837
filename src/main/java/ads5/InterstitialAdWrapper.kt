/*
 * Shows one loaded interstitial over the top activity and passes the SDK's full-screen events to
 * the listener. Unlike the app-open wrapper it keeps no showing state. markUsed runs once the ad
 * closes or fails to show. The listener is read at each event, so a listener set after show still
 * hears the later events.
 */
package ads5

import app.ads3.AdBase
import app.ads3.AdEventListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.norroro.ads.AcbAdPlacementId
import tracker.TopActivityTracker

/** A loaded interstitial of one ad unit, shown over the top activity; its events go to [listener]. */
open class InterstitialAdWrapper(placementId: AcbAdPlacementId) : AdBase(placementId) {

    var interstitialAd: InterstitialAd? = null

    var listener: AdEventListener? = null

    open fun show() {
        val ad = interstitialAd
        val activity = TopActivityTracker.getTopActivity()
        // A null ad, no top activity or a stale ad ends with "ad_invalid", and no full-screen
        // callback is attached.
        if (ad == null || activity == null || !isFresh()) {
            listener?.onAdFailed("ad_invalid")
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                listener?.onAdShown()
            }

            override fun onAdClicked() {
                listener?.onAdClicked()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                markUsed()
                listener?.onAdFailed(adError.message)
            }

            override fun onAdDismissedFullScreenContent() {
                markUsed()
                listener?.onAdClosed()
            }
        }
        ad.show(activity)
    }
}
