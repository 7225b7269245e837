/*
 * Loads one interstitial ad on the current top activity and passes it, wrapped with its adapter
 * source, to one stored listener. If load is called while a request is running, the waiting
 * listener gets Error(5) and the new listener is installed to receive that request's outcome.
 * Every ending path goes through fail or the matching reset in onAdLoaded, which clears the
 * listener and the loading flag before reporting.
 */
package ads3

import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.ads4.AdSourceIds
import ads5.InterstitialAdWrapper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.norroro.ads.AcbAdPlacementId
import util.ActivityUtils
import tracker.TopActivityTracker

/**
 * 加载 Interstitial
 */
class InterstitialRequester(placementId: AcbAdPlacementId) :
    AdRequester(placementId) {

    var callback: AdLoadListener? = null

    override fun load(listener: AdLoadListener?) {
        logger.log("load, listener = $listener, isAdLoading = ${loading}")
        // No new request starts here; the replaced listener gets Error(5), and the new one waits
        // for the current request.
        if (loading) {
            callback?.onLoadResult(AdResult.Error(5))
            callback = listener
            return
        }
        callback = listener
        try {
            loadInterstitial()
        } catch (e: Error) {
            // Only Error throwables are caught; they are reported through fail as Error(-1).
            fail(-1)
        }
    }

    /**
     * Clears the listener and loading flag, then reports the code, so later loads start fresh.
     */
    fun fail(code: Int) {
        val listener = callback
        callback = null
        loading = false
        listener?.onLoadResult(AdResult.Error(code))
    }

    fun loadInterstitial() {
        logger.log("loadInterstital, loadListener = $callback")
        val topActivity = TopActivityTracker.getTopActivity()
        // This check runs before loading is set, so fail(6) leaves the requester ready for the
        // next call.
        if (topActivity == null || !ActivityUtils.isAvailable(topActivity)) {
            logger.log("loadInterstital, $topActivity is not available, failed")
            fail(6)
            return
        }

        loading = true
        val request = AdRequest.Builder().build()
        logger.log("loadInterstital, load start")

        // Loads against the top activity, not the application context that the app open requester
        // uses.
        InterstitialAd.load(
            topActivity,
            placementId.id,
            request,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    logger.log("loadInterstital, onAdLoaded, ad = $interstitialAd")
                    printResponseInfo(interstitialAd.responseInfo)
                    val data = InterstitialAdWrapper(placementId)
                    data.interstitialAd = interstitialAd
                    data.source = AdSourceIds.getAdapterId(interstitialAd.responseInfo)
                    // Reset first, then ads, then success; the reset runs before the listener
                    // calls.
                    val listener = callback
                    callback = null
                    loading = false
                    listener?.onAdLoaded(listOf(data))
                    listener?.onLoadResult(AdResult.Success)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    logger.log(
                        "loadInterstital, onAdFailedToLoad" +
                                ", domain: ${error.domain}" +
                                ", code: ${error.code}" +
                                ", message: ${error.message}"
                    )
                    // The SDK failure details are only logged; the listener sees just Error(3).
                    fail(3)
                }
            })

    }

}
