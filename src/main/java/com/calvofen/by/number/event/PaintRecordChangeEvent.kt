/*
 * Immutable wrapper carrying one changed PaintRecord, kept intact by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep
import com.calvofen.by.number.data.model.PaintRecord

@Keep
data class PaintRecordChangeEvent(val record: PaintRecord)
