/*
 * Checks CoreApplication's start on Robolectric's test application, whose onCreate has already run
 * once before each test. It checks the stored install state, the subscription plans, the alarms
 * set for the daily pushes, and the update event. Some tests change the stored state or the system
 * first, then call onCreate again to see its reaction. The last test makes the app look like a
 * secondary process and checks that the main-process work is skipped.
 */
package app.core

import android.app.ActivityManager
import android.app.AlarmManager
import android.content.Context
import android.os.Process
import org.robolectric.RuntimeEnvironment
import app.timesync.AppInstallState
import billing2.SubscribeSkus
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager

@RunWith(RobolectricTestRunner::class)
class ApplicationStartTest {

    /**
     * The cast fails unless the manifest's application class is CoreApplication.
     */
    private val app = RuntimeEnvironment.getApplication() as CoreApplication

    @Test
    fun freshInstallStoresFirstInstallTimeAndVersion() {
        assertTrue(AppInstallState.firstInstallTime.value > 0)
        // These values come from the test build's version, 1 and "1.0".
        assertEquals(1L, AppInstallState.firstVersionCode.value)
        assertEquals("1.0", AppInstallState.currentVersionName.value)
        assertEquals(1, AppInstallState.currentVersionCode.value)
    }

    @Test
    fun startLoadsThePlansAndSetsTheFourDailyPushes() {
        assertEquals(listOf("premium_week", "premium_month", "premium_year"), SubscribeSkus.skuList.map { it.skuId })
        // A delta of 0 requires the exact float price.
        assertEquals(9.99f, SubscribeSkus.skuMap.getValue("premium_month").price, 0f)
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java))
        // Without the exact-alarm permission the start schedules nothing; with it, one alarm a push.
        assertEquals(0, alarms.scheduledAlarms.size)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // A second onCreate, now that exact alarms are allowed; each of the four pushes gets one
        // alarm.
        app.onCreate()
        assertEquals(4, alarms.scheduledAlarms.size)
    }

    @Test
    fun startAfterVersionChangePostsAppUpdateEvent() {
        AppInstallState.currentVersionName.value = "0.9"
        AppInstallState.currentVersionCode.value = 0
        // The old sticky event is removed, so the assertion below sees only one posted by this
        // onCreate.
        EventBus.getDefault().removeStickyEvent(AppUpdateEvent::class.java)

        app.onCreate()

        // The event holds the stored name and code, then the running ones, compared by equality.
        assertEquals(AppUpdateEvent("0.9", 0, "1.0", 1), EventBus.getDefault().getStickyEvent(AppUpdateEvent::class.java))
        // The stored name was moved forward to the running version.
        assertEquals("1.0", AppInstallState.currentVersionName.value)
    }

    @Test
    fun otherProcessSkipsMainProcessWork() {
        // Cleared first, so any value read afterward can only have been written by this onCreate.
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().clear().commit()
        // The only running process is this pid with a :push suffix, so the app sees itself as a
        // non-main process.
        val other = ActivityManager.RunningAppProcessInfo("${app.packageName}:push", Process.myPid(), null)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(other))

        app.onCreate()

        // -1 and "" are what the cleared preferences yield, showing onCreate wrote neither.
        assertEquals(-1L, AppInstallState.firstInstallTime.value)
        assertEquals("", AppInstallState.currentVersionName.value)
    }
}
