package util.random

import java.io.Serializable
import platform.PlatformSupport

/**
 * Base class for random number generators.
 * Subclasses supply the raw values; [nextIntInRange] is built on top of them.
 */
@Suppress("UnusedPrivateMember")
abstract class RandomBase {

	/**
     * Gets the next random value made of [bitCount] random low-order bits.
     */
	abstract fun nextBits(bitCount: Int): Int

	abstract fun nextInt(): Int

	/**
     * Gets the next random value between the specified range.
     * @param from the lower bound of the range to get from (inclusive)
     * @param until the upper bound of the range to get until (exclusive)
     * @return the next random value between the specified range
     * @throws IllegalArgumentException if the range is empty
     */
	open fun nextIntInRange(from: Int, until: Int): Int {
		if (until > from) {
			val n = until - from
			// Since until > from, a width that is not positive can only come from overflow. A
			// width of exactly 2^31 wraps to Int.MIN_VALUE and takes the power-of-two path, which
			// uses nextBits(31).
			if (n <= 0 && n != Int.MIN_VALUE) {
				// the range width overflows Int: draw until a value falls inside it
				var rnd: Int
				do {
					rnd = nextInt()
				} while (!(from <= rnd && rnd < until))
				return rnd
			}
			val rnd: Int
			// For example, n = 8 gives nextBits(3), which covers 0..7.
			if ((-n and n) == n) {
				// power of two: take just the needed number of bits
				rnd = nextBits(31 - Integer.numberOfLeadingZeros(n))
			} else {
				var bits: Int
				var value: Int
				do {
					// The unsigned shift clears the sign bit, so bits is in 0..2^31-1.
					bits = nextInt() ushr 1
					value = bits % n
				} while (n - 1 + (bits - value) < 0)
				rnd = value
			}
			return from + rnd
		}
		throw IllegalArgumentException("Random range is empty: [$from, $until).")
	}

	/**
     * Gets the next random value between the bound.
     *
     * @param bound the bound to return value beneath (exclusive)
     * @return the next random value between the bound
     */
	abstract fun nextIntBounded(bound: Int): Int

	/**
	 * Shared generator that delegates to the platform's default one.
	 */
	companion object Default : RandomBase(), Serializable {

		/**
		 * Every call on Default is forwarded to this platform generator.
		 */
		@JvmField
		val platformRandom: RandomBase = PlatformSupport.instance.defaultRandom()

		override fun nextInt(): Int {
			return platformRandom.nextInt()
		}

		override fun nextBits(bitCount: Int): Int {
			return platformRandom.nextBits(bitCount)
		}

		override fun nextIntInRange(from: Int, until: Int): Int {
			return platformRandom.nextIntInRange(from, until)
		}

		override fun nextIntBounded(bound: Int): Int {
			return platformRandom.nextIntBounded(bound)
		}

		/**
		 * The object is serialized as a marker, and readResolve maps that marker back to the
		 * single Default instance.
		 */
		private fun writeReplace(): Any = SerializedRandom

		object SerializedRandom : Serializable {

			private fun readResolve(): Any = Default
		}
	}
}
