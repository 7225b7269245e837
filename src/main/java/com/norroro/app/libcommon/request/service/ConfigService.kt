/*
 * Exposes ConfigApi as a singleton that forwards every call to an implementation created by the
 * shared Retrofit instance.
 */
package com.norroro.app.libcommon.request.service

import androidx.annotation.Keep
import app.request.RetrofitHolder

@Keep
object ConfigService : ConfigApi by RetrofitHolder.getRetrofit().create(ConfigApi::class.java)
