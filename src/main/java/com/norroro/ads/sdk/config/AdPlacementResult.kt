/*
 * Gson-parsed placement with its cache pool size, its type, an optional associated value and its
 * placement id entries, read from snake_case JSON keys.
 */
package com.norroro.ads.sdk.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
class AdPlacementResult(
    val name: String,
    @field:[SerializedName("cache_pool_size")]
    val cachePoolSize: Int,
    val type: String,
    val associated: String?,
    @field:[SerializedName("placement_ids")]
    val placementIds: List<AdPlacementIdResult>,
)
