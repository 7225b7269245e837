/*
 * Requests one rewarded ad from the top activity and reports it through one stored listener. A
 * call to load either starts a request, hands the pending result to a newer caller, or fails at
 * once. The loading flag and the callback field are the shared state. Every exit clears both
 * before it calls the listener, so a listener that calls load again starts a fresh request.
 */
package ads3

import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.ads4.AdSourceIds
import ads5.RewardedAdWrapper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.norroro.ads.AcbAdPlacementId
import tracker.TopActivityTracker
import util.ActivityUtils

/**
 * Loads one rewarded ad, as InterstitialRequester does for interstitials: a second call during a
 * load fails the previous listener with error 5 and hands the pending result to the new one.
 */
class RewardRequester(placementId: AcbAdPlacementId) : AdRequester(placementId) {

    var callback: AdLoadListener? = null

    override fun load(callback: AdLoadListener?) {
        // While a request runs, the old caller is failed first and the new one takes its place.
        // The running request then answers the new caller.
        if (loading) {
            this.callback?.onLoadResult(AdResult.Error(5))
            this.callback = callback
            return
        }
        this.callback = callback
        val topActivity = TopActivityTracker.getTopActivity()
        // A load needs a live activity. Without one the call fails with error 6 at once, and
        // loading stays false.
        if (topActivity == null || !ActivityUtils.isAvailable(topActivity)) {
            logger.log("loadReward, $topActivity is not available, failed")
            finish(AdResult.Error(6))
            return
        }
        loading = true
        RewardedAd.load(topActivity, placementId.id, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                logger.log("loadReward, onAdLoaded, ad = $ad")
                printResponseInfo(ad.responseInfo)
                val data = RewardedAdWrapper(placementId)
                data.rewardedAd = ad
                data.source = AdSourceIds.getAdapterId(ad.responseInfo)
                // The callback is read and cleared before the listener runs, so a load started
                // from inside onAdLoaded or onLoadResult is not answered twice.
                val listener = this@RewardRequester.callback
                this@RewardRequester.callback = null
                loading = false
                listener?.onAdLoaded(listOf(data))
                listener?.onLoadResult(AdResult.Success)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logger.log("loadReward, onAdFailedToLoad, loadAdError = $loadAdError")
                finish(AdResult.Error(3))
            }
        })
    }

    private fun finish(result: AdResult) {
        val listener = callback
        callback = null
        loading = false
        listener?.onLoadResult(result)
    }
}
