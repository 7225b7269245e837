/*
 * Gson-mapped ad strategy made of five switch/rate/session items, one shared full-screen ad
 * interval and an optional ordered list of ad source ids. The companion builds a fallback strategy
 * with a 30000 interval and source list [12].
 */
package com.norroro.ads.sdk.config

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class AcbAdStrategy(
    //相关App控制配置
    @field:[SerializedName("ad_associated")] val adAssociated: AcbAdStrategyItem,

    //插全互换率控制
    @field:[SerializedName("inst_for_reward")] val instForReward: AcbAdStrategyItem,
    @field:[SerializedName("inst_for_splash")] val instForSplash: AcbAdStrategyItem,
    //激全互换率控制
    @field:[SerializedName("reward_for_inst")] val rewardForInst: AcbAdStrategyItem,
    //激励直接播放控制
    @field:[SerializedName("reward_show_directly")] val rewardShowDirectly: AcbAdStrategyItem,

    //全屏广告共用配置
    @field:[SerializedName("ad_show_interval_time")] val adShowIntervalTime: Long,

    //广告源排序配置(取值 Max = 12)
    var enabledSource: List<Int>? = null,
) {
    companion object {
        const val defaultAdShowIntervalTime = 30 * 1000L
        private val defaultEnabledSource = listOf(12)
        /**
         * Each item is its own copy, so the five fields are separate instances even though their
         * values are equal.
         */
        internal val defaultStrategy = AcbAdStrategy(
            AcbAdStrategyItem.defaultStrategyItem.copy(),
            AcbAdStrategyItem.defaultStrategyItem.copy(),
            AcbAdStrategyItem.defaultStrategyItem.copy(),
            AcbAdStrategyItem.defaultStrategyItem.copy(),
            AcbAdStrategyItem.defaultStrategyItem.copy(),
            defaultAdShowIntervalTime,
            defaultEnabledSource,
        )
    }

    /**
     * Returns [12] whenever enabledSource is null, for example when it was never set after
     * parsing.
     */
    fun enabledAdSource(): List<Int> = enabledSource ?: defaultEnabledSource
}
