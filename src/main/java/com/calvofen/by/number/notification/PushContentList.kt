/*
 * Immutable holder whose data field lists PushItem entries, kept by @Keep.
 */
package com.calvofen.by.number.notification

import androidx.annotation.Keep

@Keep
data class PushContentList(val data: List<PushItem>)
