/*
 * Creates and loads one AdView on the current top activity, sized by adType, and passes it,
 * wrapped with its adapter source, to the listener given to that call. Unlike the interstitial and
 * app open requesters, it keeps no listener field and never checks the loading flag before
 * starting. Overlapping calls therefore each build their own view, and each listener hears its own
 * result.
 */
package ads3

import android.text.TextUtils
import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.ads4.AdSourceIds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import com.norroro.ads.AcbAdPlacementId
import ads5.BannerAdWrapper
import util.ActivityUtils
import tracker.TopActivityTracker

/**
 * 加载 Banner
 */
class BannerRequester(placementId: AcbAdPlacementId, val adType: String) :
    AdRequester(placementId) {

    override fun load(callback: AdLoadListener?) {
        try {
            loadBanner(callback)
        } catch (e: Error) {
            // Only Error throwables are caught and reported as Error(-1); exceptions reach the
            // caller.
            callback!!.onLoadResult(AdResult.Error(-1))
        }
    }

    fun loadBanner(callback: AdLoadListener?) {
        logger.log("loadBanner, listener = $callback")
        val topActivity = TopActivityTracker.getTopActivity()
        // With no usable top activity, no view is created, loading is left untouched and Error(6)
        // is reported.
        if (topActivity == null || !ActivityUtils.isAvailable(topActivity)) {
            logger.log("loadBanner, $topActivity is not available, failed")
            callback?.onLoadResult(AdResult.Error(6))
            return
        }


        loading = true
        val adView = AdView(topActivity)
        adView.setAdSize(
            if (android.text.TextUtils.equals(adType, "native_banner")) {
                AdSize.MEDIUM_RECTANGLE
            } else {
                AdSize.BANNER
            }
        )
        adView.adUnitId = placementId.id
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                logger.log("loadBanner, onAdLoaded, placementId.id = ${placementId.id}")
                printResponseInfo(adView.responseInfo)
                val data = BannerAdWrapper(placementId)
                data.adView = adView
                data.source = AdSourceIds.getAdapterId(adView.responseInfo)
                // Ads are reported before success, and loading is cleared only after both listener
                // calls return.
                callback?.onAdLoaded(listOf(data))
                callback?.onLoadResult(AdResult.Success)
                loading = false
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logger.log(
                    "loadBanner, onAdFailedToLoad" +
                            ", domain: ${error.domain}" +
                            ", code: ${error.code}" +
                            ", message: ${error.message}"
                )
                callback?.onLoadResult(AdResult.Error(3))
                loading = false
            }
        }
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)

    }

}
