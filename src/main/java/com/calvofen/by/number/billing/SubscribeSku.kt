/*
 * Holds one subscription plan that Gson parses from bill.json.
 */
package com.calvofen.by.number.billing

import androidx.annotation.Keep

@Keep
data class SubscribeSku(
        val skuId: String,
        val price: Float,
        val perWeekPrice: Float,
        val discount: Float
)
