/*
 * Immutable wrapper carrying the PaintWorkItem that was finished, kept by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep
import com.calvofen.by.number.data.model.PaintWorkItem

@Keep
data class PaintFinishedEvent(val workItem: PaintWorkItem)
