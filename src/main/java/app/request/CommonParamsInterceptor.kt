/*
 * OkHttp interceptor that rebuilds each outgoing request with shared headers: a hashed device id,
 * caller-supplied extras, language, time zone and fixed platform and uid values.
 * extraParamsProvider is read on every request, so setting it later still applies, and clientId
 * doubles as the Retrofit base URL in RetrofitHolder.
 */
package app.request

import android.text.TextUtils
import app.prefs.Prefs
import app.util2.ViewUtils
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.nio.charset.Charset
import java.security.MessageDigest
import java.util.TimeZone

internal object CommonParamsInterceptor :Interceptor{

    // The system property "api.baseUrl" points the app's servers at another host, e.g. this machine.
    public var clientId = ""
        get() = System.getProperty("api.baseUrl") ?: field
    public var extraParamsProvider: (() -> Map<String, String>)? = null

    override fun intercept(chain: Interceptor.Chain): Response {
        chain as RealInterceptorChain
        // 在 request 阶断处理
        val originUrlBuilder = chain.request().newBuilder()

        val did = Prefs.getInstance().did ?: ""
        // Stays empty when no did is stored or hashing throws, so the did header is then sent with
        // an empty value.
        var hashDid = ""
        if(!TextUtils.isEmpty(did)){
            try{
                val md5 = MessageDigest.getInstance("MD5")
                val byteArray = md5.digest(did.toByteArray(Charset.defaultCharset()))
                val md5StrBuff = StringBuilder()
                byteArray.forEach {
                    // Each byte becomes two lowercase hex digits, turning the 16-byte digest into
                    // a 32-character string.
                    md5StrBuff.append(String.format("%02x",it))
                }
                hashDid = md5StrBuff.toString()
            }catch (e:Exception){

            }
        }
        originUrlBuilder.header("did", hashDid)

        //公共参数请求注入
        extraParamsProvider?.invoke()?.forEach {
            // addHeader appends rather than replaces, so an extra with the same name as an
            // existing header sends both values.
            originUrlBuilder.addHeader(it.key , it.value)
        }

        val language = ViewUtils.getLocale()
        // For example, an English/US locale gives "en_US".
        val appLang   = language.language + "_" + language.country
        val timeZoneId = TimeZone.getDefault().id
        originUrlBuilder.header("language", appLang)
        originUrlBuilder.header("timezone", timeZoneId)

        originUrlBuilder.addHeader("platform","0")
        originUrlBuilder.addHeader("uid","900980")
        originUrlBuilder.method(chain.request().method, chain.request().body)

        val request = originUrlBuilder.build()

        return chain.proceed(request)
    }
}
