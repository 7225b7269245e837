/*
 * Maps package names to ad strategies and falls back to a default strategy. The companion's
 * default config has no app entries and uses AcbAdStrategy.defaultStrategy.
 */
package com.norroro.ads.sdk.config

import androidx.annotation.Keep

import app.core.CoreApplication

@Keep
data class AcbAdStrategyConfig(
    val apps: Map<String, AcbAdStrategy> = hashMapOf(),
    val default: AcbAdStrategy
) {
    companion object {
        @JvmField
        val defaultStrategyConfig = AcbAdStrategyConfig(default = AcbAdStrategy.defaultStrategy)
    }

    /**
     * Looked up again on every read, using the running app's package name.
     */
    val currentAppStrategy: AcbAdStrategy
        get() {
            val packageName = CoreApplication.getAppContext().packageName
            return apps[packageName] ?: default
        }
}
