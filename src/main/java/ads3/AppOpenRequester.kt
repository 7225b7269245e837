/*
 * Loads one app open ad for the placement and hands it, wrapped with its adapter source, to a
 * single stored listener. If load is called while a request is running, the listener already
 * waiting gets Error(5) and the new listener takes its place, so it receives the outcome of the
 * running request. Each outcome clears the listener and the loading flag before reporting.
 */
package ads3

import android.content.res.Configuration.ORIENTATION_PORTRAIT
import app.ads3.AdLoadListener
import app.ads3.AdResult
import app.ads4.AdSourceIds
import app.core.CoreApplication
import ads5.AppOpenAdWrapper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback
import com.norroro.ads.AcbAdPlacementId

/**
 * 加载开屏广告。
 */
class AppOpenRequester(placementId: AcbAdPlacementId) :
    AdRequester(placementId) {

    var callback: AdLoadListener? = null

    override fun load(callback: AdLoadListener?) {
        // The Error(5) goes to the replaced listener, not the new one, and no second request
        // starts.
        if (loading) {
            this.callback?.onLoadResult(AdResult.Error(5))
            this.callback = callback
            return
        }

        this.callback = callback
        try {
            loadAppOpenAd()
        } catch (e: Error) {
            // Only Error throwables are caught; exceptions reach the caller. A caught Error resets
            // the state and reports Error(-1).
            val listener = this.callback
            this.callback = null
            loading = false
            listener?.onLoadResult(AdResult.Error(-1))
        }
    }

    fun loadAppOpenAd() {
        logger.log("loadAppOpenAd")

        val appOpenAdLoadCallback: AppOpenAdLoadCallback = object : AppOpenAdLoadCallback() {
            override fun onAdLoaded(ad: AppOpenAd) {
                logger.log("loadAppOpenAd, onAdLoaded, ad = $ad")
                val data = AppOpenAdWrapper(placementId)
                data.appOpenAd = ad
                data.source = AdSourceIds.getAdapterId(ad.responseInfo)
                // Reads the field, so a listener swapped in mid-load receives the result; it is
                // cleared before reporting, so a load started by the listener is kept.
                val listener = callback
                this@AppOpenRequester.callback = null
                loading = false
                listener?.onAdLoaded(listOf(data))
                listener?.onLoadResult(AdResult.Success)
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logger.log("loadAppOpenAd, onAdFailedToLoad, loadAdError = $loadAdError")
                val listener = callback
                this@AppOpenRequester.callback = null
                loading = false
                listener?.onLoadResult(AdResult.Error(3))
            }
        }
        // This is set before the request starts, so a load call that arrives before either SDK
        // callback counts as overlapping.
        loading = true
        val request: AdRequest = AdRequest.Builder().build()
        // Always asks for a portrait ad, and uses the application context rather than an activity.
        AppOpenAd.load(
            CoreApplication.getAppContext(),
            placementId.id, request,
            ORIENTATION_PORTRAIT, appOpenAdLoadCallback
        )
    }

}
