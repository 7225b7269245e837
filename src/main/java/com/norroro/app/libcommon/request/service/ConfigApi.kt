/*
 * Declares the Retrofit endpoints for configuration: one fetches update info for an app bundle id
 * and version name, and the other streams a configuration body from any URL given at call time.
 */
package com.norroro.app.libcommon.request.service

import androidx.annotation.Keep
import com.norroro.app.libcommon.model.ConfigUpdateInfo
import com.norroro.app.libcommon.request.BaseResponse
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

@Keep
interface ConfigApi {

  @GET("/api/config")
  fun fetchConfigUpdate(
    @Query("appBundleId") appBundleId: String,
    @Query("appVersionName") appVersionName: String,
  ): Call<BaseResponse<ConfigUpdateInfo>>

  @Streaming
  @GET
  fun fetchConfig(@Url url: String): Call<ResponseBody>
}
