/*
 * One click listener serves two kinds of promotion view, and the kind fixed at construction picks
 * the action. Any kind but 0 does nothing, yet the view still swallows the tap.
 */
package promo

import android.view.View
import billing2.BillingService
import billing2.SubscribeSkus
import com.norroro.app.libwidgets.Widget
import util.ActivityUtils

/**
 * Clicks of the promotion cards, by [kind]: 0 the premium button of a dialog widget (unlock,
 * reward and premium tip cards), which starts the purchase of the default plan, the monthly one
 * the paywall marks most popular; 1 the paint loading screen, which takes the tap so it doesn't
 * reach the picture below.
 */
class PromoClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // Kind 0 requires target to be a Widget; any other type throws ClassCastException
                // here.
                val widget = target as Widget
                // A context with no activity behind it ends the click without starting a purchase.
                val activity = ActivityUtils.getActivity(widget.context) ?: return
                BillingService.launchBillingFlow(activity, SubscribeSkus.getMonthSku().skuId)
            }
            else -> {}
        }
    }
}
