/*
 * Empties the shared cache map and returns that same, now empty, map.
 */
package app.cache

internal object CacheClearer : (() -> Map<String, String>) {
    override fun invoke(): Map<String, String> {
        val cache = CacheHolder.cache
        cache.clear()
        return cache
    }
}
