/*
 * Holds the native ad layouts and picks one per placement name. layoutFor looks the name up in the
 * private map and falls back to defaultLayout when there is no entry. Each lazy layout is built on
 * first access and then reused. The layouts differ only in which asset view ids they set, and
 * NativeAdWidget.renderInto binds only the ids that are set.
 */
package ads.nativead

import java.util.HashMap
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Registry mapping tên placement → [NativeAdLayout] custom.
 * Default layout luôn fallback nếu không có entry.
 */
object AdRenderRegistry {

    /**
     * Keyed by placement name; a missing key is not an error, because layoutFor then returns
     * defaultLayout.
     */
    private val registry: HashMap<String, NativeAdLayout> = HashMap()

    /** Layout mặc định áp dụng cho mọi placement không có layout custom riêng. */
    val defaultLayout: NativeAdLayout by lazy {
        NativeAdLayout(R.layout.layout_native_ad_default).apply {
            iconId = R.id.native_id_icon
            headlineId = R.id.native_id_headline
            advertiserId = R.id.native_id_advertiser
            starId = R.id.native_id_star
            bodyId = R.id.native_id_body
            mediaId = R.id.native_id_media
            actionId = R.id.native_id_action
        }
    }
    /**
     * Sets the same ids as defaultLayout plus priceId and storeId.
     */
    val fullscreenLayout: NativeAdLayout by lazy {
        NativeAdLayout(R.layout.layout_native_ad_fullscreen).apply {
            iconId = R.id.native_id_icon
            headlineId = R.id.native_id_headline
            advertiserId = R.id.native_id_advertiser
            starId = R.id.native_id_star
            bodyId = R.id.native_id_body
            mediaId = R.id.native_id_media
            priceId = R.id.native_id_price
            storeId = R.id.native_id_store
            actionId = R.id.native_id_action
        }
    }
    /**
     * Sets only the headline, body, media and action ids, so renderInto binds no icon, advertiser,
     * rating, price or store view for this layout.
     */
    val customBannerLayout: NativeAdLayout by lazy {
        NativeAdLayout(R.layout.layout_native_ad_custom_banner).apply {
            headlineId = R.id.native_id_headline
            bodyId = R.id.native_id_body
            mediaId = R.id.native_id_media
            actionId = R.id.native_id_action
        }
    }

    fun layoutFor(placement: String): NativeAdLayout = registry[placement] ?: defaultLayout

}
