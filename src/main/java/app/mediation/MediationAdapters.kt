/*
 * Maps an adapter number to the class name the initializer loads.
 */
package app.mediation

/**
 * The mediation adapters MediationInitializer loads by number: loading the class runs the
 * adapter object's init, which starts that network's SDK.
 */
object MediationAdapters {

    /**
     * Only 1 and 2 are known; any other number throws IllegalArgumentException.
     */
    fun getClassName(adapter: Int): String = when (adapter) {
        1 -> "com.norroro.ads.applovin.ApplovinAdapter"
        2 -> "com.norroro.ads.chartboost.ChartBoostAdapter"
        else -> throw IllegalArgumentException("unknown adapter $adapter")
    }
}
