/*
 * Picks and shows full-screen ads, choosing per request between an interstitial and the reward or
 * app open ad by comparing cpm under the current ad strategy. Two sticky EventBus handlers drive
 * it: splash events set isSplashShowing, and a session start (state 0) calls showSplashAd unless a
 * splash is up. Show callbacks are wrapped in ShowResultHandler or IronAdListener.
 */
package app.ads

import adlog.AdEventLogger
import ads5.AppOpenAdWrapper
import log.DebugLog
import events.splash.SplashEvent
import java.util.Objects
import app.ads4.MediationInitializer
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.Pref
import app.ads.reward.RewardAdManager
import app.session.SessionEvent
import ad.config.sync.AdStrategyService
import app.paint.service.UserAssetManager
import utils.BitmapUtils

object AdManager {

    /**
     * Persisted counter with default 0 that IronAdListener.onAdShown raises by one for each app
     * open ad shown.
     */
    val fullscreenAdShowTime = Pref("pref_fullscreen_ad_show_time", 0)

    var isSplashShowing = false

    init {
        // The @Subscribe handlers below receive events through the default EventBus passed here
        // with this object; being sticky, they also get the last posted SplashEvent and
        // SessionEvent as soon as they are registered.
        BitmapUtils.register(EventBus.getDefault(), this)
    }

    /**
     * VIP users get false; everyone else gets true.
     */
    fun isAdEnabled() = if (UserAssetManager.getUserAsset().isInVip) false else true

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun handleSplashEvent(event: SplashEvent) {
        // Only type 1 marks the splash as showing; any other type clears the flag.
        isSplashShowing = (event.type == 1)
    }

    fun showRewardAd(
        position: String,
        onShown: ((Boolean, Any?) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onClosed: (() -> Unit)? = null,
        onResult: ((Boolean) -> Unit)? = null,
    ) {
        // A missing ad counts as cpm 0.0, so the interstitial can only win if one is loaded.
        val acbLoadedReward = RewardAdManager.getLoadedAd()
        val lovinLoadedReward = InterstitialAdManager.getLoadedAd()
        val lovinCpmReward = lovinLoadedReward?.cpm ?: 0.0
        val acbCpmReward = acbLoadedReward?.cpm ?: 0.0

        val instSource = lovinLoadedReward?.source ?: 0
        val strategyItem = AdStrategyService.currentStrategy.instForReward
        AdStrategyService.logger
            .log("canUseInstForReward, strategyItem = $strategyItem ")
        val strategyEnabled = AdStrategyService.dealStrategy(strategyItem)
        val sourceEnabled = AdStrategyService.sourceEnabled(instSource, strategyItem)
        val canUseInstForReward = strategyEnabled && sourceEnabled
        AdStrategyService.logger
            .log("canUseInstForReward, strategyEnabled = $strategyEnabled, sourceEnabled = $sourceEnabled")

        // Use the interstitial instead of the reward ad when allowed and its cpm is higher
        if (canUseInstForReward && lovinCpmReward > acbCpmReward) {
            InterstitialAdManager.showAd(
                position,
                onShown = onShown,
                onClick = onClick,
                onComplete = onClosed,
                onResult = ShowResultHandler(null, onResult),
            )
        } else {
            // Here onClosed travels inside ShowResultHandler, so it runs right before onResult
            // receives the show result.
            RewardAdManager.showAd(
                position,
                onShown,
                onClick,
                null,
                ShowResultHandler(onClosed, onResult),
            )
        }
    }

    fun showSplashAd(placement: String) {
        // peek only reads the app open ad's cpm for the comparison; the ad to show is taken later
        // by pollAd.
        val acbLoadedSplash = MediationInitializer.getPlacementLoader("iron")?.peek()
        val acbCpmSplash = acbLoadedSplash?.cpm ?: 0.0

        val lovinAd = InterstitialAdManager.getLoadedAd()
        val lovinCpmSplash = lovinAd?.cpm ?: 0.0
        val sourceSplash = lovinAd?.source ?: 0
        val strategyItem = AdStrategyService.currentStrategy.instForSplash
        AdStrategyService.logger.log("canUseInstForSplash, strategyItem = $strategyItem ")
        val strategyEnabled = AdStrategyService.dealStrategy(strategyItem)
        val sourceEnabled = AdStrategyService.sourceEnabled(sourceSplash, strategyItem)
        val canUseInstForSplash = strategyEnabled && sourceEnabled
        AdStrategyService.logger
            .log("canUseInstForSplash, strategyEnabled = $strategyEnabled, sourceEnabled = $sourceEnabled")

        // Use the interstitial instead of the app open ad when allowed and its cpm is higher
        if (canUseInstForSplash && lovinCpmSplash > acbCpmSplash) {
            InterstitialAdManager.showAd(placement)
        } else if (isAdEnabled()) {
            AdEventLogger.logShowRequest("iron", placement)
            val acbAd = MediationInitializer.getPlacementLoader("iron")?.pollAd()
            // An empty loader or an ad of another type is logged as not ready and nothing is
            // shown.
            if (acbAd !is AppOpenAdWrapper) {
                Objects.toString(acbAd)
                AdEventLogger.logNotReady(
                    "iron",
                    placement
                )
            } else {
                val appOpenAd = acbAd as AppOpenAdWrapper
                val nlistener = IronAdListener(
                    acbAd,
                    placement,
                    onShown = null,
                    onClick = null,
                    onClosed = null,
                )
                // The listener is set before showAd so the show, failure, click and close events
                // reach IronAdListener; all its callbacks are null here, so only logging and the
                // show counter take effect.
                appOpenAd.listener = nlistener
                appOpenAd.showAd();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun handleSessionEvent(event: SessionEvent) {
        DebugLog.log("AdManagerTAG", "handleSessionEvent  --> event = $event")
        when (event.state) {
            0 -> {

                // A session start while the splash is up shows no extra ad; other session states
                // fall through the when and do nothing.
                if (isSplashShowing) {
                    DebugLog.log("AdManagerTAG", "handleSessionEvent  --> Splash is showing, return")
                    return
                }

                showSplashAd("session_start")
            }
        }
    }
}
