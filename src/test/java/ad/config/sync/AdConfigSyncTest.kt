package ad.config.sync

import android.os.Looper
import app.request.RetrofitHolder
import app.session.SessionEvent
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer
import java.io.File
import java.net.ServerSocket

// The ad placements and the ad strategy, fetched from the ad config server at a session start.
@RunWith(RobolectricTestRunner::class)
class AdConfigSyncTest {

    @get:Rule
    val folder = TemporaryFolder()

    private var server: StandInServer? = null
    /**
     * Read when the test object is built, before the test changes the property, so tearDown can
     * restore it.
     */
    private val apiBaseUrl = System.getProperty("api.baseUrl")

    @After
    fun tearDown() {
        server?.stop()
        System.setProperty("api.baseUrl", apiBaseUrl ?: "")
    }

    /**
     * Sticky, so a subscriber that registers after the post still receives the start.
     */
    private fun startSession() = EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_START))

    /**
     * Polls done until it holds or millis pass. Each round runs the main looper's due tasks, then
     * sleeps 20 ms so background fetches can progress. With the default 10 000 ms that is at most
     * about 500 rounds. It returns quietly on timeout, so the assertions that follow report the
     * failure.
     */
    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // Server down: nothing is stored, the shipped acb_ad_config gives the placements and the
    // built-in strategy keeps rewarded ads from playing by themselves. Server up at the next
    // session: both answers land in their preferences, the served placement id is used and this
    // app's served strategy plays rewarded ads directly. A third session fetches neither again.
    @Test
    fun servedConfigAndStrategyReplaceTheShippedOnes() {
        // ServerSocket(0) gets a free port from the system and closes it at once, so the base URL
        // points at a port with nothing listening.
        System.setProperty("api.baseUrl", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        val port = RetrofitHolder.getRetrofit().baseUrl().port
        startSession()
        // The condition is always false, so this waits the full second while the failed fetches
        // run their course.
        waitFor(1_000) { false }
        assertEquals("", AdConfigService.prefConfig.value)
        assertEquals(setOf("iron", "gold", "diamond", "silver", "copper"), AdConfigService.placementMap.keys)
        assertNull(AdStrategyService.prefStrategy.value)
        // 12 is the same source value that the served strategy below lists in enabledSource.
        assertFalse(AdStrategyService.canShowRewardDirectly(12))

        // The stub placement text, with one ad unit id changed to served-gold. The test later
        // reads served-gold back as gold's only placement id.
        val placement = File("stubs/www/api/ad/placement").readText()
            .replace("ca-app-pub-3940256099942544/1033173712", "served-gold")
        val pkg = RuntimeEnvironment.getApplication().packageName
        val on = """{"switch": true, "rate": 1, "safeSession": 3}"""
        val off = """{"switch": false, "rate": 0, "safeSession": 3}"""
        // The app entry is keyed by this package's name, so its reward_show_directly switch
        // applies here, while the default entry keeps it off.
        val strategy = """{"apps": {"$pkg": {"ad_associated": $off, "inst_for_reward": $off, "inst_for_splash": $off,
            "reward_for_inst": $off, "reward_show_directly": $on, "ad_show_interval_time": 30000, "enabledSource": [12]}},
            "default": {"ad_associated": $off, "inst_for_reward": $off, "inst_for_splash": $off,
            "reward_for_inst": $off, "reward_show_directly": $off, "ad_show_interval_time": 30000}}"""
        File(folder.root, "api/ad").mkdirs()
        File(folder.root, "api/ad/placement").writeText(placement)
        File(folder.root, "api/ad/strategy").writeText(strategy)
        // The local val shadows the field. also stores the same instance in the field for
        // tearDown.
        val server = StandInServer(folder.root, port).start().also { server = it }

        startSession()
        // The placements are rebuilt after the text is stored, the strategy is stored last.
        val goldId = { AdConfigService.placementMap["gold"]?.placementIds?.singleOrNull()?.id }
        // Both conditions are needed because the two answers land at different moments; the
        // comment above gives their order.
        waitFor { goldId() == "served-gold" && AdStrategyService.prefStrategy.value != null }
        assertEquals(placement, AdConfigService.prefConfig.value)
        assertEquals("served-gold", goldId())
        assertTrue(AdStrategyService.prefStrategy.value!!.apps.containsKey(pkg))
        assertTrue(AdStrategyService.canShowRewardDirectly(12))

        startSession()
        // Always waits the full 500 ms, giving a third-session fetch time to happen if one were
        // made.
        waitFor(500) { false }
        // Sorting removes any dependence on fetch order. One entry per path, across the second and
        // third sessions, means the third session fetched neither.
        assertEquals(listOf("/api/ad/placement", "/api/ad/strategy"), server.served.filter { it.startsWith("/api/ad/") }.sorted())
    }
}
