/*
 * Shows native ads from a named placement inside a frame and replaces them each time a countdown
 * for this widget finishes. show() polls the placement's loader, renders the ad and starts the
 * countdown through TrackerRegistry. The countdown's ON_FINISH event comes back over EventBus on
 * the main thread and calls show() again, so refreshes run in a loop. Show, failure and click
 * events of the current ad are passed on to the listener given to setCallback.
 */
package ads.widget

import ads.nativead.AdRenderRegistry
import ads.nativead.NativeAdWidget
import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ads3.AdShowListener
import app.ads4.MediationInitializer
import app.timesync.TaggedLog
import utils.BitmapUtils as EventBusHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.countdown.CountDownChangeEvent
import app.countdown.TickCountDownTimer
import app.countdown.TrackerRegistry
import org.greenrobot.eventbus.ThreadMode

/**
 * 定时自动刷新展示原生广告的容器
 */
@SuppressLint("ViewConstructor", "CustomViewStyleable")
class AutoRefreshNativeWidget (context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, null, defStyleAttr) {

    /**
     * 当前需要展示广告的广告位
     */
    var placementName: String? = null

    /**
     * 自动刷新的广告
     */
    private var currentAd: NativeAdWidget? = null

    /**
     * 是否已销毁
     */
    private var destroyed : Boolean = false

    /** ad show callback for listen */
    private var callback: AdShowListener? = null

    private val logger = TaggedLog("LiteAdsTAG").apply {
        addTags("AutoRefreshNativeWidget", TaggedLog::class.simpleName ?: "")
    }

    /**
     * The hashCode suffix gives each widget its own countdown name, so a widget reacts only to its
     * own timer.
     */
    var countDownEvent = "custom_native_ad_count_down_event_${hashCode()}"

    init {
        // Registering at construction lets events arrive before the view is attached;
        // onAttachedToWindow checks first, so the view is not registered twice.
        EventBusHelper.register(EventBus.getDefault(), this)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBusHelper.register(EventBus.getDefault(), this)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detaching, no refresh events arrive; a later attach registers again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    fun setCallback(callback: AdShowListener) {
        this.callback = callback
    }

    /**
     * 开启刷新计划
     * 目前预设的刷新时间为 10s
     */
    private fun scheduleNext() {
        // The media duration is taken as seconds. Null or non-positive falls back to 10, so 0
        // gives 10000 ms and 12.5 gives 12500 ms.
        val duration = (currentAd?.nativeAd?.mediaContent?.duration?:0F)
        val scheduleDuration = if (duration > 0) duration else 10F
        logger.log("scheduleNext, countDownEvent = $countDownEvent, scheduleDuration = $scheduleDuration")
        TrackerRegistry.start(countDownEvent, (scheduleDuration * 1000L).toLong())
    }

    /**
     * 展示广告
     */
    fun show(): Boolean {
        logger.log("show, placementName = $placementName")
        // isEmpty is true for both null and the empty string, so the !! below only sees a
        // non-empty name.
        if (TextUtils.isEmpty(placementName)) {
            return false
        }
        val adsLoader = MediationInitializer.getPlacementLoader(placementName!!)
        val acbAd = adsLoader?.pollAd()
        logger.log("show, acbAd = $acbAd")

        if (acbAd != null && acbAd is NativeAdWidget) {
            // The ad being replaced is marked used before the new one takes its place.
            currentAd?.markUsed()
            currentAd = acbAd
            // callback is read when each event fires, so a listener set after show() still gets
            // the events.
            currentAd?.setListener(object : AdShowListener {
                override fun onAdShown() {
                    logger.log("[${this@AutoRefreshNativeWidget.hashCode()}] show, onAdDisplayed")
                    callback?.onAdShown()
                }

                override fun onAdShowFailed(error: String) {
                    logger.log("show, onAdDisplayError, error = $error")
                    callback?.onAdShowFailed(error)
                }

                override fun onAdClicked() {
                    logger.log("show, onAdClicked")
                    callback?.onAdClicked()
                }
            })
            acbAd.renderInto(
                this,
                AdRenderRegistry.layoutFor(acbAd.placementId.placement)
            )
            logger.log("show, show")
            scheduleNext()
            return true
        } else {
            // With no new ad: if none was ever shown, failure is reported and no countdown starts;
            // otherwise the old ad stays and another interval is scheduled.
            if (currentAd == null) {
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
        // Every registered widget receives every CountDownChangeEvent, so events for other
        // countdown names are ignored.
        if (TextUtils.equals(event.event, countDownEvent)) {
            // 倒计时结束时刷新广告
            if (event.type == TickCountDownTimer.ON_FINISH) {
                if (destroyed) {
                    logger.log("handleCountDownChangeEvent, destroyed, return")
                } else {
                    // A widget detached when the countdown ends starts no new countdown, so
                    // refreshing stops until show() is called again.
                    if (isAttachedToWindow)  {
                        logger.log("handleCountDownChangeEvent, change ad")
                        show()
                    } else {
                        logger.log("handleCountDownChangeEvent, detach from window, return")
                    }
                }
            }
        }
    }
}
