/*
 * Declares two GET calls as suspend functions that return the raw response body, which callers
 * parse. The service proxy is built once from RetrofitHolder's instance, on first use.
 */
package api

import app.request.RetrofitHolder
import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The ad config server, on RetrofitHolder's base address: the ad placements of this app (the
 * server copy of acb_ad_config) and the ad strategy of all apps.
 */
interface AppApi {

    @GET("api/ad/placement")
    suspend fun downloadPolicyPlacement(@Query("appBundleId") packageName: String): ResponseBody

    @GET("api/ad/strategy")
    suspend fun getAdConfig(): ResponseBody

    companion object {
        val service: AppApi by lazy { RetrofitHolder.getRetrofit().create(AppApi::class.java) }
    }
}
