/*
 * Reports whether an interstitial load ended in AdResult.Success through the optional onLoaded
 * callback and ignores that callback's Boolean return.
 */
package app.ads.interstitial

import app.ads3.AdBase
import app.ads3.AdLoadListener
import app.ads3.AdResult
import log.DebugLog

internal class InterstitialLoadListener(
  private val onLoaded: ((Boolean, Any?) -> Boolean)? = null
) : AdLoadListener {

  override fun onLoadResult(result: AdResult) {
    val isLoadSuc = result is AdResult.Success
    DebugLog.d(
        "InterstitialAdManager",
        "load ad, onLoadFinish, result = $result, success = $isLoadSuc"
    )
    onLoaded?.invoke(isLoadSuc, null)
  }

  override fun onAdLoaded(ads: List<AdBase>): Boolean {
    // Answers false whatever ads arrive.
    return false
  }
}
