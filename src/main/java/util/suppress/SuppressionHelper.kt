/*
 * Calls Throwable.addSuppressed through reflection, resolving the method once when the holder
 * object is first used. Subclasses can override both the call and the suppression strategy this
 * class hands out.
 */
package util.suppress

import strategy.DefaultSuppressionStrategy
import strategy.SuppressionStrategy
import java.lang.reflect.Method

open class SuppressionHelper {

    private object AddSuppressedMethodHolder {
        val addSuppressedMethod: Method?
        val getSuppressedMethod: Method?

        init {
            val throwableMethods = Throwable::class.java.methods
            // Matched by name and a single Throwable parameter; the result is null if the
            // runtime's Throwable has no such method.
            addSuppressedMethod = throwableMethods.firstOrNull {
                it.name == "addSuppressed" &&
                        it.parameterTypes.size == 1 &&
                        it.parameterTypes[0] == Throwable::class.java
            }
            getSuppressedMethod = throwableMethods.firstOrNull { it.name == "getSuppressed" }
        }
    }

    open fun addSuppressed(throwable: Throwable, suppressed: Throwable) {
        // Does nothing when the method was not found.
        val method = AddSuppressedMethodHolder.addSuppressedMethod ?: return
        method.invoke(throwable, suppressed)
    }

    open fun createStrategy(): SuppressionStrategy = DefaultSuppressionStrategy()
}
