/*
 * Turns each load result into a callback with a success flag; only an AdResult.Success counts as
 * loaded.
 */
package app.ads2

import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdResult
import log.DebugLog

class AdLoadCallback(private val callback: ((Boolean, Any?) -> Boolean)?) : AdLoadListener {
    override fun onLoadResult(result: AdResult) {
        val isLoaded = result is AdResult.Success
        DebugLog.logWithTag("BannerAdManager", "load ad, onLoadFinish, result = $result, success = $isLoaded")
        callback?.invoke(isLoaded, null)
    }

    override fun onAdLoaded(ads: List<AdBase>): Boolean {
        val size = ads.size
        // Returns false for any list, empty or not.
        return false
    }
}
