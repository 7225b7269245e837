/*
 * One strategy rule's switch, rate and safeSession values; the default is off, rate 0, safeSession
 * 3.
 */
package com.norroro.ads.sdk.config

import androidx.annotation.Keep

@Keep
data class AcbAdStrategyItem(
    val switch: Boolean,
    val rate: Float,
    val safeSession: Int,
) {
    companion object {
        internal val defaultStrategyItem = AcbAdStrategyItem(false, 0f, 3)
    }
}
