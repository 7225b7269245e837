/*
 * Supplies array helpers as static companion extensions: list and sequence views, range copies,
 * null filtering, single-element access and conversions to IntArray and List. Copies go through
 * System.arraycopy or Arrays.copyOfRange, whose own bounds checks raise the errors. Empty and
 * one-element arrays take early branches in asSequence, single and toList.
 */
package xh

import java.util.ArrayList
import java.util.Arrays
import java.util.NoSuchElementException

open class d_2 : oh.d_2() {

    companion object {

        @JvmStatic
        fun <T> Array<out T>.asList(): List<T> {
            val list = Arrays.asList(*this)
            return list
        }

        @JvmStatic
        fun <T> Array<out T>.asSequence(): ni.g_2<T> {
            // An empty array returns ni.d_2.a instead of a new object.
            if (size == 0) {
                return ni.d_2.a
            }
            return object : ni.g_2<T> {
                /**
                 * Each call to iterator() passes the receiver array to t7.a_2.g.
                 */
                override fun iterator(): Iterator<T> = t7.a_2.g(this@asSequence)
            }
        }

        @JvmStatic
        fun ByteArray.copyInto(
            destination: ByteArray,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = size,
        ): ByteArray {
            // Copies endIndex - startIndex elements. For startIndex 2 and endIndex 5 that is three
            // elements, written from destinationOffset on. A bad range throws
            // IndexOutOfBoundsException from arraycopy.
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
            return destination
        }

        @JvmStatic
        fun <T> Array<out T>.copyInto(
            destination: Array<T>,
            destinationOffset: Int = 0,
            startIndex: Int = 0,
            endIndex: Int = size,
        ): Array<T> {
            // Same count rule as the ByteArray overload; an element type that does not fit
            // destination makes arraycopy throw ArrayStoreException.
            System.arraycopy(this, startIndex, destination, destinationOffset, endIndex - startIndex)
            return destination
        }

        @JvmStatic
        fun ByteArray.copyOfRange(fromIndex: Int, toIndex: Int): ByteArray {
            val size = this.size
            // Arrays.copyOfRange would pad with zeros past the end instead of failing, so toIndex
            // beyond size is rejected here. With size 4, (1, 3) gives two bytes and (1, 6) throws.
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
            }
            val result = Arrays.copyOfRange(this, fromIndex, toIndex)
            return result
        }

        @JvmStatic
        fun <T : Any> Array<out T?>.filterNotNull(): List<T> {
            // Keeps the original order; an array of only nulls gives an empty list.
            val list = ArrayList<T>()
            for (element in this) {
                if (element != null) {
                    list.add(element)
                }
            }
            return list
        }

        @JvmStatic
        fun CharArray.single(): Char {
            // Zero elements throws NoSuchElementException, and two or more throws
            // IllegalArgumentException.
            return when (size) {
                0 -> throw NoSuchElementException("Array is empty.")
                1 -> this[0]
                else -> throw IllegalArgumentException("Array has more than one element.")
            }
        }

        @JvmStatic
        fun Array<out Int>.toIntArray(): IntArray {
            val result = IntArray(size)
            for (index in 0 until size) {
                result[index] = this[index]
            }
            return result
        }

        @JvmStatic
        fun <T> Array<out T>.toList(): List<T> {
            // Sizes 0 and 1 get their own results. Larger arrays are copied into a new ArrayList,
            // so later writes to the array do not show in it.
            return when (size) {
                0 -> m_2.b
                1 -> f7.f_2.e(this[0])
                else -> ArrayList(c_2(this, false))
            }
        }
    }
}
