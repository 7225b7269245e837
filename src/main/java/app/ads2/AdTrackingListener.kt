/*
 * Records show, failure and click tracking for one ad and unit id, then reports show outcomes;
 * with a null callback only tracking runs.
 */
package app.ads2

import app.ads3.AdBase
import app.ads3.AdShowListener
import app.ads5.trackAdClick
import app.ads5.trackAdDisplay
import app.ads5.trackAdDisplayError

/**
 * AdShowListener 实现：在各回调中追加 copper 跟踪，并将展示结果转发给 callback。
 */
class AdTrackingListener(
    private val ad: AdBase,
    private val adUnitId: String,
    private val callback: ((Boolean) -> Unit)?
) : AdShowListener {
    override fun onAdShown() {
        trackAdDisplay("copper", ad, adUnitId)
        callback?.invoke(true)
    }

    override fun onAdShowFailed(message: String) {
        trackAdDisplayError("copper", ad, adUnitId, message)
        callback?.invoke(false)
    }

    override fun onAdClicked() {
        // Clicks are tracked but never passed to the callback.
        trackAdClick("copper", ad, adUnitId)
    }
}
