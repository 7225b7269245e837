/*
 * Adapts a custom native placement to the banner wrapper contract: showIn checks freshness, mounts
 * an AdContainerView that fills the given group and forwards its show, failure and click callbacks
 * to this wrapper's listener. The mounted view is kept so markUsed can detach the listener and
 * destroy it. Nothing is mounted unless isFresh finds a fresh ad at the head of the placement's
 * loader.
 */
package ads.custom

import android.view.ViewGroup
import app.ads3.AdShowListener
import app.ads4.MediationInitializer
import ads5.BannerAdWrapper
import billing.AdRevenueUtils
import com.norroro.ads.AcbAdPlacement

class AcbAdWrapper(acbAdPlacement: AcbAdPlacement) :
    BannerAdWrapper(placementName = AdRevenueUtils.createCustomPlacementId(acbAdPlacement)) {

    private var adView2: AdContainerView? = null

    /**
     * Read from the placement's associated value; the !! makes construction throw if it is null.
     */
    private val placementName: String = acbAdPlacement.associated!!

    override fun showIn(group: ViewGroup) {
        val isValid = isFresh()
        logger.log("show, isValid = $isValid")
        if (isValid) {
            group.removeAllViews()

            val context = group.context
            val adView2 = AdContainerView(context)
            adView2.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            group.addView(adView2)
            adView2.setDisplayListener(object : AdShowListener {
                override fun onAdShown() {
                    listener?.onAdShown()
                }

                override fun onAdShowFailed(error: String) {
                    listener?.onAdShowFailed(error)
                }

                override fun onAdClicked() {
                    listener?.onAdClicked()
                }
            })

            adView2.displayAd(placementName)
            this.adView2 = adView2
        } else {
            // When the ad is not fresh, the group keeps its current views and only the failure is
            // reported.
            listener?.onAdShowFailed("ad_invalid")
        }
    }

    override fun markUsed() {
        logger.log("destroy")
        used = true
        // Cleared before the view is destroyed, so callbacks raised during teardown find a null
        // listener and are dropped.
        listener = null
        adView2?.destroy()
        adView2 = null
    }

    override fun isFresh(): Boolean {
        return when {
            placementName.isEmpty() -> {
                false
            }
            else -> {
                // False when no loader exists for the name, or when its head ad is null or stale.
                val manager = MediationInitializer.getPlacementLoader(placementName)
                val ad = manager?.peek()
                ad != null && ad.isFresh()
            }
        }
    }
}
