/*
 * Immutable payload pairing a page number with a bageCount, kept intact by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep

@Keep
data class BageEvent(val page: Int,val bageCount:Int)
