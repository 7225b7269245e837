/*
 * Gson-mapped error with a message and nullable, mutable prompts text.
 */
package com.norroro.app.libcommon.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Error(
    @SerializedName("message")
    val message: String,
    @SerializedName("prompts")
    var prompts: String? = null)
