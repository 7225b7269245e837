/*
 * Drives the premium state through BillingService. A purchase reported by StandInBillingClient is
 * acknowledged and makes the user VIP, which lets an ad-locked picture open with no video. Without
 * such a client, the buy button on the launcher's premium tip fails with the billing message. The
 * record database is emptied before each test, and waitFor pumps the main looper so that callbacks
 * posted there run while the test polls.
 */
package billing2

import android.os.Looper
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.paint.service.UserAssetManager
import app.timesync.AppInstallState
import app.unlock.unlockWithAd
import android.view.View
import com.calvofen.by.number.ui.MainActivity
import popup.PopupManager
import ui.dialogs.RatingDialog
import ui.dialogs.RemoveWaterMaskDialog
import kotlinx.coroutines.runBlocking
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
import org.robolectric.shadows.ShadowToast
import tap.color.happy.paint.by.number.drawing.puzzle.R
import java.time.Duration
import standin.StandInBillingClient

// Play is out of reach under Robolectric: the app's own billing client answers unpaid, and a
// purchase exists only where the test reports one through the stand-in Play account.
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

    /**
     * Polls for up to 10 s, idling the main looper between checks. On timeout it returns quietly,
     * so the assertions that follow report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    // The record database outlives a test (PaintService keeps it): no picture starts unlocked.
    @Before
    fun clearRecords() = Thread { PaintService.getDatabase().clearAllTables() }.run { start(); join() }

    @Test
    fun acknowledgedMonthlyPlanMakesTheUserVipAndLiftsAdLocks() {
        // Built from the catalog row the way the app builds items, so the lock reflects the real
        // catalog data.
        val locked = runBlocking { PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById("sample_dot")!!) }
        assertTrue(locked.isLockedWithAd())
        assertFalse(UserAssetManager.getUserAsset().isInVip)

        val play = StandInBillingClient(BillingService)
        // Installed as BillingService's client before the purchase is reported, so the
        // acknowledgement goes through it.
        BillingService.billingClient = play
        play.reportPurchase("premium_month", RuntimeEnvironment.getApplication().packageName)
        // Acknowledgement and the VIP update finish asynchronously; the assertions below repeat
        // the condition, so a timeout still fails the test.
        waitFor { UserAssetManager.getUserAsset().isInVip }

        assertTrue(BillingService.isSkuAcknowledged("premium_month"))
        assertTrue(UserAssetManager.getUserAsset().isInVip)
        // The locked picture now opens straight away, with no reward video (mode 0).
        val opened = ArrayList<Pair<Int, Boolean>>()
        RuntimeEnvironment.getApplication().unlockWithAd(locked) { mode, unlocked -> opened.add(mode to unlocked) }
        // Exactly one callback, with mode 0 and unlocked true; no reward-video mode is reported.
        assertEquals(listOf(0 to true), opened)
    }

    // From the day after install the launcher offers the premium tip once the splash ends; its
    // button buys the default plan (unpaid here: the billing message) and closes the tip.
    @Test
    fun premiumTipButtonBuysTheDefaultPlanAndClosesTheTip() {
        PopupManager.windows.clear()
        // The install time is set a full day back (86 400 000 ms), so the day-after-install
        // condition holds.
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 86_400_000L
        RatingDialog.ratedPref.value = true
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
        // Six seconds of looper time cover the splash's 5 s timeout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        // single fails unless exactly one of the shown tips is still on screen.
        val tip = ShadowDialog.getShownDialogs().filterIsInstance<RemoveWaterMaskDialog>().single { it.isShowing }

        tip.findViewById<View>(R.id.btn_unlock_premium)!!.performClick()
        assertEquals(app.getString(R.string.billing_purchase_service_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(tip.isShowing)
        assertFalse(UserAssetManager.getUserAsset().isInVip)
    }
}
