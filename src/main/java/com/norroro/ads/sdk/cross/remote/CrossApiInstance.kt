package com.norroro.ads.sdk.cross.remote

import androidx.annotation.Keep

import app.request.RetrofitHolder

/**
 * APIs for cross ad
 *
 */
@Keep
object CrossApiInstance : CrossApi by RetrofitHolder.getRetrofit().create(CrossApi::class.java)
