/*
 * Pins Version's ordering by major, then minor, then patch, each limited to one byte, along with
 * its DEFAULT value and code.
 */
package core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class VersionTest {
    @Test
    fun ordersByMajorThenMinorThenPatch() {
        assertTrue(Version(1, 9, 10) > Version(1, 7, 255))
        assertTrue(Version(2, 0, 0) > Version(1, 255, 255))
        assertEquals(Version(1, 7, 10), Version.DEFAULT)
        // 67338 is 1 × 65536 + 7 × 256 + 10: one byte per part, with major in the highest.
        assertEquals(67338, Version.DEFAULT.code)
    }

    @Test(expected = IllegalArgumentException::class)
    fun rejectsPartsThatDoNotFitOneByte() {
        Version(1, 256, 0)
    }
}
