package com.norroro.app.libcommon.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * now is taken from the "now" key as a Long.
 */
@Keep
data class Extra(@JsonKey("now") val now: Long)
