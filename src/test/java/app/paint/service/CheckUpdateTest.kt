/*
 * Checks the in-app update path. UpdateCheckCallback gets the update info from the manager that
 * AppUpdateManagerFactory creates and decides whether to start CheckForUpdateActivity, and that
 * activity reports to the UpdateHandler held in UpdateHolder.callback.
 * AppUpdateManagerFactory.updateAvailable picks whether an update is offered; it is static, so it
 * is reset after each test. The main looper is idled after each check so the success listener has
 * run before the asserts.
 */
package app.paint.service

import android.app.Activity
import handler.UpdateHandler
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.norroro.app.libcommon.checkupdate.CheckForUpdateActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import update.UpdateHolder

@RunWith(RobolectricTestRunner::class)
class CheckUpdateTest {

    @After
    fun tearDown() {
        // Static flag, so it must be reset or the next test would start with an update offered.
        AppUpdateManagerFactory.updateAvailable = false
    }

    // MainActivity's check after the splash: the store's answer goes to UpdateCheckCallback.
    private fun checkForUpdate() {
        val app = RuntimeEnvironment.getApplication()
        // The callback is a success listener, so it runs only once the info task completes and the
        // looper is idled.
        AppUpdateManagerFactory.create(app).appUpdateInfo.addOnSuccessListener(UpdateCheckCallback(app))
        shadowOf(app.mainLooper).idle()
    }

    // An available update opens the update screen, once a day; no update opens nothing.
    @Test
    fun availableUpdateOpensTheUpdateScreenOncePerDay() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        checkForUpdate()
        // Without an update the callback starts nothing, and nextStartedActivity is null.
        assertNull(app.nextStartedActivity)

        AppUpdateManagerFactory.updateAvailable = true
        checkForUpdate()
        assertEquals(CheckForUpdateActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // A second check on the same day starts nothing, though an update is still offered.
        checkForUpdate()
        assertNull(app.nextStartedActivity)
    }

    // The update screen starts the store's flow; when the user backs out of it, the screen
    // closes and tells the listener that the update was canceled.
    @Test
    fun updateScreenStartsTheFlowAndClosesWhenCanceled() {
        val heard = ArrayList<String>()
        UpdateHolder.callback = object : UpdateHandler() {
            override fun onStartUserFlow() { heard.add("start") }
            override fun onCanceled() { heard.add("canceled") }
        }
        AppUpdateManagerFactory.updateAvailable = true
        // setup() creates and resumes the screen; idling its looper lets it start the store flow,
        // which the handler hears as start.
        val controller = Robolectric.buildActivity(CheckForUpdateActivity::class.java).setup()
        shadowOf(controller.get().mainLooper).idle()
        assertEquals(listOf("start"), heard)

        // A canceled result from the flow comes back through onActivityResult, the way the store's
        // flow would answer.
        shadowOf(controller.get()).callOnActivityResult(17, Activity.RESULT_CANCELED, null)
        assertEquals(listOf("start", "canceled"), heard)
        assertTrue(controller.get().isFinishing)
        // The screen clears UpdateHolder.callback once it has reported, so the handler is not kept
        // past the screen.
        assertNull(UpdateHolder.callback)
    }
}
