/*
 * Hosts one FullScreenNativeWidget per container and relays its callbacks to a single external
 * AdShowListener, so shown and failure callbacks each reach the outside at most once. Callbacks
 * fired before setDisplayListener is called are dropped. Window attach and detach resume and pause
 * the widget's countdown, and destroy tears down the widget, its current ad, its countdown and its
 * event registration.
 */
package ads.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ads3.AdShowListener
import app.timesync.TaggedLog
import app.countdown.TrackerRegistry
import org.greenrobot.eventbus.EventBus
import utils.BitmapUtils

// Ad 的容器 View。用于包裹一个全屏广告的 View，并实现切换 View 内容的功能
internal class AdContainerView(context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0) :
        FrameLayout(context, attributeSet, defStyle) {

    val logger = TaggedLog("LiteAdsTAG").apply { addTags("AcbCustomAdTAG", TaggedLog::class.simpleName ?: "") }

    private var displayListener: AdShowListener? = null

    /**
     * Created on first access, which can be onAttachedToWindow before displayAd when the container
     * is added to an already attached group.
     */
    private val nativeWidget: FullScreenNativeWidget by lazy(NativeWidgetFactory(context))

    var callbackDisplayed: Boolean = false
    var callbackDisplayError: Boolean = false

    fun displayAd(placementName: String) {
        logger.log("displayAd")

        // Reset on each displayAd call, so the widget's ad rotation yields one onAdShown per call
        // even though each new ad reports its own display.
        callbackDisplayed = false
        nativeWidget.placementName = placementName
        // 初始化 nativeWidget 的 listener，回调给外部的 listener
        nativeWidget.setCallback(object : AdShowListener {
            override fun onAdShown() {
                logger.log("displayAd, onAdDisplayed")
                if (callbackDisplayed.not()) {
                    callbackDisplayed = true
                    displayListener?.onAdShown()
                }
            }

            override fun onAdShowFailed(error: String) {
                logger.log("displayAd, onAdDisplayError, onAdDisplayError")
                // displayAd does not reset callbackDisplayError, so once one failure has been
                // forwarded, later ones are swallowed.
                if (callbackDisplayError.not()) {
                    callbackDisplayError = true
                    displayListener?.onAdShowFailed(error)
                }
            }

            override fun onAdClicked() {
                logger.log("displayAd, onAdClicked")
                displayListener?.onAdClicked()
            }
        })

        removeAllViews()
        addView(nativeWidget)
        nativeWidget.show()
    }

    fun destroy() {
        nativeWidget.logger.log("destroy, countDownEvent = ${nativeWidget.countDownEvent}")
        // Set first, so a countdown finish already queued on the main thread no longer calls show.
        nativeWidget.destroyed = true
        nativeWidget.removeAllViews()
        nativeWidget.acbAd?.markUsed()
        nativeWidget.acbAd = null
        val countDown = TrackerRegistry.getOrNull(nativeWidget.countDownEvent)
        countDown?.destroy()
        BitmapUtils.unregister(EventBus.getDefault(), nativeWidget)
    }

    fun setDisplayListener(listener: AdShowListener) {
        displayListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        nativeWidget.logger.log("resume")
        TrackerRegistry.getOrNull(nativeWidget.countDownEvent)?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        nativeWidget.logger.log("pause")
        TrackerRegistry.getOrNull(nativeWidget.countDownEvent)?.pause()
    }
}
