/*
 * Declares a covariant provider type on ProviderBase and adds no members of its own.
 */
package coroutine.api

interface Provider<out T> : ProviderBase
