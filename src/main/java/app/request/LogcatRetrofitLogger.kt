/*
 * Forwards each HTTP log line from OkHttp's logging interceptor to DebugLog under the "retrofit"
 * tag.
 */
package app.request

import log.DebugLog
import okhttp3.logging.HttpLoggingInterceptor

class LogcatRetrofitLogger:HttpLoggingInterceptor.Logger {
    override fun log( message:String) {
        DebugLog.log( "retrofit","  message = $message")

    }
}
