package ui.dialogs

import android.content.Intent
import android.os.Looper
import android.view.View
import app.timesync.AppInstallState
import com.calvofen.by.number.ui.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import popup.PopupManager
import tap.color.happy.paint.by.number.drawing.puzzle.R
import java.time.Duration

// The rating prompt that MainActivity offers once the splash ends.
@RunWith(RobolectricTestRunner::class)
class RatingDialogTest {

    @Before
    fun setUp() {
        // The popup queue is app-wide; windows of earlier tests' activities are gone.
        PopupManager.windows.clear()
    }

    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return activity
    }

    private fun shownRating() = ShadowDialog.getShownDialogs().filterIsInstance<RatingDialog>().singleOrNull { it.isShowing }

    // Not on the install day; on a later day once, and "Not really" closes it for good without rating.
    @Test
    fun offeredOnceFromTheDayAfterInstall() {
        launch()
        assertEquals(null, shownRating())

        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 86_400_000L
        launch()
        val dialog = shownRating()!!
        dialog.findViewById<View>(R.id.btn_rating_nope)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(RatingDialog.ratedPref.value)

        launch()
        assertEquals(null, shownRating())
    }

    // The premium tip queued behind the rating stays hidden on its dismissal once it may not show.
    @Test
    fun aQueuedWindowThatMayNotShowStaysHidden() {
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 86_400_000L
        launch()
        val dialog = shownRating()!!
        PopupManager.windows.values.single { it.window is RemoveWaterMaskDialog }.canShow = false
        dialog.findViewById<View>(R.id.btn_rating_nope)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, ShadowDialog.getShownDialogs().singleOrNull { it is RemoveWaterMaskDialog && it.isShowing })
    }

    // "Yes, I do" turns to the five-star page; five stars records the rating and opens the store.
    @Test
    fun fiveStarsOpensTheStore() {
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 2 * 86_400_000L
        launch()
        val dialog = shownRating()!!
        dialog.findViewById<View>(R.id.btn_rating_remind)!!.performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.layout_rating_buttons_2)!!.visibility)
        dialog.findViewById<View>(R.id.btn_rating_5_star)!!.performClick()

        assertTrue(RatingDialog.ratedPref.value)
        assertFalse(dialog.isShowing)
        val app = RuntimeEnvironment.getApplication()
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market://details?id=${app.packageName}", store.dataString)
    }
}
