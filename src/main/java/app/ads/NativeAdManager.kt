/*
 * Renders native ads from the "silver" mediation loader into a caller's container, using one of
 * five layout renders. Each render is built lazily on first use by a factory object that fills in
 * the view ids of its layout, and NativeAdListener only logs the ad's show, failure and click
 * events.
 */
package app.ads

import android.view.View
import android.view.ViewGroup
import app.ads3.AdShowListener
import app.ads4.MediationInitializer
import log.DebugLog
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ads.nativead.NativeAdLayout as NativeRender
import ads.nativead.NativeAdWidget

object NativeAdManager {

    /**
     * lazy accepts the factory objects because each implements () -> NativeRender; a render is
     * created once, on first access, and reused for every later ad.
     */
    val bannerRender : NativeRender by lazy(BannerRenderFactory)
    val exploreRender : NativeRender by lazy(ExploreRenderFactory)
    val paintItemRender : NativeRender by lazy(PaintItemRenderFactory)
    val themeItemRender : NativeRender by lazy(ThemeItemRenderFactory)
    val leaveRender : NativeRender by lazy(LeaveRenderFactory)

    /**
     * Returns true only when an ad was placed; for VIP users, or when the loader yields no
     * NativeAdWidget, it returns false and leaves the container's visibility untouched.
     */
    fun showNativeAd(container: ViewGroup, render: NativeRender): Boolean {
        DebugLog.log("NativeAdManagerTAG", "showAd, native ad")

        if (!AdManager.isAdEnabled()) {
            DebugLog.log("NativeAdManagerTAG", "showAd, ad is not enabled, return!")
            return false
        }

        // pollAd, unlike the peek AdManager uses to read cpm, is what hands out the ad to show, so
        // each successful call needs a loaded ad.
        val acbAd = MediationInitializer.getPlacementLoader("silver")?.pollAd()
        if(acbAd !is NativeAdWidget){
            DebugLog.log("NativeAdManagerTAG", "show, acbAd = $acbAd, return")
            return false
        }
        acbAd.setListener(NativeAdListener())
        // The container is made visible only on this success path, after the listener is attached.
        container.visibility = View.VISIBLE
        acbAd.renderInto(container, render)
        DebugLog.log("NativeAdManagerTAG", "show native success")

        return true
    }

    class NativeAdListener : AdShowListener {

        override fun onAdShown() {
            DebugLog.log("NativeAdManagerTAG", "show, onAdDisplayed")
        }

        override fun onAdShowFailed(error: String) {
            DebugLog.log(
                "NativeAdManagerTAG",
                "show, onAdDisplayError, error = $error"
            )
        }

        override fun onAdClicked() {
            DebugLog.log("NativeAdManagerTAG", "show, onAdClicked")
        }
    }

    /**
     * Banner, explore and leave renders bind all five views: icon, headline, body, media and
     * action.
     */
    object BannerRenderFactory : () -> NativeRender {

        override fun invoke(): NativeRender {
            val nativeRender = NativeRender(R.layout.layout_native_ad_banner)
            nativeRender.iconId = R.id.native_id_icon
            nativeRender.headlineId = R.id.native_id_headline
            nativeRender.bodyId = R.id.native_id_body
            nativeRender.mediaId = R.id.native_id_media
            nativeRender.actionId = R.id.native_id_action
            return nativeRender
        }
    }

    object ExploreRenderFactory : () -> NativeRender {

        override fun invoke(): NativeRender {
            val nativeRender = NativeRender(R.layout.layout_native_ad_explore)
            nativeRender.iconId = R.id.native_id_icon
            nativeRender.headlineId = R.id.native_id_headline
            nativeRender.bodyId = R.id.native_id_body
            nativeRender.mediaId = R.id.native_id_media
            nativeRender.actionId = R.id.native_id_action
            return nativeRender
        }
    }

    object LeaveRenderFactory : () -> NativeRender {

        override fun invoke(): NativeRender {
            val nativeRender = NativeRender(R.layout.layout_native_ad_leave)
            nativeRender.iconId = R.id.native_id_icon
            nativeRender.headlineId = R.id.native_id_headline
            nativeRender.bodyId = R.id.native_id_body
            nativeRender.mediaId = R.id.native_id_media
            nativeRender.actionId = R.id.native_id_action
            return nativeRender
        }
    }

    /**
     * The paint item layout binds no action view.
     */
    object PaintItemRenderFactory : () -> NativeRender {

        override fun invoke(): NativeRender {
            val nativeRender = NativeRender(R.layout.layout_native_ad_paint_item)
            nativeRender.iconId = R.id.native_id_icon
            nativeRender.headlineId = R.id.native_id_headline
            nativeRender.bodyId = R.id.native_id_body
            nativeRender.mediaId = R.id.native_id_media
            return nativeRender
        }
    }

    /**
     * The theme item layout binds only icon, headline and media, with no body or action view.
     */
    object ThemeItemRenderFactory : () -> NativeRender {

        override fun invoke(): NativeRender {
            val nativeRender = NativeRender(R.layout.layout_native_ad_theme_item)
            nativeRender.iconId = R.id.native_id_icon
            nativeRender.headlineId = R.id.native_id_headline
            nativeRender.mediaId = R.id.native_id_media
            return nativeRender
        }
    }

}
