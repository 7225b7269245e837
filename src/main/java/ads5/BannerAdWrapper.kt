/*
 * Places one loaded banner view into a given container and reports the show at once, because a
 * banner has no separate display callback here. Only clicks arrive later, through the AdListener
 * set on the view.
 */
package ads5

import android.view.ViewGroup
import app.ads3.AdBase
import app.ads3.AdShowListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdView
import com.norroro.ads.AcbAdPlacementId

/** A loaded banner of one ad unit, put into a container on show; its events go to [listener]. */
open class BannerAdWrapper(placementName: AcbAdPlacementId) : AdBase(placementName) {

    var adView: AdView? = null

    var listener: AdShowListener? = null

    open fun showIn(group: ViewGroup) {
        val view = adView
        if (view == null || !isFresh()) {
            listener?.onAdShowFailed("ad_invalid")
            return
        }
        (view.parent as? ViewGroup)?.removeView(view)
        group.removeAllViews()
        group.addView(view)
        view.adListener = object : AdListener() {
            override fun onAdClicked() {
                listener?.onAdClicked()
            }
        }
        markUsed()
        listener?.onAdShown()
    }
}
