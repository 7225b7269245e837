/*
 * Computes its value at most once across threads through double-checked locking on the instance,
 * then drops the initializer.
 */
package core

import java.io.Serializable
import marker.UninitializedValue

class SafeLazy<out T>(initializer: (() -> T)?) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile private var _value: Any? = UninitializedValue.INSTANCE
    // ce objet final est utilisé pour le verrouillage
    private val lock = this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue.INSTANCE) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // The second read under the lock stops a thread that was waiting from running the
            // initializer again.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue.INSTANCE) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // A null initializer throws here; if the initializer throws, _value stays
                    // uninitialized and the next read retries.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    /**
     * Serializing forces initialization and writes an InitializedValue in place of this object.
     */
    private fun writeReplace(): Any = InitializedValue(value)

    override fun toString(): String = if (_value !== UninitializedValue.INSTANCE) value.toString() else "Lazy value not initialized yet."
}
