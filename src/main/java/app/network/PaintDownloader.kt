/*
 * Downloads by url through one shared OkHttpClient; each read of service builds a Retrofit against
 * the current CDN base.
 */
package app.network

import cdn.CdnConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Downloads picture zips from the CDN; a relative url resolves against CdnConfig.baseUrl.
 */
object PaintDownloader {

    interface Service {
        /**
         * Streaming keeps the body unbuffered, so the caller reads it and must close it.
         */
        @Streaming
        @GET
        suspend fun download(@Url url: String): ResponseBody
    }

    private val client = OkHttpClient()

    // Built on each use so a changed base URL takes effect.
    val service: Service
        get() = Retrofit.Builder()
            .baseUrl(CdnConfig.baseUrl.trimEnd('/') + "/")
            .client(client)
            .build()
            .create(Service::class.java)
}
