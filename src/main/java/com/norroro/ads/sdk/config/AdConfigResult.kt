package com.norroro.ads.sdk.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * Parsed server response; request_interval_time maps to requestIntervalTime.
 */
@Keep
data class AdConfigResult(
    @field:[JsonKey("placements")]
    val placements: List<AdPlacementResult>,
    @field:[JsonKey("request_interval_time")]
    val requestIntervalTime: Int,
)
