/*
 * Shows one loaded rewarded ad over the top activity and passes its full-screen events to the
 * listener, plus the reward. The reward comes through the earned-reward callback given to show,
 * apart from the dismissal, so a listener hears onAdRewarded and onAdClosed as two events.
 * markUsed runs when the ad closes or fails to show.
 */
package ads5

import app.ads3.AdBase
import app.ads3.RewardAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.norroro.ads.AcbAdPlacementId
import tracker.TopActivityTracker

/** A loaded rewarded ad of one ad unit, shown over the top activity; its events go to [listener]. */
open class RewardedAdWrapper(placementId: AcbAdPlacementId) : AdBase(placementId) {

    var rewardedAd: RewardedAd? = null

    var listener: RewardAdListener? = null

    open fun show() {
        val ad = rewardedAd
        val activity = TopActivityTracker.getTopActivity()
        // Any missing part or a stale ad fails with "ad_invalid" before the SDK is called.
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
        ad.show(activity) { listener?.onAdRewarded() }
    }
}
