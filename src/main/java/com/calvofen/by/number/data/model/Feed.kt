/*
 * Describes one feed with a mutable position and time cursor; title is resolved on every read from
 * FeedTitles by feedId through the app context.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep
import app.core.CoreApplication
import app.feed.FeedTitles
import java.io.Serializable

@Keep
class Feed(
    val feedId: String,
    var index: Int,
    val fixed: Boolean = false,
    val iconResId: Int? = null,
    var timeCursor: Long = System.currentTimeMillis()
) : Serializable {

    val title: String
        get() {
            // A feedId missing from FeedTitles yields an empty string.
            return FeedTitles.titles[feedId]?.let {
                CoreApplication.getAppContext().getString(it)
            } ?: ""
        }

    override fun toString(): String {
        return "Feed(feedId='$feedId', index=$index, fixed=$fixed, iconResId=$iconResId)"
    }
}
