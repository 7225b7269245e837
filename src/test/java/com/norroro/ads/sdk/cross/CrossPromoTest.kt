/*
 * Fetches the cross-promo config from the cross API that StandInServer serves, puts the promoted
 * app's video in the cache, and runs CrossAdActivity through its countdown to closing. The test
 * registers itself on EventBus only after this setup, so onAdEvent collects just the ad's own
 * events. tearDown unregisters it, stops the server and puts back the api.baseUrl value read when
 * the instance was built.
 */
package com.norroro.ads.sdk.cross

import ads.AdEvent
import android.content.Intent
import android.os.Looper
import android.view.View
import app.request.RetrofitHolder
import com.norroro.ads.sdk.cross.remote.CrossApiInstance
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import standin.StandInServer
import utils.CacheUtils
import java.io.File
import java.net.ServerSocket
import java.time.Duration

// The cross-promo ad from the cross API's config, as the stand-in server serves it.
@RunWith(RobolectricTestRunner::class)
class CrossPromoTest {

    /**
     * Read when the test instance is built, before the test changes the property.
     */
    private val apiBaseUrl = System.getProperty("api.baseUrl")
    private var server: StandInServer? = null
    private val events = mutableListOf<AdEvent>()

    @Subscribe
    fun onAdEvent(event: AdEvent) {
        events += event
    }

    @After
    fun tearDown() {
        EventBus.getDefault().unregister(this)
        server?.stop()
        System.setProperty("api.baseUrl", apiBaseUrl ?: "")
    }

    // The promoted app shows with its cached video; the countdown starts as the video plays, the
    // close button shows when it ends, and closing reports the ad shown, then ended.
    @Test
    fun theFetchedAppsVideoPlaysAndClosesAfterItsCountdown() {
        // The app's Retrofit keeps the address it is first built with: a free port when this is its first use.
        System.setProperty("api.baseUrl", "http://localhost:${ServerSocket(0).use { it.localPort }}/")
        // The server listens on whatever port Retrofit already holds, so it matches even when an
        // earlier test built Retrofit with another address.
        server = StandInServer(File("stubs/www"), RetrofitHolder.getRetrofit().baseUrl().port).start()
        val config = runBlocking { CrossApiInstance.getCrossAdAppInfo() }.data
        assertTrue(config.isValid)
        // single fails unless the config lists exactly one app, and below, unless that app has
        // exactly one video.
        val app = config.items.single()
        // The app has no video downloader: the video is put where a download would keep it, and
        // the player is told its length.
        val video = CacheUtils.getCacheFile(app.videos.values.single())
        video.parentFile!!.mkdirs()
        // The 16 bytes only make the file exist; ShadowMediaPlayer plays from the media info
        // registered for the path, not from the file's content.
        video.writeBytes(ByteArray(16))
        // Registered under the same path the activity will open, with a duration of 15 000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.path), ShadowMediaPlayer.MediaInfo(15_000, 0))
        EventBus.getDefault().register(this)

        val info = CrossAdInfo(app)
        val intent = Intent(RuntimeEnvironment.getApplication(), CrossAdActivity::class.java).putExtra("cross_ad", info)
        val ad = Robolectric.buildActivity(CrossAdActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.name, ad.tvAppTitle.text.toString())
        assertEquals(app.description, ad.tvAppDesc.text.toString())
        assertEquals(View.VISIBLE, ad.tvCountDown.visibility)
        assertEquals(View.GONE, ad.ivClose.visibility)

        // Advances the fake clock past the countdown, converted from seconds, plus 200 ms of
        // slack; a countdown of 5 gives 5 200 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(info.countdownTime * 1000L + 200))
        assertEquals(View.VISIBLE, ad.ivClose.visibility)
        ad.ivClose.performClick()

        assertTrue(ad.isFinishing)
        // Exactly these two events in this order, codes 0 then 4 for the same ad id; any other
        // event posted while the test is registered fails the comparison.
        assertEquals(listOf(AdEvent(info.adId, 0), AdEvent(info.adId, 4)), events)
    }
}
