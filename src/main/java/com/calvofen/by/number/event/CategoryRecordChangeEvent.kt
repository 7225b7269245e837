/*
 * Immutable wrapper carrying one changed CategoryRecord, kept intact by @Keep.
 */
package com.calvofen.by.number.event

import androidx.annotation.Keep
import com.calvofen.by.number.data.model.CategoryRecord

@Keep
data class CategoryRecordChangeEvent(val record: CategoryRecord)
