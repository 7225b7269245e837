package util.random

import java.util.Random

/**
 * A [RandomBase] that takes its values from the [Random] supplied by [getRandom].
 */
abstract class BaseRandom : RandomBase() {

	/** The implementing class internal source of randomness. */
	abstract fun getRandom(): Random

	override fun nextInt(): Int {
		return getRandom().nextInt()
	}

	/**
	 * This keeps the top bits of a 32-bit draw. The mask forces the result to 0 when bits is 0.
	 */
	override fun nextBits(bits: Int) = (getRandom().nextInt() ushr (32 - bits)) and (-bits shr 31)

	override fun nextIntBounded(bound: Int) = getRandom().nextInt(bound)
}
