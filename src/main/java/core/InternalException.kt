/*
 * Unchecked exception with no message or cause, open for subclassing.
 */
package core

public open class InternalFunction : RuntimeException()
