/*
 * Immutable payload holding an integer pageName, kept intact by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep

@Keep
data class PaintPageChange(val pageName: Int)
