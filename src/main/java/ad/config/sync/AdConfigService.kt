/*
 * Keeps the ad placement config: the raw JSON string lives in a preference, and updateAdPlacements
 * parses it into placementMap, keyed by placement name, and sets requestIntervalTime. When the
 * preference is empty, the parse uses a config bundled in the app's assets instead. On creation it
 * registers on EventBus, and each SessionEvent launches AdConfigUpdateJob. That job may fetch
 * fresh JSON through AdConfigFetchJob, which calls back into updateAdPlacements.
 */
package ad.config.sync

import android.text.TextUtils
import app.core.CoreApplication
import app.timesync.TaggedLog
import com.google.gson.Gson
import com.norroro.ads.AcbAdPlacement
import com.norroro.ads.AcbAdPlacementId
import com.norroro.ads.sdk.config.AdConfigResult
import events.registerSafely
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.Pref
import coroutine.appScope
import app.session.SessionEvent
import java.util.HashMap

object AdConfigService {

    internal val logger = TaggedLog("AcbAdConfig")

    internal val prefConfig = Pref("PREF_ADS_AD_CONFIG", "")

    /**
     * Held in memory only, so it starts at 0 in each process and the first daily check compares
     * today against the epoch date.
     */
    internal var lastFetchTime = 0L

    private val gson = Gson()

    internal val placementMap = HashMap<String, AcbAdPlacement>()

    init {
        logger.addTags("AcbAdConfigService")
        EventBus.getDefault().registerSafely(this)
    }

    internal fun updateAdPlacements() {
        // Cleared first so placements that are missing from the new config do not linger from the
        // previous parse.
        placementMap.clear()

        val contentStr = try {
            var cacheStr = prefConfig.value
            // An empty preference means nothing has been fetched and stored yet, so the config
            // shipped in the app's assets is read instead.
            if (TextUtils.isEmpty(cacheStr)) {
                val inputStream = CoreApplication.getAppContext().assets.open("acb_ad_config")
                val data = inputStream.readBytes()
                cacheStr = String(data)
            }
            cacheStr
        } catch (e: Exception) {
            logger.log("parseConfigStr, e = $e")
            e.printStackTrace()
            ""
        }
        logger.log("parseConfigStr, contentStr = $contentStr")

        val config = gson.fromJson(contentStr, AdConfigResult::class.java)
        val placements = config.placements
        requestIntervalTime = config.requestIntervalTime
        logger.log("updateAdPlacement, placements size = ${placements.size}")

        // Each placement id copies its parent placement's name and type. If two placements share a
        // name, the later one in the list replaces the earlier one in the map.
        placementMap.putAll(placements.map { adPlacementResult ->
            adPlacementResult.name to AcbAdPlacement(
                adPlacementResult.name,
                adPlacementResult.cachePoolSize,
                adPlacementResult.type,
                adPlacementResult.associated,
                adPlacementResult.placementIds.map {
                    AcbAdPlacementId(
                        it.name,
                        adPlacementResult.name,
                        it.id,
                        adPlacementResult.type,
                        it.priority, it.cpm
                    )
                }
            )
        })

        placementMap.entries.forEach {
            val json = gson.toJson(it.value)
            logger.log(json)
        }
    }

    /**
     * Filled from the parsed config on every updateAdPlacements call and stays 0 until the first
     * parse.
     */
    internal var requestIntervalTime = 0

    /**
     * Sticky, so the last SessionEvent posted before registration is delivered as soon as init
     * registers this object.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleSessionEvent(event: SessionEvent) {
        logger.log("handleSessionEvent  --> event = $event")
        appScope().launch {
            AdConfigUpdateJob.tryUpdateFromRemote()
        }
    }

}
