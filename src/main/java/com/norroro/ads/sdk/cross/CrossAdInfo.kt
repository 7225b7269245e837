/*
 * Wraps a CrossAdAppInfo with the ad type and countdown length used by the ad activity.
 */
package com.norroro.ads.sdk.cross

import androidx.annotation.Keep
import com.norroro.ads.AcbAdPlacementId
import java.io.Serializable

@Keep
class CrossAdInfo(val appInfo: CrossAdAppInfo): Serializable {
    /**
     * Fixed at construction and serialized with the object, so the copy read back from an intent
     * keeps the same value.
     */
    val adId = hashCode()
    var adType = "interstitial"
    var countdownTime = 3

    fun getPlacementId(): AcbAdPlacementId {
        val placementName = appInfo.name
        return AcbAdPlacementId(
                placementName, placementName, appInfo.bundleId, adType, 1, 0.0)
    }

    fun isRewardAd(): Boolean {
        return adType == "reward"
    }
}
