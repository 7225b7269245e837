package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 内购消耗性商品，@keep 避免混淆
 * */
@Keep
data class InAppConsumableSku(
    @SerializedName("sku_id") val skuId: String,
    @SerializedName("price") val priceMap: Map<String, Price>,
    @SerializedName("count") val count: Int
)
