/*
 * Opens the paywall through the settings card's click listener and checks the plans it lists and
 * what a purchase does when no billing service is reachable. The fragment is added to a bare
 * FragmentActivity so the listener has a host to start the paywall from. The intent the host's
 * shadow records is then replayed to build a real BillPremiumActivity.
 */
package billing2

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.paint.service.UserAssetManager
import clicks.ViewClickListener
import com.calvofen.by.number.billing.BillPremiumActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tap.color.happy.paint.by.number.drawing.puzzle.R

// Held in pending/ until the paywall's dispatchers (ClickDispatcher, billing2.ViewClickListener)
// compile with the paint screen; written against the app's code, not yet run.
@RunWith(RobolectricTestRunner::class)
class PaywallTest {

    // The settings tab's premium card opens the paywall with bill.json's three plans; buying
    // runs the billing path, finds no Play service and leaves the user unpaid with its message.
    @Test
    fun premiumCardOpensThePlansAndABuyStaysUnpaid() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        host.supportFragmentManager.beginTransaction().add(fragment, "settings").commitNow()
        // The listener only starts an activity on the host; the paywall itself is built from that
        // recorded intent below.
        ViewClickListener(fragment, 1).onClick(View(host))

        val started = shadowOf(host).nextStartedActivity
        val paywall = Robolectric.buildActivity(BillPremiumActivity::class.java, started).setup().get()
        // Each plan layout holds its own tv_premium_price view, so the prices are read per plan in
        // weekly, monthly, yearly order.
        val prices = listOf(R.id.layout_weekly_subscribe, R.id.layout_monthly_subscribe, R.id.layout_yearly_subscribe)
            .map { paywall.findViewById<View>(it).findViewById<TextView>(R.id.tv_premium_price).text.toString() }
        assertEquals(listOf("$4.99", "$9.99", "$39.99"), prices)
        // The monthly plan is the one selected before any tap.
        assertEquals("premium_month", paywall.subscribeChoiseList[paywall.selectedIndex].sku.skuId)

        paywall.findViewById<View>(R.id.tv_btn_subscribe).performClick()
        // The failed purchase shows the service message instead of throwing, and the VIP flag
        // stays off.
        assertEquals(paywall.getString(R.string.billing_purchase_service_failed), ShadowToast.getTextOfLatestToast())
        assertFalse(UserAssetManager.getUserAsset().isInVip)
    }
}
