/*
 * One shared Region instance, which keeps its last contents, so set it before each use.
 */
package svg

import android.graphics.Region

/**
 * A scratch region for hit tests on the main thread, so taps don't allocate one each time.
 */
object Regions {
    val scratch = Region()
}
