/*
 * On first access the object refreshes ad placements, loads mediation adapter classes 1 and 2 by
 * name, starts MobileAds with MobileAdsInitListener and applies a default RequestConfiguration.
 * Going through initPlacements or getPlacementLoader here makes that setup run before
 * AdLoaderManager creates any loader.
 */
package app.ads4

import android.content.Context
import app.ads3.AdManager
import app.core.CoreApplication
import app.mediation.MediationAdapters
import app.timesync.TaggedLog
import ad.config.sync.AdConfigService
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import com.norroro.ads.AcbAdPlacement

object MediationInitializer {
    val logger = TaggedLog("LiteAdsTAG")

    init {
        logger.addTags("LiteAdsMediation")
        logger.log("init start")
        AdConfigService.updateAdPlacements()
        loadAdapterClasses(1)
        loadAdapterClasses(2)
        val context: Context = CoreApplication.getAppContext()
        logger.log("MobileAds initialize start")
        MobileAds.initialize(
            context, MobileAdsInitListener
        )
        val requestConfiguration = RequestConfiguration.Builder().build()
        MobileAds.setRequestConfiguration(requestConfiguration)
    }

    /** Touching this object first runs its init (config, adapters, MobileAds), then the loaders start. */
    fun initPlacements(vararg placements: String) = AdLoaderManager.initPlacements(*placements)

    /**
     * Class.forName loads each class returned by MediationAdapters.getClassName and runs its
     * static initializer; any exception is logged and the next index is tried.
     */
    fun loadAdapterClasses(vararg adapters: Int) {
        val list = adapters

        for (k in list) {
            try {
                val className: String = MediationAdapters.getClassName(k)
                logger.log("className = $className")
                Class.forName(className)
            } catch (e: java.lang.Exception) {
                logger.log("e = $e")
            }
        }
    }

    /**
     * Returns null when the placement name is not configured, otherwise the cached or newly
     * created loader.
     */
    fun getPlacementLoader(placementName: String): AdManager? {
        val acbAdPlacement: AcbAdPlacement? = AdConfigService.placementMap[placementName]
        val adLoader = acbAdPlacement?.let { AdLoaderManager.getOrCreateLoader(it) }
        return adLoader
    }
}
