package logger

import log.DebugLog

private const val TAG = "Logger"

fun logD(message: String) = DebugLog.log(TAG, message)

fun logD(tag: String, message: String) = DebugLog.log(tag, message)

// The message is built only when the line is logged.
inline fun logD(message: () -> String) = logD(message())
