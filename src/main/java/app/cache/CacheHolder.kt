/*
 * Holds one shared thread-safe String map, exposed as a static field.
 */
package app.cache

import java.util.concurrent.ConcurrentHashMap

internal object CacheHolder {
    @JvmField
    val cache : ConcurrentHashMap<String, String> = ConcurrentHashMap();
}
