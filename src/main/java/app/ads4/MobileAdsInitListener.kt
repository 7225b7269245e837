/*
 * A single shared object, so passing it to initialization more than once reuses the same listener.
 * The status text goes to MediationInitializer's logger.
 */
package app.ads4

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

/** MobileAds start-up only logs its end; the loaders request ads on their own schedule. */
object MobileAdsInitListener : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        MediationInitializer.logger.log("MobileAds initialize end, status = $initializationStatus")
    }
}
