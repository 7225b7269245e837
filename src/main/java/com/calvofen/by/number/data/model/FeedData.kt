/*
 * Pairs a version number with the list of feeds it covers.
 */
package com.calvofen.by.number.data.model

import androidx.annotation.Keep

@Keep
data class FeedData(
    val version: Int,
    val feeds: List<Feed>
)
