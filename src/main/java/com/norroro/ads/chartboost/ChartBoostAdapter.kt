/*
 * Only sets up a tagged logger and logs once when the object is first used; it starts no SDK.
 */
package com.norroro.ads.chartboost

import androidx.annotation.Keep

import app.timesync.TaggedLog

@Keep
internal object ChartBoostAdapter {
    private val logger = TaggedLog("LiteAdsTAG").apply {
        addTags("ChartBoostAdapter")
    }

    init {
        logger.log("init, ChartBoostAdapter")
    }

}
