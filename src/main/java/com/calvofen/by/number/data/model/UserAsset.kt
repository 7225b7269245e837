/*
 * Counts of the user's gems and tools plus VIP status; PaintWorkItem's ad-lock check reads isInVip
 * through UserAssetManager. Every field defaults to zero or false.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserAsset(
    var gems: Int = 0,
    var hints: Int = 0,
    var bombs: Int = 0,
    var buckets: Int = 0,
    @field:SerializedName("magic_wands") var magicWands: Int = 0,
    @field:SerializedName("is_in_vip") var isInVip: Boolean = false
)
