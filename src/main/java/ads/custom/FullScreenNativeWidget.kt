/*
 * Renders ads polled from the named placement's loader, one after another. show takes the next ad,
 * renders it and starts a countdown keyed by countDownEvent; that countdown's finish event,
 * received through the default EventBus, calls show again. The previous ad is marked used only
 * when a replacement arrives, so the current ad stays on screen while none is available. The
 * destroyed flag and the window attach state gate the rotation, and callback relays each ad's
 * show, failure and click.
 */
package ads.custom

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ads3.AdShowListener
import app.ads4.MediationInitializer
import app.timesync.TaggedLog
import app.countdown.CountDownChangeEvent
import app.countdown.TickCountDownTimer
import app.countdown.TrackerRegistry
import ads.nativead.AdRenderRegistry
import ads.nativead.NativeAdWidget as FullScreenAd
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import utils.BitmapUtils

// 全屏原生广告 View，倒计时结束后切换下一个广告
internal class FullScreenNativeWidget(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attributeSet, defStyle) {

    val logger = TaggedLog("LiteAdsTAG").apply { addTags("FullScreenNativeWidget", TaggedLog::class.simpleName ?: "") }

    var placementName: String? = null
    private var callback: AdShowListener? = null
    var acbAd: FullScreenAd? = null
    var destroyed = false

    /**
     * hashCode() makes the key unique to each instance, so a widget's handler can tell its own
     * countdown events apart from other widgets' events on the shared bus.
     */
    var countDownEvent: String = "custom_native_ad_count_down_event_${hashCode()}"

    private fun calDuration(): Float {
        val nativeAd = acbAd?.nativeAd
        // Returns 0 when there is no ad, native ad or media content; scheduleNext then uses its
        // fallback.
        val duration = nativeAd?.mediaContent?.duration?.toFloat() ?: 0F
        return duration
    }

    private fun scheduleNext() {
        val duration = 5F
        var scheduleDuration = calDuration()
        if (scheduleDuration <= 0F) {
            scheduleDuration = duration
        }
        logger.log("scheduleNext, countDownEvent = ${countDownEvent}, scheduleDuration = $scheduleDuration")
        // Converts seconds to milliseconds: a 12.5 duration starts a 12500 ms countdown, and a
        // missing one starts a 5000 ms countdown.
        TrackerRegistry.start(countDownEvent, (scheduleDuration * 1000).toLong())
    }

    init {
        // Registration starts at construction, before any attach; detach unregisters the widget
        // and a later attach registers it again.
        BitmapUtils.register(EventBus.getDefault(), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        BitmapUtils.register(EventBus.getDefault(), this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        BitmapUtils.unregister(EventBus.getDefault(), this)
    }

    fun show(): Boolean {

        logger.log("show, placementName = $placementName")
        // TextUtils.isEmpty also treats null as empty, which is what makes the !! below hold.
        if (TextUtils.isEmpty(placementName)) {
            return false
        }

        val manager = MediationInitializer.getPlacementLoader(placementName!!)
        val ad = manager?.pollAd()
        logger.log("show, acbAd = $ad")
        if (ad is FullScreenAd) {
            this.acbAd?.markUsed()
            this.acbAd = ad
            ad.setListener(object : AdShowListener {
                override fun onAdShown() {
                    logger.log("show, onAdDisplayed")
                    callback?.onAdShown()
                }

                override fun onAdShowFailed(error: String) {
                    logger.log("show, onAdDisplayError, error = " + error)
                    callback?.onAdShowFailed(error)
                }

                override fun onAdClicked() {
                    logger.log("show, onAdClicked")
                    callback?.onAdClicked()
                }
            })
            ad.renderInto(this, AdRenderRegistry.fullscreenLayout)
            logger.log("show, show")
            scheduleNext()
            return true
        } else {
            // When no ad is polled and nothing has ever been shown, this is a display failure;
            // otherwise the current ad stays and the countdown restarts so the poll is retried.
            if (acbAd == null) {
                logger.log("show, onAdDisplayError when first show ad, ad is null!")
                callback?.onAdShowFailed("init_custom_ad_error")
            } else {
                scheduleNext()
            }
            return false
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleCountDownChangeEvent(event: CountDownChangeEvent) {
        if (TextUtils.equals(event.event, countDownEvent).not()) {
            return
        }
        // Only ON_FINISH triggers a switch; ticks are ignored.
        if (event.type != TickCountDownTimer.ON_FINISH) {
            return
        }
        // A destroyed or detached widget drops the finish without calling show, so no new
        // countdown is started from here.
        if (destroyed) {
            logger.log("handleCountDownChangeEvent, destroyed, return")
            return
        }
        if (isAttachedToWindow.not()) {
            logger.log("handleCountDownChangeEvent, detach from window, return")
            return
        }
        logger.log("handleCountDownChangeEvent, change ad")
        show()
    }

    fun setCallback(callback: AdShowListener) {
        this.callback = callback
    }
}
