package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName as JsonKey

/**
 * priceMap is keyed by strings from the price JSON object, each with its own real and full price.
 */
@Keep
data class SubscribeSku(
    @field:JsonKey("sku_id") val skuId: String,
    @field:JsonKey("probation") val probation: Int,
    @field:JsonKey("price") val priceMap: Map<String, Price>,
)
