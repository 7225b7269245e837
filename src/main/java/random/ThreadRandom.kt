/*
 * Draws random numbers from the calling thread's ThreadLocalRandom.
 */
package random

import randombase.AbstractRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class ThreadRandom: AbstractRandom() {
    /**
     * until is exclusive, e.g. (1, 4) gives 1, 2 or 3; from >= until throws.
     */
    override fun nextInt2(from: Int, until: Int): Int {
        return ThreadLocalRandom.current().nextInt(from, until)
    }

    override fun getRandom(): Random {
        return ThreadLocalRandom.current()
    }
}
