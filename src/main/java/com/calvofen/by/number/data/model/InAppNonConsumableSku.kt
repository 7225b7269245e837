package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * 内购非消耗性商品，@keep 避免混淆
 * */
@Keep
data class InAppNonConsumableSku(
    @JsonKey("sku_id") val skuId: String,
    @JsonKey("price") val priceMap: Map<String, Price>
)
