/*
 * Supplies one shared Retrofit, built lazily over an OkHttp client with logging and common
 * headers.
 */
package app.request

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitHolder {

    fun getRetrofit() = retrofitLazy.value

    /**
     * Built only once, so the base URL is read from clientId at first access; later changes to it
     * or to the api.baseUrl property don't reach this instance.
     */
    private val retrofitLazy =  lazy {
        val retrofitLoggerInterceptor = HttpLoggingInterceptor(LogcatRetrofitLogger())
        retrofitLoggerInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val okClient =  OkHttpClient.Builder()
            .apply {
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(60, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                addInterceptor(retrofitLoggerInterceptor)
                // Application interceptors run in the order they are added, so the logger records
                // each request before the common headers are added.
                addInterceptor(CommonParamsInterceptor)
            }.build()

         Retrofit.Builder()
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(CommonParamsInterceptor.clientId)
            .build()
    }
}
