/*
 * Loads one native ad on the current top activity through an AdLoader, and hands it to the
 * listener inside a NativeAdWidget created for that call. The loader's AdListener reports load
 * failure, and after the ad is shown it also forwards impressions and clicks to whatever listener
 * the widget holds at that moment. No listener field or loading flag is kept, so overlapping calls
 * run separate loaders.
 */
package ads3

import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.ads4.AdSourceIds
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.norroro.ads.AcbAdPlacementId
import ads.nativead.NativeAdWidget
import util.ActivityUtils
import tracker.TopActivityTracker

/**
 * 加载 Native。
 */
class NativeRequester(placementId: AcbAdPlacementId) :
    AdRequester(placementId) {

    override fun load(listener: AdLoadListener?) {
        try {
            loadNative(listener)
        } catch (e: Error) {
            // Only Error throwables are caught and reported as Error(-1).
            listener!!.onLoadResult(AdResult.Error(-1))
        }
    }

    fun loadNative(listener: AdLoadListener?) {
        val topActivity = TopActivityTracker.getTopActivity()
        if (topActivity == null || !ActivityUtils.isAvailable(topActivity)) {
            logger.log("load, $topActivity is not available, failed")
            listener?.onLoadResult(AdResult.Error(6))
            return
        }

        val builder = AdLoader.Builder(topActivity, placementId.id)
        // Each call gets one widget, shared by the success path and by the impression and click
        // events below.
        val holder = NativeAdWidget(placementId)

        // Fills the widget built for this call, then reports the ads before reporting success; it
        // runs when the loader delivers the native ad.
        fun onLoadAd(ad: NativeAd) {
            logger.log("load, onLoadAd, ad = $ad")
            holder.source = AdSourceIds.getAdapterId(ad.getResponseInfo())
            holder.nativeAd = ad
            listener?.onAdLoaded(listOf(holder))
            listener?.onLoadResult(AdResult.Success)
        }

        builder.forNativeAd(::onLoadAd)

        // Video in the native ad starts muted.
        val videoOptions =
            VideoOptions.Builder().setStartMuted(true).build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)

        val adLoader = builder.withAdListener(object : AdListener() {
            override fun onAdOpened() {
                logger.log("load, onAdOpened")
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                logger.log(
                    "load, onAdFailedToLoad" +
                            ", domain: ${error.domain}" +
                            ", code: ${error.code}" +
                            ", message: ${error.message}"
                )
                listener?.onLoadResult(AdResult.Error(3))
            }

            override fun onAdLoaded() {
                logger.log("load, onAdLoaded")
            }

            override fun onAdClosed() {
                logger.log("load, onAdClosed")
            }

            // Impressions and clicks arrive through this same loader listener after the load, so
            // holder.listener is read when the event happens and may still be null.
            override fun onAdImpression() {
                logger.log("load, onAdImpression")
                holder.logger.log("onAdDisplay, placementId = ${holder.placementId}")
                holder.listener?.onAdShown()
            }

            override fun onAdClicked() {
                logger.log("load, onAdClicked")
                holder.logger.log("onAdClick, placementId = ${holder.placementId}")
                holder.listener?.onAdClicked()
            }

        }).build()

        val adRequest: AdRequest = AdRequest.Builder().build()
        adLoader.loadAd(adRequest)

    }

}
