package com.norroro.app.libcommon.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * prompts is optional and mutable, defaulting to null when absent.
 */
@Keep
data class Error(
    @JsonKey("message")
    val message: String,
    @JsonKey("prompts")
    var prompts: String? = null)
