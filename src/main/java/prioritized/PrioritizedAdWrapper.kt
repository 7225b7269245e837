package prioritized

import ads.AdEvent
import ads.CustomAd
import ads5.InterstitialAdWrapper
import android.content.Context
import android.content.Intent
import app.ads4.MediationInitializer
import app.core.CoreApplication
import billing.AdRevenueUtils
import com.norroro.ads.AcbAdPlacement
import com.norroro.ads.sdk.custom.interstitial.AcbCustomInterstitialActivity
import events.registerSafely
import events.unregisterSafely
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * In-house interstitial: an interstitial placement's stand-in made from its associated
 * placement's ad, shown on AcbCustomInterstitialActivity, as CustomRewardAd does for rewarded ads.
 */
class PrioritizedAdWrapper(acbAdPlacement: AcbAdPlacement) :
    InterstitialAdWrapper(AdRevenueUtils.createCustomPlacementId(acbAdPlacement)), CustomAd {

    private val context: Context = CoreApplication.getAppContext()
    private val placementName: String = acbAdPlacement.associated!!
    /** Goes into the launch intent; the activity's AdEvents carry it back. */
    private val adId: Int = hashCode()

    init {
        logger.addTags("AcbCustomInterstitialAd")
    }

    override fun markUsed() {
        used = true
        logger.log("destroy")
        listener = null
        EventBus.getDefault().unregisterSafely(this)
    }

    /** Fresh while the associated placement still has a fresh ad to show. */
    override fun isFresh(): Boolean {
        if (placementName.isEmpty()) return false
        return MediationInitializer.getPlacementLoader(placementName)?.peek()?.isFresh() ?: false
    }

    override fun show() {
        val isValid = isFresh()
        logger.log("show, isValid = $isValid")
        if (!isValid) {
            listener?.onAdFailed("ad_invalid")
            return
        }
        EventBus.getDefault().registerSafely(this)
        context.startActivity(Intent(context, AcbCustomInterstitialActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("extra_placement_name", placementName)
            putExtra("extra_custom_ad_id", adId)
        })
    }

    /** 0 shown, 1 display error, 2 clicked, 4 closed (which ends this ad). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCustomAdEvent(event: AdEvent) {
        if (used || adId != event.id) return
        logger.log("handleCustomAdEvent, event = $event")
        when (event.event) {
            0 -> listener?.onAdShown()
            1 -> listener?.onAdFailed("custom_ad_display_error")
            2 -> listener?.onAdClicked()
            4 -> {
                listener?.onAdClosed()
                markUsed()
            }
        }
    }
}
