/*
 * Tracks how far the device clock is from network time and stores the offset in a preference. The
 * offset comes from the HTTP Date header of a probe site picked at random. A sticky session event
 * with state 2 or 4 posts an immediate sync on the main handler. Each sync runs in a coroutine,
 * updates the offset on success, then posts itself again an hour later. Because scheduleUpdate
 * first removes any pending run, at most one sync is queued at a time.
 */
package app.timesync

import android.os.Handler
import android.os.Looper
import events.registerSafely
import app.util2.ViewUtils
import log.DebugLog
import app.option.NoneOption
import app.option.SomeOption
import app.session.SessionEvent
import prefs.Pref
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.IOException
import java.net.MalformedURLException
import java.net.URL
import java.net.URLConnection
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object NtpTimeSync {

    /**
     * Milliseconds to add to System.currentTimeMillis() to get server time; it is positive when
     * the device clock runs behind.
     */
    private val diffTime: Pref<Long> = Pref("key_lite_server_diff_time", 0L)

    /**
     * The subscription starts only when the object is first accessed. Being sticky, it then
     * receives the last SessionEvent posted before that.
     */
    init {
        EventBus.getDefault().registerSafely(this)
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    // Re-syncs the time offset, then schedules the next sync an hour later
    private val updateRunnable = Runnable {
        GlobalScope.launch {
            updateDiffTime()
            StringBuilder("update time = ")
                .append(SimpleDateFormat("yyyy-MM-dd hh:mm:ss SSS").format(Date(System.currentTimeMillis() + diffTime.value)))
            scheduleUpdate(3600 * 1000L)
        }
    }

    private suspend fun updateDiffTime(): Boolean {
        val localTime = System.currentTimeMillis()
        // The system property "probe.url" points the probe at another host, e.g. this machine.
        val webUrls = System.getProperty("probe.url") ?: ViewUtils.getLocale().let {
            // Only an exact Locale.CHINA match selects the shorter secondary list; every other
            // locale uses the primary list.
            if (it == Locale.CHINA) {
                SomeOption(ProbeUrls.secondaryUrls)
            } else {
                NoneOption
            }

        }.let {
            when (it) {
                is SomeOption<*> -> it.value as List<String>
                is NoneOption -> ProbeUrls.primaryUrls
            }
        }.random()
        // The blocking connect runs on the IO dispatcher so the calling coroutine's thread is not
        // held.
        val networkTime: Long = withContext(Dispatchers.IO) {
            return@withContext try {
                val connection = FirebasePerfUrlConnection.instrument(
                    URL(webUrls).openConnection()
                ) as URLConnection
                // With 5-second connect and read timeouts, a dead host ends in an IOException and
                // -1 instead of hanging the sync.
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.connect()
                val networkDate: Long = connection.date
                DebugLog.log("LinkMicNtpUtil", "getNetworkTime time = $networkDate, ")
                networkDate
            } catch (e: MalformedURLException) {
                // the URL is not in a valid form
                DebugLog.log("LinkMicNtpUtil", "getNetworkTime MalformedURLException = $e  webUrl = $webUrls")
                e.printStackTrace()
                -1L
            } catch (e: IOException) {
                DebugLog.log("LinkMicNtpUtil", "getNetworkTime IOException = $e")
                e.printStackTrace()
                -1L
            }
        }
        // -1 marks a failed fetch and 0 a missing Date header; either way the previously stored
        // offset is kept.
        return if (networkTime > 0L) {
            val resTime = System.currentTimeMillis()
            // Half the round trip is taken as the one-way delay. For example, a request sent at
            // 1000 that returns at 1200 gives 100.
            val responseTime = (resTime - localTime) / 2
            // Example: a Date of 5000 with a 100 ms delay, read at local time 1200, stores 5000 +
            // 100 - 1200 = 3900.
            this.diffTime.value = networkTime + responseTime - resTime
            true
        } else false
    }

    fun scheduleUpdate(delayMS: Long) {
        // Dropping the pending run first means a session-triggered sync replaces the hourly one
        // instead of adding a second chain.
        mainHandler.removeCallbacks(updateRunnable)
        mainHandler.postDelayed(updateRunnable, delayMS)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun handleSessionEvent(event: SessionEvent) {
        event.toString()
        when (event.state) {
            // Only states 2 and 4 start an immediate sync; all other states leave the current
            // schedule unchanged.
            2, 4 -> scheduleUpdate(
                0L
            )
        }
    }
}
