package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import org.robolectric.RuntimeEnvironment
import app.timesync.AppInstallState
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
class ApplicationStartTest {

    private val app = RuntimeEnvironment.getApplication() as CoreApplication

    @Test
    fun freshInstallStoresFirstInstallTimeAndVersion() {
        assertTrue(AppInstallState.firstInstallTime.value > 0)
        assertEquals(1L, AppInstallState.firstVersionCode.value)
        assertEquals("1.0", AppInstallState.currentVersionName.value)
        assertEquals(1, AppInstallState.currentVersionCode.value)
    }

    @Test
    fun startAfterVersionChangePostsAppUpdateEvent() {
        AppInstallState.currentVersionName.value = "0.9"
        AppInstallState.currentVersionCode.value = 0
        EventBus.getDefault().removeStickyEvent(AppUpdateEvent::class.java)

        app.onCreate()

        assertEquals(AppUpdateEvent("0.9", 0, "1.0", 1), EventBus.getDefault().getStickyEvent(AppUpdateEvent::class.java))
        assertEquals("1.0", AppInstallState.currentVersionName.value)
    }

    @Test
    fun otherProcessSkipsMainProcessWork() {
        app.getSharedPreferences("default", Context.MODE_PRIVATE).edit().clear().commit()
        val other = ActivityManager.RunningAppProcessInfo("${app.packageName}:push", Process.myPid(), null)
        shadowOf(app.getSystemService(ActivityManager::class.java)).setProcesses(listOf(other))

        app.onCreate()

        assertEquals(-1L, AppInstallState.firstInstallTime.value)
        assertEquals("", AppInstallState.currentVersionName.value)
    }
}
