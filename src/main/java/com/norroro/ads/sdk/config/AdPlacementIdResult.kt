/*
 * One placement id entry with its name, priority and CPM value.
 */
package com.norroro.ads.sdk.config

import androidx.annotation.Keep

@Keep
class AdPlacementIdResult(
    val name: String,
    val id: String,
    val priority: Int,
    val cpm: Double,
)
