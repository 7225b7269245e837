package com.norroro.ads.sdk.cross.remote

import androidx.annotation.Keep

import com.norroro.ads.sdk.cross.CrossAdAppInfo

import com.google.gson.annotations.SerializedName

/**
 * Data class of remote config for interactive advertising
 *
 */
@Keep
data class CrossAdRemoteConfig(
    val items: List<CrossAdAppInfo>,
    @SerializedName("cold_start")
    val enabled_day: Int,
    @SerializedName("daily_frequency")
    val maxDisplayTimes: Int,
    @SerializedName("fill_in_rate")
    val fillRate: Float
) {
    // Checks every item, without stopping at the first invalid one.
    val isValid: Boolean
        get() {
            // An empty item list counts as valid, since nothing can clear the flag.
            var valid = true
            items.forEach {
                if (!it.isValid()) {
                    valid = false
                }
            }
            return valid
        }
}
