package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field is non-null, so each subscription, pack and item list has to be present when this is
 * mapped.
 */
@Keep
data class BillSkuResult(
    @field:b_2("weekly_subscribe") val weeklySubscribe: SubscribeSku,
    @field:b_2("monthly_subscribe") val monthlySubscribe: SubscribeSku,
    @field:b_2("year_subscribe") val yearSubscribe: SubscribeSku,
    @field:b_2("beginner_pack") val beginnerPack: InAppNonConsumableSku,
    @field:b_2("remove_ad") val removeAd: InAppNonConsumableSku,
    @field:b_2("gems") val gems: List<InAppConsumableSku>,
    @field:b_2("hints") val hints: List<InAppConsumableSku>,
    @field:b_2("bombs") val bombs: List<InAppConsumableSku>,
    @field:b_2("buckets") val buckets: List<InAppConsumableSku>,
    @field:b_2("magic_wands") val magicWands: List<InAppConsumableSku>,
)
