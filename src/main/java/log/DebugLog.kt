package log

import android.util.Log

/** The app's debug log: every level goes to logcat under the caller's tag. */
object DebugLog {
    private const val TAG = "DebugLog"

    @JvmStatic
    fun log(message: String) {
        Log.d(TAG, message)
    }

    @JvmStatic
    fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    @JvmStatic
    fun d(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun debug(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun logWithTag(tag: String, message: String) = log(tag, message)

    @JvmStatic
    fun info(tag: String, message: String) {
        Log.i(tag, message)
    }
}
