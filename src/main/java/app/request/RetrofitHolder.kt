package app.request

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.internal.checkDuration
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

object RetrofitHolder {

    fun getRetrofit() = retrofitLazy.value

    /**
     * Built once on first use, so clientId must be set before the first getRetrofit call.
     */
    private val retrofitLazy =  lazy {
        val retrofitLoggerInterceptor = HttpLoggingInterceptor(LogcatRetrofitLogger())
        // BODY level logs full request and response bodies.
        retrofitLoggerInterceptor.level = HttpLoggingInterceptor.Level.BODY
        val okClient =  OkHttpClient.Builder()
            .apply {
                this.b(60, TimeUnit.SECONDS)
                this.c(60, TimeUnit.SECONDS)
                this.z = checkDuration("timeout", 60, TimeUnit.SECONDS)
                // The logger is added before the parameter interceptor, so logged requests lack
                // the injected parameters.
                this.c.add(retrofitLoggerInterceptor)
                this.c.add(CommonParamsInterceptor)
            }.build()

         Retrofit.Builder()
            .client(okClient)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .baseUrl(CommonParamsInterceptor.clientId)
            .build()
    }
}
