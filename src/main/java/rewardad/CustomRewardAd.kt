/*
 * Wraps a custom-content placement as a rewarded ad. show() checks a kill switch and whether the
 * named placement loader holds a fresh ad. If so, it registers on the EventBus and launches
 * AcbCustomRewardActivity with this ad's id. Events posted back are filtered by that id and
 * relayed to the listener. The close event calls markUsed(), which drops the listener and
 * unregisters, so later events are ignored.
 */
package rewardad

import ads.AdEvent
import ads.CustomAd
import events.registerSafely
import events.unregisterSafely
import app.core.CoreApplication
import app.ads4.MediationInitializer
import billing.AdRevenueUtils.createCustomPlacementId
import ads5.RewardedAdWrapper
import ads.AdSettings
import android.content.Context
import android.content.Intent
import com.norroro.ads.AcbAdPlacement
import com.norroro.ads.sdk.custom.reward.AcbCustomRewardActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 自定义内容的奖励广告
 */
class CustomRewardAd(acbAdPlacement: AcbAdPlacement) :
        RewardedAdWrapper(createCustomPlacementId(acbAdPlacement)), CustomAd {

    private val context : Context = CoreApplication.getAppContext()
    /**
     * Throws NullPointerException at construction if the placement has no associated name.
     */
    private val placementName : String = acbAdPlacement.associated!!
    /**
     * Passed to the activity as an extra and used as the only key for accepting events, so events
     * meant for other instances are dropped.
     */
    private val adId : Int = hashCode()

    init {
        logger.addTags("AcbCustomRewardAd")
    }

    /**
     * Also reached from the close event; afterwards handleCustomAdEvent returns early because used
     * is true.
     */
    override fun markUsed() {
        used = true
        logger.log("destroy")
        listener = null
        EventBus.getDefault().unregisterSafely(this)
    }

    override fun isFresh(): Boolean {
        // An empty name, a missing loader or a loader with nothing to peek all count as not fresh.
        if (placementName.isEmpty()) return false
        val placement = MediationInitializer.getPlacementLoader(placementName)
        return placement?.peek()?.isFresh() ?: false
    }

    override fun show() {
        if (AdSettings.ad_old_killswitch) {
            listener?.onAdFailed("custom_ad_old_displayed")
            return
        }
        val isValid = isFresh()
        logger.log("show, isValid = $isValid")
        if (isValid) {
            // Registered before the activity starts so that none of its events are missed.
            EventBus.getDefault().registerSafely(this)
            context.startActivity(
                Intent(context, AcbCustomRewardActivity::class.java).apply {
                    // Android requires this flag because the start comes from the application
                    // context, not an Activity.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra("extra_placement_name", placementName)
                    putExtra("extra_custom_ad_id", adId)
                }
            )
        } else {
            listener?.onAdFailed("ad_invalid")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCustomAdEvent(event: AdEvent) {
        if (used) {
            return
        }
        logger.log("handleCustomAdEvent[${hashCode()}], event = $event")
        if (adId != event.id) {
            return
        }
        // Codes map to listener calls: 0 shown, 1 failed, 2 clicked, 3 rewarded, 4 closed. Any
        // other code is ignored.
        when (event.event) {
            0 -> {
                listener?.onAdShown()
            }
            1 -> {
                listener?.onAdFailed("custom_ad_display_error")
            }
            2 -> {
                listener?.onAdClicked()
            }
            3 -> {
                listener?.onAdRewarded()
            }
            4 -> {
                listener?.onAdClosed()
                markUsed()
            }
        }
    }

}
