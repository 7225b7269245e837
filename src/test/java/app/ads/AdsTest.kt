package app.ads

import app.ads4.AdLoaderManager
import app.ads.reward.RewardAdManager
import app.session.SessionEvent
import app.paint.service.UserAssetManager
import app.paint.tools.PaintPropType
import promo.PropType
import promo.PropUseAction
import ui.dialogs.RemoveWaterMaskDialog
import android.app.Activity
import android.content.Intent
import org.robolectric.android.controller.ActivityController
import com.norroro.ads.sdk.custom.interstitial.AcbCustomInterstitialActivity
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.json.JSONObject
import org.greenrobot.eventbus.EventBus
import com.norroro.ads.sdk.custom.reward.AcbCustomRewardActivity
import com.norroro.ads.sdk.config.AcbAdStrategyConfig
import com.google.gson.Gson
import ad.config.sync.AdStrategyService
import ad.config.sync.AdConfigService
import ad.config.sync.AdConfigChangeEvent
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import app.main.tabs.LibraryFragment
import app.main.tabs.PaintListBase
import app.main.tabs.waitFor
import com.google.android.gms.ads.AdView
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.ui.MainActivity
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import java.io.File
import org.junit.Assert.assertNull
import splash.SplashView
import standin.StandInServer
import androidx.appcompat.app.AppCompatActivity
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.unlock.unlockWithAd
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tap.color.happy.paint.by.number.drawing.puzzle.R
import tracker.TopActivityTracker

// Ads through the app's own chains, with the AdMob stand-in answering at once: reward videos
// (unlockWithAd → RemoveWaterMaskDialog → UnlockResourceWidget → AdManager.showRewardAd) and
// interstitials (InterstitialAdManager, as the paint screen calls it).
@RunWith(RobolectricTestRunner::class)
class AdsTest {

    /**
     * Runs the main looper's tasks that are due now, without moving its clock forward.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The host activity (MainActivity's part); the app's default strategy (all switches off). */
    private fun start(): AppCompatActivity {
        // As MainActivity does, the top activity is set before onCreate; the session it starts loads the ads.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).also { controllers += it }
        TopActivityTracker.currentActivity = controller.get()
        // setup runs the create, start and resume steps in one go.
        controller.setup()
        // The test classes share one process, whose session may already be open: the loaders (rebuilt
        // by a served config) load as at a session start.
        AdLoaderManager.scheduleSupplement(0)
        idle()
        return controller.get()
    }

    /**
     * What the fetch jobs do with the stand-in server's answers: the placement config (placement
     * name to ad unit id, an empty id gets no fill) and the strategy.
     */
    private fun serve(ids: Map<String, String>, strategy: String, cpms: Map<String, Double> = emptyMap()) {
        // The bundled acb_ad_config asset is the base, so any placement not named in ids or cpms
        // keeps its shipped values.
        val config = JSONObject(RuntimeEnvironment.getApplication().assets.open("acb_ad_config").reader().readText())
        val placements = config.getJSONArray("placements")
        for (i in 0 until placements.length()) {
            val p = placements.getJSONObject(i)
            // Only the first placement_ids entry of a placement is changed. For example,
            // mapOf("diamond" to "") blanks diamond's first id and leaves the others as they are.
            ids[p.getString("name")]?.let { p.getJSONArray("placement_ids").getJSONObject(0).put("id", it) }
            cpms[p.getString("name")]?.let { p.getJSONArray("placement_ids").getJSONObject(0).put("cpm", it) }
        }
        // The order matters: the text is stored, the placements are rebuilt from it, and then
        // AdConfigChangeEvent is posted for listeners that reload.
        AdConfigService.prefConfig.put(config.toString())
        AdConfigService.updateAdPlacements()
        EventBus.getDefault().post(AdConfigChangeEvent())
        // The strategy is set on currentStrategy directly, without going through
        // AdStrategyService's stored preference.
        AdStrategyService.currentStrategy = Gson().fromJson(strategy, AcbAdStrategyConfig::class.java).currentAppStrategy
    }

    // The record database outlives a test (PaintService keeps it): each test starts with no unlocks.
    @Before
    fun clearRecords() = Thread { PaintService.getDatabase().clearAllTables() }.run { start(); join() }

    /** The activities a test opened; all are closed after it, so the next test's start opens a session. */
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /**
     * The controller is registered before setup, so tearDown closes the activity even if setup
     * throws partway.
     */
    private fun <T : Activity> launch(type: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(type, intent).also { controllers += it }.setup().get()

    @After
    fun tearDown() {
        // A dialog left open would keep the app's popup queue busy for the next test.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
        idle()
        // Reversed, so the last-opened activity, such as an ad screen, closes before the host that
        // started it.
        controllers.reversed().forEach { it.pause().stop().destroy() }
        // Cleared so the next test never sees an activity this test destroyed.
        TopActivityTracker.currentActivity = null
        // The placements and strategy live in the process: the next test starts from the bundled ones.
        serve(emptyMap(), File("stubs/www/api/ad/strategy").readText())
    }

    /** The app from its launcher intent; the splash ends by its 5 s timeout at the latest. */
    private fun launchMain(idle: Duration = Duration.ofSeconds(6)): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // The !! fails the test if the manifest declares no launcher activity.
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val controller = Robolectric.buildActivity(MainActivity::class.java, intent).also { controllers += it }
        controller.setup()
        AdLoaderManager.scheduleSupplement(0)
        // idleFor moves the looper's simulated clock forward and runs the tasks that fall due,
        // such as the splash animation and its timeout.
        shadowOf(Looper.getMainLooper()).idleFor(idle)
        return controller.get()
    }

    /**
     * The resource is looked up fresh on each call, so later calls see unlocks saved meanwhile.
     * The !! fails when the id is not in PaintResourceService's database.
     */
    private fun item(id: String) = runBlocking {
        PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById(id)!!)
    }

    @Test
    fun rewardUnlocksALockedPictureForGood() {
        val activity = start()
        val picture = item("sample_bars")
        // Precondition: clearRecords left the picture locked.
        assertTrue(picture.isLockedWithAd())
        val results = mutableListOf<Pair<Int, Boolean>>()
        // As the tabs' unlock callbacks do: a rewarded unlock is saved through PaintService.
        activity.unlockWithAd(picture) { mode, unlocked ->
            results += mode to unlocked
            if (unlocked) PaintService.unlockResourceItem(picture) {}
        }
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        // Laid out at a size a finger can tap, not only clickable.
        assertTrue(dialog.findViewById<View>(R.id.btn_unlock_with_ad).width > 0)
        dialog.findViewById<View>(R.id.btn_unlock_with_ad).performClick()
        idle()

        // The callback fired exactly once, with mode 1 and unlocked true.
        assertEquals(listOf(1 to true), results)
        assertFalse(dialog.isShowing)
        // The unlock is saved off the main thread, so the lock state is polled for up to 5 s.
        val end = System.currentTimeMillis() + 5_000
        while (item("sample_bars").isLockedWithAd() && System.currentTimeMillis() < end) Thread.sleep(10)
        assertFalse(item("sample_bars").isLockedWithAd())
    }

    // A hint bought with a reward video: the reward card plays the video, the props are added
    // and the dialog closes.
    @Test
    fun rewardVideoAddsHintProps() {
        val activity = start()
        val hint = PaintPropType.HINT
        // The starting count, so the check holds whatever earlier tests left in the user's assets.
        val before = UserAssetManager.getItemCount(hint.type)
        // As the paint screen's requestPropPurchase opens it (PaintPathActivityBase waits on
        // names of its own).
        PropType.PROP_HINT.defaultCount = hint.rewardCount
        RemoveWaterMaskDialog.tryShow(activity, PropUseAction(PropType.PROP_HINT) { success ->
            if (success) UserAssetManager.addItem(hint.type, hint.rewardCount)
        })
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_unlock_with_ad).performClick()
        idle()

        assertFalse(dialog.isShowing)
        // The count grows by exactly rewardCount. For example, 3 before and a rewardCount of 2
        // gives 5.
        assertEquals(before + hint.rewardCount, UserAssetManager.getItemCount(hint.type))
    }

    // No fill for the reward video: the loader takes its associated native ad as the in-house
    // reward screen; closing it before its countdown ends (RewardCloseDialog, quit) gives no reward.
    @Test
    fun noFillShowsTheInHouseRewardAndQuittingItLeavesThePictureLocked() {
        // Diamond's id is blanked and the strategy with ad_associated on is served, before start()
        // so its loaders see both.
        serve(mapOf("diamond" to ""), STRATEGY_ASSOCIATED)
        val activity = start()
        // Another locked picture: the app's database stays open from test to test.
        val picture = item("sample_plus")
        assertTrue(picture.isLockedWithAd())
        val results = mutableListOf<Pair<Int, Boolean>>()
        activity.unlockWithAd(picture) { mode, unlocked -> results += mode to unlocked }
        idle()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(R.id.btn_unlock_with_ad).performClick()
        idle()

        // The started ad screen is taken from the application's record of started activities, not
        // from the host's.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AcbCustomRewardActivity::class.java.name, intent.component!!.className)
        // Robolectric only records started intents, so the ad screen is launched by hand from the
        // recorded intent.
        val ad = launch(AcbCustomRewardActivity::class.java, intent)
        ad.findViewById<View>(R.id.iv_close).performClick()
        val ask = ShadowDialog.getLatestDialog()
        ask.findViewById<View>(R.id.reward_quit_quit).performClick()
        idle()

        assertTrue(ad.isFinishing)
        // No callback at all, so the caller gets neither success nor failure. The unlock dialog
        // stays open for another try.
        assertEquals(emptyList<Pair<Int, Boolean>>(), results)
        assertTrue(dialog.isShowing)
        assertTrue(item("sample_plus").isLockedWithAd())
    }

    // No fill for the interstitial: the paint screen's enter ad is the in-house one made from the
    // native ad; its close button shows when its countdown ends, and closing it lets painting start.
    @Test
    fun noFillShowsTheInHouseInterstitialThatCountsDownAndCloses() {
        // Gold's id is blanked with the ad_associated strategy, so the paint screen's enter ad has
        // no fill.
        serve(mapOf("gold" to ""), STRATEGY_ASSOCIATED)
        start()
        val closed = mutableListOf<Boolean>()
        // showAd returns true here, meaning an ad is on its way; onResult is called only when it
        // closes.
        assertTrue(InterstitialAdManager.showAd("Paint_Enter", onResult = { closed += it }))
        idle()

        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(AcbCustomInterstitialActivity::class.java.name, intent.component!!.className)
        val ad = launch(AcbCustomInterstitialActivity::class.java, intent)
        val close = ad.findViewById<View>(R.id.iv_close)
        assertEquals(View.GONE, close.visibility)
        // 3.2 s of looper time runs the countdown's posted steps until the close button appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3200))
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        idle()

        assertTrue(ad.isFinishing)
        // Closing reports true exactly once.
        assertEquals(listOf(true), closed)
    }

    // The splash loads the interstitial; when it ends, the strategy lets it stand in for the
    // app-open ad (none filled, so the interstitial's eCPM is higher): it shows, and the main
    // screen follows.
    @Test
    fun theSplashShowsItsInterstitialThenTheMainScreen() {
        serve(mapOf("iron" to ""), STRATEGY_SPLASH)
        // fullscreenAdShowTime is a running count kept in the process, so only its change is
        // checked.
        val shown = AdManager.fullscreenAdShowTime.value
        val activity = launchMain()

        // No view with the splash tag is left in the window, so the splash was taken down.
        assertNull(activity.window.decorView.findViewWithTag<SplashView>("view_splash_tag"))
        assertTrue(activity.splashFinished)
        // Exactly one full-screen ad was counted during the launch: the splash's interstitial.
        assertEquals(shown + 1, AdManager.fullscreenAdShowTime.value)
    }

    // No fill for the splash's interstitial nor the app-open ad: the splash still ends (its load
    // answer or its timeout) and the main screen shows with no ad.
    @Test
    fun noFillAtTheSplashGoesOnToTheMainScreen() {
        // Both gold and iron are blanked, so neither full-screen ad can fill at the splash.
        serve(mapOf("gold" to "", "iron" to ""), STRATEGY_SPLASH)
        val shown = AdManager.fullscreenAdShowTime.value
        val activity = launchMain()

        assertNull(activity.window.decorView.findViewWithTag<SplashView>("view_splash_tag"))
        assertTrue(activity.splashFinished)
        // The Library tab is added and visible, showing the main screen took over.
        assertTrue(activity.supportFragmentManager.fragments.any { it is LibraryFragment && it.isAdded && !it.isHidden })
        // The count is unchanged: no full-screen ad showed.
        assertEquals(shown, AdManager.fullscreenAdShowTime.value)
    }

    // The splash's ad answers before its 3 s progress animation ends (played within setup): the
    // animation's end finishes the splash, well before the 5 s timeout.
    @Test
    fun theSplashEndsWithItsAnimationNotItsTimeout() {
        // SystemClock is Robolectric's simulated clock, which moves only as the looper's clock
        // moves.
        val start = SystemClock.uptimeMillis()
        assertTrue(launchMain(Duration.ZERO).splashFinished)
        // Under 4 s of simulated time passed, so the splash did not wait for its 5 s timeout.
        assertTrue(SystemClock.uptimeMillis() - start < 4_000)
    }

    // No interstitial to show on entering a picture: the paint screen's loading view shows the
    // native ad while the picture loads.
    @Test
    fun theLoadingScreenShowsTheNativeAdWhenNoInterstitialShows() {
        // Only the interstitial is left without fill; the native ad keeps its shipped id.
        serve(mapOf("gold" to ""), File("stubs/www/api/ad/strategy").readText())
        val server = StandInServer(File("stubs/www")).start()
        System.setProperty("cdn.baseUrl", server.cdnUrl)
        try {
            val host = start()
            PaintPathActivityBase.start(host, item("sample_squares"), "test", false)
            // The paint screen is launched from the intent the host recorded.
            val paint = launch(PaintPathActivity::class.java, shadowOf(host).nextStartedActivity)

            // loadingView must exist once the screen is set up, or the !! fails the test.
            val container = paint.loadingView!!.findViewById<ViewGroup>(R.id.layout_ad_container)
            assertEquals(View.VISIBLE, container.visibility)
            assertTrue(container.childCount > 0)
        } finally {
            server.stop()
            System.clearProperty("cdn.baseUrl")
        }
    }

    // Entering a picture shows the interstitial; with the strategy's reward-for-interstitial on and
    // the rewarded ad paying more (its cpm in the placement config), the rewarded ad shows instead.
    @Test
    fun enteringAPictureShowsTheInterstitialOrByTheStrategyTheBetterPaidReward() {
        val server = StandInServer(File("stubs/www")).start()
        System.setProperty("cdn.baseUrl", server.cdnUrl)
        try {
            for (rewardForInst in listOf(false, true)) {
                // Each round serves a diamond cpm of 2.0. The first round uses the stub strategy,
                // and the second turns reward_for_inst on.
                serve(emptyMap(), if (rewardForInst) STRATEGY_REWARD_FOR_INST else File("stubs/www/api/ad/strategy").readText(), mapOf("diamond" to 2.0))
                val host = start()
                // References to the ads loaded before the picture opens. After the paint screen
                // starts, a changed reference marks the ad that was taken for display.
                val interstitial = InterstitialAdManager.getLoadedAd()
                val reward = RewardAdManager.getLoadedAd()
                PaintPathActivityBase.start(host, item("sample_squares"), "test", false)
                launch(PaintPathActivity::class.java, shadowOf(host).nextStartedActivity)

                // Round false: only the interstitial changes. Round true: only the rewarded ad
                // changes.
                assertEquals(!rewardForInst, InterstitialAdManager.getLoadedAd() !== interstitial)
                assertEquals(rewardForInst, RewardAdManager.getLoadedAd() !== reward)
            }
        } finally {
            server.stop()
            System.clearProperty("cdn.baseUrl")
        }
    }

    // From the launcher, opening a picture shows the "copper" banner in the paint screen's ad
    // container: the one loaded at start, or (a config just served, no banner yet) the one it then
    // loads. A premium user gets none, nor does an empty ad unit id (no fill); painting goes on.
    @Test
    fun openingAPictureShowsTheBannerUnlessPremiumOrNoFill() {
        val server = StandInServer(File("stubs/www")).start()
        System.setProperty("cdn.baseUrl", server.cdnUrl)
        try {
            val main = launchMain()
            val library = main.supportFragmentManager.fragments.first { it is LibraryFragment } as LibraryFragment
            val page = library.pagerAdapter.getItem(0) as PaintListBase
            // Polled until the first page has listed its pictures, so row 0 can be tapped.
            waitFor { page.listItems.isNotEmpty() }
            // The placement config served before the picture opens (null: the one from the start).
            val cases = listOf(Triple(null, true, false), Triple(null, false, true),
                Triple(emptyMap<String, String>(), false, true), Triple(mapOf("copper" to ""), false, false))
            for ((ids, premium, banner) in cases) {
                ids?.let { serve(it, File("stubs/www/api/ad/strategy").readText()) }
                // isInVip is saved through UserAssetManager before the tap, so the paint screen
                // reads the premium state of this case.
                UserAssetManager.saveUserAsset(UserAssetManager.getUserAsset().apply { isInVip = premium })
                page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
                val paint = launch(PaintPathActivity::class.java, shadowOf(main).nextStartedActivity)
                // The banner is checked only after the picture can be painted, which also shows
                // that painting goes on without a banner.
                waitFor { paint.isPaintable }
                idle()

                // Only the container's first child is checked for being an AdView.
                assertEquals(banner, paint.adContainer!!.getChildAt(0) is AdView)
            }
        } finally {
            server.stop()
            System.clearProperty("cdn.baseUrl")
        }
    }

    // Coming back to the app starts a session, which shows the loaded app-open ad.
    @Test
    fun returningToTheAppShowsTheAppOpenAd() {
        start()
        val shown = AdManager.fullscreenAdShowTime.value
        // What ActivityTracker posts when the first activity starts again.
        EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_START))
        idle()
        // Exactly one full-screen ad was counted for the new session.
        assertEquals(shown + 1, AdManager.fullscreenAdShowTime.value)
    }

    companion object {
        /** The server's strategy with [switch] on from the first session. */
        fun strategyWith(switch: String) = File("stubs/www/api/ad/strategy").readText().replace(
            "\"$switch\": {\"switch\": false, \"rate\": 0, \"safeSession\": 3}",
            "\"$switch\": {\"switch\": true, \"rate\": 1, \"safeSession\": 0}")

        // The associated ads; the interstitial standing in for the app-open ad at the splash; the
        // rewarded ad standing in for the interstitial.
        val STRATEGY_ASSOCIATED = strategyWith("ad_associated")
        val STRATEGY_SPLASH = strategyWith("inst_for_splash")
        val STRATEGY_REWARD_FOR_INST = strategyWith("reward_for_inst")
    }
}
