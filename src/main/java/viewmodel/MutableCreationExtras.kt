/*
 * Editable extras: the constructor copies the given extras' entries into map, and put adds or
 * replaces a single entry.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras) : CreationExtras() {

    constructor() : this(CreationExtras.Empty)

    init {
        map.putAll(initialExtras.map)
    }

    override fun <T> get(key: Key<T>): T? {
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    public fun <T> put(key: Key<T>, t: T?) {
        map[key] = t
    }
}
