/*
 * Declares a single-method receiver that accepts values of type T.
 */
package app.util.value

interface ValueSink<T> {
    fun setValue(value: T)
}
