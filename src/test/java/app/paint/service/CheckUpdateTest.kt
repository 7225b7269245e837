package app.paint.service

import app.core.CoreApplication
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.norroro.app.libcommon.checkupdate.CheckForUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
class CheckUpdateTest {

    @After
    fun tearDown() {
        AppUpdateManagerFactory.updateAvailable = false
    }

    // MainActivity's check after the splash: the store's answer goes to UpdateCheckCallback.
    private fun checkForUpdate() {
        val app = RuntimeEnvironment.getApplication()
        AppUpdateManagerFactory.create(app).appUpdateInfo.addOnSuccessListener(UpdateCheckCallback(app))
        shadowOf(app.mainLooper).idle()
    }

    // An available update opens the update screen, once a day; no update opens nothing.
    @Test
    fun availableUpdateOpensTheUpdateScreenOncePerDay() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        checkForUpdate()
        assertNull(app.nextStartedActivity)

        AppUpdateManagerFactory.updateAvailable = true
        checkForUpdate()
        assertEquals(CheckForUpdateActivity::class.java.name, app.nextStartedActivity.component!!.className)
        checkForUpdate()
        assertNull(app.nextStartedActivity)
    }
}
