/*
 * Starts the AppLovin SDK once, when this object is first used. It passes the app context, the SDK
 * key from string resources and default settings, then logs when initialization finishes.
 */
package com.norroro.ads.applovin

import androidx.annotation.Keep

import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkSettings

import app.core.CoreApplication

import tap.color.happy.paint.by.number.drawing.puzzle.R

import app.timesync.TaggedLog

@Keep
internal object ApplovinAdapter {
    private val logger = TaggedLog("LiteAdsTAG").apply {
        addTags("ApplovinAdapter")
    }

    init {
        logger.log("init, ApplovinAdapter")
        val context = CoreApplication.getAppContext()
        val sdkSettings = AppLovinSdkSettings(context)
        AppLovinSdk.getInstance(
            context.getString(R.string.applovin_sdk_key),
            sdkSettings,
            context
        ).initializeSdk {
            // The callback argument is the SDK configuration; here it is only logged, not stored.
            logger.log("init, onSdkInitialized, it = $it")
        }
    }
}
