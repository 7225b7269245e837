package util.random

import java.util.Random

/**
 * A random number generator for all threads that provides every
 * thread, on demand, with its own [Random] form.
 */
class ThreadLocalRandom : BaseRandom() {
	
	val randomStorage = RandomThreadLocal()
	
	override fun getRandom(): Random = randomStorage.get()

	class RandomThreadLocal : ThreadLocal<Random>() {
		// Each thread gets its own Random on its first get, so threads never share an instance.
		override fun initialValue(): Random {
			return Random()
		}
	}
}
