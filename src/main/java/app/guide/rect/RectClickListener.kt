/*
 * Handles a click according to kind: only kind 1 acts, treating target as a CrossAdActivity, and
 * any other kind is ignored.
 */
package app.guide.rect

import ads.AdEvent
import android.view.View
import com.norroro.ads.sdk.cross.CrossAdActivity
import market.MarketLauncher
import org.greenrobot.eventbus.EventBus

/** Click dispatcher by kind; kind 1 is a tap on the cross-promo ad (CrossAdActivity). */
class RectClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                // The promoted app's store page opens; the tap is reported as the ad's click (event 2).
                val activity = target as CrossAdActivity
                // The cast above throws if target is not a CrossAdActivity; the report comes
                // before the event is posted and the store opens.
                activity.reportEvent("crosslead_click")
                EventBus.getDefault().post(AdEvent(activity.adInfo.adId, 2))
                MarketLauncher.open(activity, activity.adInfo.appInfo.bundleId)
            }
        }
    }
}
