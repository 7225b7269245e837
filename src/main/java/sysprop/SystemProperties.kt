/*
 * Reads a system property by reflection and returns the given default whenever the lookup fails or
 * yields null.
 */
package sysprop

import android.annotation.SuppressLint

/**
 * Reads Android system properties (ro.*, persist.*), which only the hidden android.os.SystemProperties
 * exposes; vendor ROMs are told apart by them.
 */
object SystemProperties {

    @SuppressLint("PrivateApi")
    fun get(key: String, default: String): String = try {
        // Any failure, such as a missing class or a blocked method, falls back to default.
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java, String::class.java)
            .invoke(null, key, default) as String? ?: default
    } catch (e: Exception) {
        default
    }
}
