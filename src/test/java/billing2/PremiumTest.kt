package billing2

import android.os.Looper
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.paint.service.UserAssetManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInBillingClient

// Play is out of reach under Robolectric: the app's own billing client answers unpaid, and a
// purchase exists only where the test reports one through the stand-in Play account.
@RunWith(RobolectricTestRunner::class)
class PremiumTest {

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
        val locked = runBlocking { PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById("sample_dot")!!) }
        assertTrue(locked.isLockedWithAd())
        assertFalse(UserAssetManager.getUserAsset().isInVip)

        val play = StandInBillingClient(BillingService)
        BillingService.billingClient = play
        play.reportPurchase("premium_month", RuntimeEnvironment.getApplication().packageName)
        waitFor { UserAssetManager.getUserAsset().isInVip }

        assertTrue(BillingService.isSkuAcknowledged("premium_month"))
        assertTrue(UserAssetManager.getUserAsset().isInVip)
        assertFalse(locked.isLockedWithAd())
    }
}
