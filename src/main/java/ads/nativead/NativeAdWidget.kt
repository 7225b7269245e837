/*
 * Wraps one loaded native ad and draws it into any ViewGroup with a chosen NativeAdLayout.
 * renderInto replaces the container's children with a new NativeAdView and inflates the layout
 * into it. It binds the views whose ids the layout sets, then checks isFresh before filling them
 * from nativeAd and attaching the ad. The listener set through setListener gets the failure and
 * paid-revenue callbacks. markUsed destroys the held ad and drops that listener.
 */
package ads.nativead

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import app.ads3.AdBase
import app.ads3.AdShowListener
import app.timesync.TaggedLog
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.norroro.ads.AcbAdPlacementId

/**
 * Đại diện cho 1 native ad slot — giữ ref tới [nativeAd], expose [setListener] +
 * [renderInto] để render vào container bất kỳ với layout bất kỳ.
 */
class NativeAdWidget internal constructor(placementId: AcbAdPlacementId) :
    AdBase(placementId) {

    internal var nativeAd: NativeAd? = null
    internal var listener: AdShowListener? = null

    /**
     * Flags the widget as used, frees the ad through destroy and detaches the listener, so the
     * revenue callback set in renderInto no longer reaches anyone.
     */
    override fun markUsed() {
        used = true
        nativeAd?.destroy()
        listener = null
    }

    /**
     * Fresh only when an ad has been loaded and the base freshness check also passes.
     */
    override fun isFresh(): Boolean = nativeAd != null && super.isFresh()

    /** Set listener nhận callback của ad. */
    fun setListener(listener: AdShowListener?) {
        this.listener = listener
    }

    /**
     * Render ad vào [container] ([ViewGroup]) bằng [layout] — pure scope, không cần Activity.
     * Container cũ sẽ bị removeAllViews + add NativeAdView mới.
     *
     * Nếu ad không còn hợp lệ thì báo lỗi qua listener.
     */
    fun renderInto(container: ViewGroup, layout: NativeAdLayout) {
        // Logger tagged for this widget; below it records the media content details.
        val mTag: TaggedLog = TaggedLog("LiteAdsTAG")
        mTag.addTags("AcbNativeAdWidget")
        val context = container.context

        val adView = NativeAdView(context)
        adView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
        )
        // Old children are dropped so the container holds only the new NativeAdView.
        container.removeAllViews()
        container.addView(adView)

        // With attachToRoot true, the inflated layout becomes a child of adView instead of being
        // returned detached.
        LayoutInflater.from(context).inflate(layout.layoutId, adView, true)

        // Each lookup runs only when the layout sets that id. The found view is also registered on
        // adView so the SDK knows which view shows which asset, and an unset id leaves both slots
        // empty. The search starts at container, which now holds adView and its inflated views.
        val viewIcon: ImageView? = layout.iconId?.let { container.findViewById<ImageView>(it).also { id -> adView.iconView = id } }
        val viewHeadLine: TextView? = layout.headlineId?.let { container.findViewById<TextView>(it).also { id -> adView.headlineView = id } }
        val viewAdvertiser: TextView? = layout.advertiserId?.let { container.findViewById<TextView>(it).also { id -> adView.advertiserView = id } }
        val ratingBar: RatingBar? = layout.starId?.let { container.findViewById<RatingBar>(it).also { id -> adView.starRatingView = id } }
        val textDescription: TextView? = layout.bodyId?.let { container.findViewById<TextView>(it).also { id -> adView.bodyView = id } }
        val mediaView: MediaView? = layout.mediaId?.let { container.findViewById<MediaView>(it).also { id -> adView.mediaView = id } }
        val textPrice: TextView? = layout.priceId?.let { container.findViewById<TextView>(it).also { id -> adView.priceView = id } }
        val textStore: TextView? = layout.storeId?.let { container.findViewById<TextView>(it).also { id -> adView.storeView = id } }
        val callToActionView: TextView? = layout.actionId?.let { container.findViewById<TextView>(it).also { id -> adView.callToActionView = id } }

        // The layout is inflated before this check, so an invalid ad leaves the unfilled layout in
        // the container while ad_invalid goes to the listener.
        if (!isFresh()) {
            listener?.onAdShowFailed("ad_invalid")
            return
        }

        // The callback reads listener only when revenue arrives, so after markUsed clears it the
        // revenue is dropped.
        nativeAd?.setOnPaidEventListener(OnPaidEventListener { adValue ->
            listener?.onPayAdRevenue(adValue)
        })
        nativeAd?.let { ad ->

            if (viewIcon != null) viewIcon.visibility = View.GONE
            ad.icon?.let {
                viewIcon?.visibility = View.VISIBLE
                viewIcon?.setImageDrawable(it.drawable)
            }

            viewHeadLine?.text = ad.headline

            if (viewAdvertiser != null) viewAdvertiser.visibility = View.GONE
            ad.advertiser?.let {
                viewAdvertiser?.visibility = View.VISIBLE
                viewAdvertiser?.text = it
            }
            if (ratingBar != null) ratingBar.visibility = View.GONE
            ad.starRating?.let {
                // A rating of 0 or less keeps the bar hidden; for example 4.5 shows the bar with
                // rating 4.5f.
                if (it > 0) {
                    ratingBar?.visibility = View.VISIBLE
                    ratingBar?.rating = it.toFloat()
                }
            }

            if (textDescription != null) textDescription.visibility = View.GONE
            ad.body?.let {
                textDescription?.visibility = View.VISIBLE
                textDescription?.text = it
            }

            // The media view's visibility is not changed here; it only gets content when the ad
            // has media.
            ad.mediaContent?.let {
                mTag.log("hasVideoContent = ${it.hasVideoContent()}  duration = ${it.duration}")
                mediaView?.setMediaContent(it)
            }

            if (textPrice != null) textPrice.visibility = View.GONE
            ad.price?.let {
                textPrice?.visibility = View.VISIBLE
                textPrice?.text = it
            }
            if (textStore != null) textStore.visibility = View.GONE
            ad.store?.let {
                textStore?.visibility = View.VISIBLE
                textStore?.text = it
            }
            if (callToActionView != null) callToActionView.visibility = View.GONE
            ad.callToAction?.let {
                // An empty call-to-action string keeps the view hidden, the same as a null one.
                if (!TextUtils.isEmpty(it)) {
                    callToActionView?.visibility = View.VISIBLE
                    callToActionView?.text = it
                }
            }

            // Runs after every bound view is filled, handing the ad to the NativeAdView for
            // display and click handling.
            adView.setNativeAd(ad)
        }
    }
}
