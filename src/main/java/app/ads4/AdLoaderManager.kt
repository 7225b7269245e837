/*
 * Keeps one ad loader per placement name, choosing the loader class from the placement's type, and
 * runs a refill pass over every stored loader through a main-thread Handler. Loaders are created
 * lazily by getOrCreateLoader, which initPlacements feeds from AdConfigService.placementMap; a
 * config change clears the map and rebuilds it from the current placements. Network and session
 * events reschedule or cancel one shared supplement Runnable, so at most one refill pass is
 * pending at a time. The second init block passes the object and the default EventBus to
 * BitmapUtils.register, after every field above it is initialized.
 */
package app.ads4

import android.os.Handler
import android.os.Looper
import app.ads3.AdManager
import app.adloader.BatchAdLoader
import app.adloader.CachedAdLoader
import app.adloader.CopyAdLoader
import app.adloader.DefaultAdLoader
import app.adloader.PrioritizedAdLoader
import app.core.NetworkChangeEvent
import app.timesync.TaggedLog
import ad.config.sync.AdConfigChangeEvent
import ad.config.sync.AdConfigService
import com.norroro.ads.AcbAdPlacement
import utils.BitmapUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.session.AppVisibility
import app.session.SessionEvent

object AdLoaderManager {
    val logger = TaggedLog("LiteAdsTAG")

    init {
        logger.addTags("AcbAdMobAdManager")
    }

    /**
     * Keyed by placement name alone, so a later placement with the same name gets the existing
     * loader back even if its type differs.
     */
    val loaders = HashMap<String, AdManager>()
    val handler = Handler(Looper.getMainLooper())
    /**
     * A single Runnable instance lets removeCallbacks in scheduleSupplement and handleSessionEvent
     * find and cancel a pending pass.
     */
    val supplementRunnable = Runnable { supplementAllLoaders() }

    fun getOrCreateLoader(acbAdPlacement: AcbAdPlacement): AdManager {
        logger.log("initAdLoader, acbAdPlacement = $acbAdPlacement")
        val loader = loaders[acbAdPlacement.name]
        if (loader == null) {
            // An unknown type throws before anything is stored, so every later call for that
            // placement throws again.
            val newLoader = when (acbAdPlacement.type) {
                "interstitial" ->
                    PrioritizedAdLoader(acbAdPlacement)

                "app_open" ->
                    BatchAdLoader(acbAdPlacement)

                "native" ->
                    DefaultAdLoader(acbAdPlacement)

                "banner", "native_banner" ->
                    CopyAdLoader(acbAdPlacement)

                "reward" ->
                    CachedAdLoader(acbAdPlacement)

                else ->
                    throw IllegalArgumentException("createLoader, not support ad type, type = ${acbAdPlacement.type}")
            }
            loaders[acbAdPlacement.name] = newLoader
            return newLoader
        }
        return loader
    }

    fun initPlacements(vararg placements: String) {
        if (placements.isEmpty()) return
        for (placementName in placements) {
            logger.log("initPlacement  --> placementName = $placementName")
            // Names not found in placementMap are skipped without a log of the miss.
            AdConfigService.placementMap[placementName]?.let { getOrCreateLoader(it) }
        }
    }

    fun scheduleSupplement(delayTime: Long) {
        logger.log("scheduleSupplement, delayTime = $delayTime")
        // Removing first makes each call replace the pending pass, e.g. calls with 0 and then
        // 900000 leave only the run fifteen minutes out.
        handler.removeCallbacks(supplementRunnable)
        handler.postDelayed(supplementRunnable, delayTime)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleAdConfigChangeEvent(event: AdConfigChangeEvent) {
        // Old loaders are dropped before the rebuild, so callers holding a previous AdManager keep
        // an instance the manager no longer supplements.
        loaders.clear()
        for (key in AdConfigService.placementMap.keys) {
            initPlacements(key)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleNetworkChangeEvent(event: NetworkChangeEvent) {
        logger.log("handleNetworkChangeEvent, event = $event")
        if (event.isConnected && AppVisibility.isForeground) {
            // 15 * 60 * 1000 = 900000 ms, a fifteen-minute delay.
            scheduleSupplement(15 * 60 * 1000L)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleSessionEvent(event: SessionEvent) {
        logger.log("handleSessionEvent  --> event = $event  this = ${hashCode()}")
        // State 0 posts a pass with no delay; any other state cancels the pending pass without
        // scheduling a new one.
        if (event.state == 0) {
            scheduleSupplement(0L)
        } else {
            logger.log("stopAutoSupplement")
            handler.removeCallbacks(supplementRunnable)
        }
    }

    init {
        BitmapUtils.register(EventBus.getDefault(), this)
    }
}
