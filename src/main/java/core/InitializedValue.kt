/*
 * Lazy holding an already computed value; SafeLazy serializes as this.
 */
package core

import java.io.Serializable

class InitializedValue<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun toString(): String = value.toString()
}
