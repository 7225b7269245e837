/*
 * Gson reads this model from a JSON object using the keys named in each SerializedName annotation:
 * three subscription tiers, two one-time non-consumable purchases, and five lists of consumable
 * packs.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BillSkuResult(
    @field:SerializedName("weekly_subscribe") val weeklySubscribe: SubscribeSku,
    @field:SerializedName("monthly_subscribe") val monthlySubscribe: SubscribeSku,
    @field:SerializedName("year_subscribe") val yearSubscribe: SubscribeSku,
    @field:SerializedName("beginner_pack") val beginnerPack: InAppNonConsumableSku,
    @field:SerializedName("remove_ad") val removeAd: InAppNonConsumableSku,
    @field:SerializedName("gems") val gems: List<InAppConsumableSku>,
    @field:SerializedName("hints") val hints: List<InAppConsumableSku>,
    @field:SerializedName("bombs") val bombs: List<InAppConsumableSku>,
    @field:SerializedName("buckets") val buckets: List<InAppConsumableSku>,
    @field:SerializedName("magic_wands") val magicWands: List<InAppConsumableSku>,
)
