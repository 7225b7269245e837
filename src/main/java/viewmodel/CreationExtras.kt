/*
 * Declares typed extras: a Key<T> ties a lookup to its value type, subclasses fill map and answer
 * get, and Empty answers null for every key.
 */
package viewmodel

/**
 * Extra values handed to a view model factory, looked up by [Key]. The served lifecycle
 * (2.3.1) has no such type, so the copies in this package name this one.
 */
abstract class CreationExtras {
    /** Backing values; subclasses fill it. */
    val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /** Identifies one extra value of type [T]. */
    interface Key<T>

    abstract operator fun <T> get(key: Key<T>): T?

    /** Holds nothing. */
    object Empty : CreationExtras() {
        override fun <T> get(key: Key<T>): T? = null
    }
}
