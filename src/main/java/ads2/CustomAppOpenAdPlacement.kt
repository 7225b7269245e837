/*
 * Wraps a mediated custom app-open placement as an AppOpenAdWrapper. showAd checks that the loader
 * for the associated placement holds a fresh ad, then launches AcbCustomAppOpenActivity with the
 * placement name and this instance's id as extras. Outcomes come back as AdEvent objects to
 * handleCustomAdEvent, which forwards only events carrying this id to the listener. A close event
 * calls markUsed, which clears the listener and ends event handling.
 */
package ads2

import ads.AdEvent
import ads.CustomAd
import ads5.AppOpenAdWrapper
import android.content.Intent
import app.core.CoreApplication
import app.ads4.MediationInitializer
import billing.AdRevenueUtils
import com.norroro.ads.AcbAdPlacement
import com.norroro.ads.sdk.custom.appopen.AcbCustomAppOpenActivity
import utils.BitmapUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CustomAppOpenAdPlacement(acbAdPlacement: AcbAdPlacement) :
    AppOpenAdWrapper(AdRevenueUtils.createCustomPlacementId(acbAdPlacement)), CustomAd {
    private val context = CoreApplication.getAppContext()
    private val placementName: String
    private val customAdId: Int
    init {
        logger.addTags("AcbCustomAppOpenAd")
        // Throws if the placement has no associated name; this name picks the loader in isFresh
        // and goes to the launched activity.
        placementName = acbAdPlacement.associated!!
        // The hash code is the id compared with AdEvent.id, so events carrying another placement's
        // id are ignored.
        customAdId = hashCode()
    }

    override fun markUsed() {
        used = true
        logger.log("destroy")
        // After this, handleCustomAdEvent returns early at its used check, and any remaining
        // listener calls do nothing.
        listener = null
        BitmapUtils.unregister(EventBus.getDefault(), this)
    }

    override fun isFresh(): Boolean {
        if (placementName.isEmpty()) {
            return false
        }
        val appOpenAdPlacement = MediationInitializer.getPlacementLoader(placementName)
        // False when no loader exists for the name or peek gives nothing.
        return appOpenAdPlacement?.peek()?.isFresh() ?: false
    }

    override fun showAd() {
        logger.log("showAd")
        if (showing) {
            logger.log("showAd, ad is showing, ad = " + this.appOpenAd)
            listener?.onAdFailed("current_ad_showing")
            return
        }
        val isValid = isFresh()
        logger.log("show, isValid = $isValid")
        if (isValid) {
            // The default EventBus and this instance are passed before launch; markUsed makes the
            // matching unregister call.
            BitmapUtils.register(EventBus.getDefault(), this)
            val intent = Intent(context, AcbCustomAppOpenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra_placement_name", placementName)
            intent.putExtra("extra_custom_ad_id", customAdId)
            context.startActivity(intent)
        } else {
            listener?.onAdFailed("ad_invalid")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCustomAdEvent(event: AdEvent) {
        if (used) {
            return
        }
        logger.log("handleCustomAdEvent[" + this.hashCode() + "], event = " + event)
        if (customAdId != event.id) {
            return
        }
        // 0: shown, 1: display error, 2: clicked, 4: closed
        when (event.event) {
            0 -> listener?.onAdShown()
            1 -> listener?.onAdFailed("custom_ad_display_error")
            2 -> listener?.onAdClicked()
            4 -> {
                // Must run before markUsed, which nulls listener.
                listener?.onAdClosed()
                markUsed()
            }
            else -> {}
        }
    }
}
