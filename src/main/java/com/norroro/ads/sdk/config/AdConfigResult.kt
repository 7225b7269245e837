/*
 * Gson-parsed ad config response: the list of placements plus request_interval_time as an Int.
 */
package com.norroro.ads.sdk.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AdConfigResult(
    @field:[SerializedName("placements")]
    val placements: List<AdPlacementResult>,
    @field:[SerializedName("request_interval_time")]
    val requestIntervalTime: Int,
)
