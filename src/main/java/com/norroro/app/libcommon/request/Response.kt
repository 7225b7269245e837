package com.norroro.app.libcommon.request

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as JsonKey

/**
 * error is nullable, but data and extra are not, so both must be present.
 */
@Keep
data class Response<T>(
    @JsonKey("status_code") val statusCode: Int,
    @JsonKey("data") val data: T,
    @JsonKey("error") val error: Error?,
    @JsonKey("extra") val extra: Extra
)
