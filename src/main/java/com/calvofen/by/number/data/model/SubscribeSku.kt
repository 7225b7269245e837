/*
 * A Gson-mapped subscription SKU whose prices are keyed by string in priceMap, read from the JSON
 * field price.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class SubscribeSku(
    @field:SerializedName("sku_id") val skuId: String,
    @field:SerializedName("probation") val probation: Int,
    @field:SerializedName("price") val priceMap: Map<String, Price>,
)
