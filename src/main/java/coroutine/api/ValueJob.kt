/*
 * Declares a covariant BaseJob for values of type V and adds no members of its own.
 */
package coroutine.api

interface ValueJob<out V> : BaseJob<V>
