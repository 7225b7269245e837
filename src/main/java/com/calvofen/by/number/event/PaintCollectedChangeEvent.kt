/*
 * Immutable wrapper carrying one PaintRecord whose collected state changed, kept by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep
import com.calvofen.by.number.data.model.PaintRecord

@Keep
data class PaintCollectedChangeEvent(val record: PaintRecord)
