/*
 * Picks the RandomBase implementation from the Android SDK level, which is read once by
 * reflection. Levels 1 to 23 get ThreadLocalRandom; higher or unreadable levels get ThreadRandom.
 */
package platform.version

import di.BaseSdkAdapter
import random.ThreadRandom
import util.random.RandomBase
import util.random.ThreadLocalRandom

open class SdkVersionAdapter : BaseSdkAdapter() {
    override fun createImpl(): RandomBase {
        return when (VersionHolder.sdkInt) {
            null -> ThreadRandom()
            in 1..23 -> ThreadLocalRandom()
            else -> ThreadRandom()
        }
    }

    private object VersionHolder {
        /**
         * Any reflection failure or a non-positive value gives null, for example when the Build
         * class is absent outside Android.
         */
        val sdkInt: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val value = field.get(null)
            (value as? Int)
        } catch (e: Throwable) {
            null
        }.takeIf { it != null && it > 0 }
    }
}
