/*
 * Decides whether a rewarded ad may be shown directly, using an AcbAdStrategy from the cached
 * config preference or, if none is stored, the default config. canShowRewardDirectly needs both a
 * random draw against the item's rate and an enabled ad source. The source check falls back to the
 * session count when the source is not enabled. Each SessionEvent launches StrategyUpdateJob,
 * which may replace currentStrategy and the stored config through StrategyFetchJob.
 */
package ad.config.sync

import app.timesync.TaggedLog
import com.google.gson.Gson
import com.norroro.ads.sdk.config.AcbAdStrategy
import com.norroro.ads.sdk.config.AcbAdStrategyConfig
import com.norroro.ads.sdk.config.AcbAdStrategyItem
import events.registerSafely
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.Pref
import coroutine.appScope
import app.session.SessionEvent
import lifecycle.SessionObserver
import java.util.Random

object AdStrategyService {

    internal val logger = TaggedLog("AcbAdConfig").apply { addTags("AcbAdStrategyTAG") }

    internal val prefStrategy = Pref(
        "default", "PREF_ADS_AD_STRATEGY_CONFIG",
        AcbAdStrategyConfig::class.java,
        null
    )

    internal val gson = Gson()
    internal var lastFetchTime = 0L

    /**
     * Set in init, then replaced on every successful remote fetch. All checks read this value
     * rather than the preference.
     */
    internal var currentStrategy: AcbAdStrategy

    init {
        EventBus.getDefault().registerSafely(this)
        val adStrategyConfig = prefStrategy.value ?: AcbAdStrategyConfig.defaultStrategyConfig
        val strategy = adStrategyConfig.currentAppStrategy
        currentStrategy = strategy
        logger.log("init, currentAdStrategy: $currentStrategy")
    }

    /**
     * Both helpers are evaluated before the && test, so both always run and log even when the
     * first returns false.
     */
    internal fun canShowRewardDirectly(adSource: Int): Boolean {
        val strategyItem = currentStrategy.rewardShowDirectly
        logger.log("canShowRewardDirectly, strategyItem = $strategyItem ")

        val strategyEnabled = dealStrategy(strategyItem)
        val sourceEnabled = sourceEnabled(adSource, strategyItem)
        logger.log("canShowRewardDirectly, strategyEnabled = $strategyEnabled, sourceEnabled = $sourceEnabled")
        return strategyEnabled && sourceEnabled
    }

    internal fun dealStrategy(strategyItem: AcbAdStrategyItem): Boolean {
        return try {
            // A disabled switch rejects the item before any random draw is made.
            if (!strategyItem.switch) {
                return false
            }
            val floatValue = Random().nextFloat()
            logger.log("dealStrategy, floatValue = $floatValue, strategyItem.rate = ${strategyItem.rate}")
            // nextFloat is in [0, 1), so rate 0.3 passes about 30% of calls. Rate 0 never passes,
            // and a rate of 1 or more always passes.
            floatValue < strategyItem.rate
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    internal fun sourceEnabled(adSource: Int, strategyItem: AcbAdStrategyItem): Boolean {
        // The enabled source list comes from currentStrategy, while safeSession comes from the
        // item passed in.
        val enableAdSources = currentStrategy.enabledAdSource()
        val enable1 = enableAdSources.contains(adSource)
        // 未开启的广告源，会话次数达到 safeSession 后同样开启
        var isEnable = enable1
        if (!isEnable) {
            val safeSession = strategyItem.safeSession
            val currentSessionIndex = SessionObserver.PREF_SESSION_INDEX.value
            logger.log("sourceEnabled, current SessionIndex = $currentSessionIndex, safeSession = $safeSession")
            // For example, with safeSession 3, session index 2 keeps the source off and index 3
            // turns it on.
            isEnable = currentSessionIndex >= safeSession
        }
        logger.log("sourceEnabled, adSource = $adSource, isEnable = $isEnable")
        return isEnable
    }

    /**
     * Sticky delivery means a session already under way when init registers still triggers a
     * strategy update.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleSessionEvent(event: SessionEvent) {
        logger.log("handleSessionEvent  --> event = $event")
        appScope().launch {
            StrategyUpdateJob.tryUpdateAdStrategyConfigFromRemote()
        }
    }

}
