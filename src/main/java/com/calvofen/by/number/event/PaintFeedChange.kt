/*
 * Immutable payload naming a feed by its string name, kept by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep

@Keep
data class PaintFeedChange(val feedName: String)
