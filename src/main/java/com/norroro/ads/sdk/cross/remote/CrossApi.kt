package com.norroro.ads.sdk.cross.remote

import androidx.annotation.Keep

import com.norroro.app.libcommon.request.Response

import retrofit2.http.GET

/**
 * APIs for cross ad
 *
 */
@Keep
interface CrossApi {

    /**
     * Get interactive advertising config
     */
    @GET("/api/color/config/interactive_advertising/")
    suspend fun getCrossAdAppInfo(): Response<CrossAdRemoteConfig>
}
