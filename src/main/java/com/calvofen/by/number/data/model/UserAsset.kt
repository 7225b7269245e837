package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * All counters default to zero and VIP to false, so missing JSON fields mean an empty, non-VIP
 * asset.
 */
@Keep
data class UserAsset(
    var gems: Int = 0,
    var hints: Int = 0,
    var bombs: Int = 0,
    var buckets: Int = 0,
    @field:JsonKey("magic_wands") var magicWands: Int = 0,
    @field:JsonKey("is_in_vip") var isInVip: Boolean = false
)
