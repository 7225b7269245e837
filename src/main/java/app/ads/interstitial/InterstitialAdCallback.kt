/*
 * Bridges an interstitial ad's show events to optional caller callbacks and logs each event under
 * the "gold" placement. Both a shown ad and a failed one report through onResult, with true or
 * with false and an error text.
 */
package app.ads.interstitial

import adlog.AdEventLogger
import app.ads.AdManager
import app.ads3.AdBase
import app.ads3.AdEventListener
import log.DebugLog

internal class InterstitialAdCallback(
  private val ad: AdBase,
  private val position: String,
  private val onResult: ((Boolean, Any?) -> Unit)? = null,
  private val onClick: (() -> Unit)? = null,
  private val onClose: ((Boolean) -> Unit)? = null
) : AdEventListener {

  override fun onAdShown() {
    AdEventLogger.logShown("gold", ad, position)

    // Counts shown fullscreen ads in a shared value that rewarded ads also increment.
    AdManager.fullscreenAdShowTime.value++
    onResult?.invoke(true, null)
  }

  override fun onAdFailed(error: String) {
    AdEventLogger.logShowFailed("gold", ad, position, error)

    onResult?.invoke(false, "display error")
  }

  override fun onAdClicked() {
    AdEventLogger.logClicked("gold", ad, position)
    onClick?.invoke()
  }

  override fun onAdClosed() {
    DebugLog.d("InterstitialAdManager", "showAd, onAdClosed")
    onClose?.invoke(true)
  }
}
