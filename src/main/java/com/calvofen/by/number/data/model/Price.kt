/*
 * Real and struck-through prices, with discount figures derived from them.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlin.math.roundToInt

@Keep
data class Price(
    // 实际价格
    @field:SerializedName("real_price") val realPrice: Float,
    // 划线价格
    @field:SerializedName("full_price") val fullPrice: Float,
) {
    /**
     * Real price over full price in tenths, rounded: a real price of 3 against a full price of 10
     * gives 3.
     */
    fun discount(): Int = ((1 - (fullPrice - realPrice) / fullPrice) * 10).roundToInt()
    /**
     * The saving as a fraction of the real price: a real price of 5 against a full price of 10
     * gives 1.0.
     */
    fun getExtra() = (fullPrice - realPrice) / realPrice
}
