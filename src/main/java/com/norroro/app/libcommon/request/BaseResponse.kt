/*
 * Pairs a success flag with a typed payload of any type T.
 */
package com.norroro.app.libcommon.request

import androidx.annotation.Keep

@Keep
class BaseResponse<T>(val success: Boolean, val data: T) {
    override fun toString(): String {
        return "BaseResponse(success=$success, data=$data)"
    }
}
