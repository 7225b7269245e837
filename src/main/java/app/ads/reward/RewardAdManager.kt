/*
 * Shows the next rewarded ad from the "diamond" placement loader and turns its lifecycle events
 * into optional callbacks and event logs. showAd takes an ad from the loader, attaches a listener
 * and then calls show, so display results arrive later through that listener. A flag shared by the
 * reward and close handlers lets onClose report whether a reward was granted. On reward, the
 * current network is classified and logged with the reward event.
 */
package app.ads.reward

import android.content.Context
import adlog.AdEventLogger
import ads5.RewardedAdWrapper
import android.net.ConnectivityManager
import android.net.NetworkInfo
import app.ads.AdManager
import app.ads3.AdBase
import app.ads3.RewardAdListener
import app.ads4.MediationInitializer
import app.analytics.AnalyticsLogger
import app.core.CoreApplication
import log.DebugLog
import network.NetworkType

object RewardAdManager {
  /**
   * Reads the loader with peek, while showAd uses pollAd on the same loader; gives null when the
   * placement has no loader.
   */
  fun getLoadedAd(): AdBase? = MediationInitializer.getPlacementLoader("diamond")?.peek()

  fun showAd(
    position: String,
    onResult: ((Boolean, Any?) -> Unit)? = null,
    onClick: (() -> Unit)? = null,
    onRewarded: (() -> Unit)? = null,
    onClose: ((Boolean) -> Unit)? = null
  ): Boolean {
    // With ads disabled it returns false without calling onResult, so callers get no callback in
    // that case.
    if (!AdManager.isAdEnabled()) {
      return false
    }
    AdEventLogger.logShowRequest("diamond", position)
    val ad = MediationInitializer.getPlacementLoader("diamond")?.pollAd()
    // A missing loader, no ad, or an ad of another type all end here with onResult(false, "ad is
    // not ready").
    if (ad !is RewardedAdWrapper) {
      AdEventLogger.logNotReady("diamond", position)
      onResult?.invoke(false, "ad is not ready")
      return false
    }
    // The listener captures this flag, and it stays false unless onAdRewarded runs, so closing
    // before a reward calls onClose(false).
    var rewarded = false

    ad.apply {
      listener = object : RewardAdListener {
        override fun onAdShown() {
          AdManager.fullscreenAdShowTime.value++
          AdEventLogger.logShown("diamond", ad, position)
          onResult?.invoke(true, null)
        }

        override fun onAdFailed(error: String) {
          AdEventLogger.logShowFailed("diamond", ad, position, error)
          onResult?.invoke(false, "display error")
        }

        override fun onAdClicked() {
          AdEventLogger.logClicked("diamond", ad, position)

          onClick?.invoke()
        }

        override fun onAdClosed() {
          DebugLog.d("RewardAdManager", "show, onAdClosed")
          onClose?.invoke(rewarded)
        }

        override fun onAdRewarded() {
          val manager = CoreApplication.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
          val activeInfo = manager.activeNetworkInfo
          // 1: none, 2: wifi, 3: other mobile, 4: 2G, 5: 3G, 6: 4G
          val networkType = if (activeInfo != null && activeInfo.isAvailable) {
            val info = manager.activeNetworkInfo
            if (info != null && info.type == ConnectivityManager.TYPE_WIFI) {
              val state = info.state
              if (state != null &&
                  (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                2
              } else {
                1
              }
            } else if (info != null) {
              val state = info.state
              if (state != null &&
                  (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                when (activeInfo.subtype) {
                  1, 2, 4, 7, 11 -> 4
                  3, 5, 6, 8, 9, 10, 12, 14, 15 -> 5
                  13 -> 6
                  else -> 3
                }
              } else {
                1
              }
            } else {
              1
            }
          } else {
            1
          }
          AnalyticsLogger.logEvent(
              "ad_reward",
              "placement",
              "diamond",
              "priority",
              ad.priority.toString(),
              "position",
              position,
              "network",
              NetworkType.toName(networkType)
          )
          onRewarded?.invoke()
          // Set after onRewarded runs, so a later close reports true.
          rewarded = true
        }
      }
      show()
    }

    // True only means show was started; the outcome arrives through onResult.
    return true
  }
}
