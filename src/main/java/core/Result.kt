/*
 * Wraps a raw value that is either the success value or a Failure carrying a Throwable. Equality,
 * hash and string form all follow that raw value.
 */
package core

import java.io.Serializable

// Contient soit une valeur, soit un [Failure] portant l'exception.
class Result<out T>(val value: Any?) : Serializable {

    override fun equals(other: Any?): Boolean = other is Result<*> && value == other.value

    override fun hashCode(): Int = value?.hashCode() ?: 0

    override fun toString(): String =
        if (value is Failure) value.toString() else "Success($value)"

    /**
     * Takes the raw value rather than a Result and returns null for anything but a Failure.
     */
    companion object {
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            when (value) {
                is Failure -> value.exception
                else -> null
            }
    }

    class Failure(val exception: Throwable) : Serializable {
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception

        override fun hashCode(): Int = exception.hashCode()

        override fun toString(): String = "Failure($exception)"
    }
}
