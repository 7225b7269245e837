/*
 * Exercises the session-start config fetch and the clock probe against StandInServer. setUp clears
 * the sticky ConfigUpdatedEvent and the saved config file, so each test starts from the shipped
 * asset. tearDown stops any server and restores both address properties. Sessions start by posting
 * the sticky SessionEvent directly, and waitFor idles the main looper while polling so the app's
 * callbacks run. The server records every path it serves, which is how the test shows the second
 * session made no download.
 */
package config

import android.os.Looper
import app.request.RetrofitHolder
import app.session.SessionEvent
import app.timesync.NtpTimeSync
import event.ConfigUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import prefs.Pref
import standin.StandInServer
import java.io.File
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class RemoteConfigTest {

    private var server: StandInServer? = null
    /**
     * Both properties are read at construction, before any test changes them.
     */
    private val apiBaseUrl = System.getProperty("api.baseUrl")
    private val probeUrl = System.getProperty("probe.url")

    @Before
    fun setUp() {
        EventBus.getDefault().removeStickyEvent(ConfigUpdatedEvent::class.java)
        ConfigManager.configFile.delete()
    }

    @After
    fun tearDown() {
        server?.stop()
        System.setProperty("api.baseUrl", apiBaseUrl ?: "")
        System.setProperty("probe.url", probeUrl ?: "")
    }

    // The app's Retrofit keeps the address it is first built with (api.baseUrl): a free port when
    // this is its first use, else the one it has.
    private fun apiPort(): Int {
        // Port 0 lets the operating system pick a free port; the socket is closed at once and only
        // the number is kept.
        System.setProperty("api.baseUrl", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        // Returns the port Retrofit actually uses, which is the new one only if Retrofit had not
        // been built before.
        return RetrofitHolder.getRetrofit().baseUrl().port
    }

    // What ActivityTracker posts when a session's first activity starts (its count is static, so
    // activities that earlier tests left started would hide a new session).
    private fun startSession() = EventBus.getDefault().postSticky(SessionEvent(SessionEvent.STATE_START))

    /**
     * Returns on success or after millis without failing, so waitFor(n) { false } is a plain wait
     * that keeps the looper running.
     */
    private fun waitFor(millis: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    // A session start asks the server; a new updatedTime downloads the file, which is saved,
    // decoded and posted. The next session finds the same time and downloads nothing.
    @Test
    fun newConfigIsFetchedDecodedAndPostedOnce() {
        // Also bound to a local val, so the lambdas below read it without going through the
        // nullable field.
        val server = StandInServer(File("stubs/www"), apiPort()).start().also { server = it }
        startSession()
        waitFor { EventBus.getDefault().getStickyEvent(ConfigUpdatedEvent::class.java) != null }
        assertEquals("2024-06-01 12:00:00", ConfigManager.loadConfig().getString("config_version"))
        assertEquals("2024-06-01 12:00:00", ConfigManager.configUpdateTime.get())

        startSession()
        // Waits for the second config check before the served paths are compared.
        waitFor { server.served.count { it == "/api/config" } == 2 }
        waitFor(300) { false } // room for a second download, if one were asked for
        // Of the paths ending in /config only check, download, check were served, so the unchanged
        // time at the second check led to no second /files/config.
        assertEquals(listOf("/api/config", "/files/config", "/api/config"), server.served.filter { it.endsWith("/config") })
    }

    // With the server down nothing is saved and the shipped asset stays the config.
    @Test
    fun serverDownKeepsTheShippedConfig() {
        // No server is started on the port apiPort leaves Retrofit with, so the fetch fails.
        apiPort()
        startSession()
        waitFor(1_000) { false }
        assertNull(EventBus.getDefault().getStickyEvent(ConfigUpdatedEvent::class.java))
        assertFalse(ConfigManager.configFile.exists())
        assertEquals("", ConfigManager.configUpdateTime.get())
        val asset = RuntimeEnvironment.getApplication().assets.open("config").use { XorInputStream(it).readBytes() }
        // Both sides go through JSONObject.toString, so the asset's formatting does not affect the
        // comparison.
        assertEquals(JSONObject(String(asset)).toString(), ConfigManager.loadConfig().toString())
    }

    // The clock probe stores how far the server's Date header is from this clock.
    @Test
    fun clockDiffFollowsTheServersDateHeader() {
        val diff = Pref("key_lite_server_diff_time", 0L)
        // A one-hour offset is stored first, so any change shows that the probe ran.
        diff.value = 3_600_000L
        server = StandInServer(File("stubs/www")).start()
        // The probe is pointed at the server's root.
        System.setProperty("probe.url", "http://localhost:${server!!.port}/")
        NtpTimeSync.scheduleUpdate(0)
        waitFor { diff.value != 3_600_000L }
        // The server shares this machine's clock, so the offset must be close to zero; the range
        // allows for the one-second precision of an HTTP Date header and for the request time.
        assertTrue("diff ${diff.value}", diff.value in -2_000L..1_000L)
    }

    // A reply without a Date header (a file: URL has none) keeps the stored offset.
    @Test
    fun clockDiffIsKeptWhenTheReplyHasNoDateHeader() {
        val diff = Pref("key_lite_server_diff_time", 0L)
        diff.value = 3_600_000L
        System.setProperty("probe.url", File("pom.xml").toURI().toString())
        NtpTimeSync.scheduleUpdate(0)
        // The full second is always spent, because a value that is kept never ends the wait early.
        waitFor(1_000) { diff.value != 3_600_000L }
        assertEquals(3_600_000L, diff.value)
    }
}
