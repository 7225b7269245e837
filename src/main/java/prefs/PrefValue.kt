package prefs

/** A stored value that Java callers read and write without knowing its holder. */
interface PrefValue<T> {
    fun get(): T
    fun set(value: T)
}
