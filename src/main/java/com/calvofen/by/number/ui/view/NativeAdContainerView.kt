/*
 * Native ad holder that tries to show an ad on attach, picking the renderer by adsType: 2 paint
 * item, 3 explore, anything else banner. adIntervalMillis counts attached time since the last
 * successful show. It grows on each detach and is reset to 0 on success.
 */
package com.calvofen.by.number.ui.view

import log.DebugLog
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.ads.NativeAdManager

/**
 * 原生广告容器视图。
 * 按广告类型选择渲染样式，挂载到窗口时根据上次展示后的累计时长决定是否重新展示广告。
 */
class NativeAdContainerView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {


    private var attachTime = 0L
    private var adsType = 1
    /**
     * 上次展示广告后累计的挂载时长
     */
    private var adIntervalMillis: Long = 5000L

    fun setAdsType(type: Int) {
        adsType = type
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        attachTime = System.currentTimeMillis()
        // The 5000 start lets the first attach show an ad. After a success, two 2.5 s stays bring
        // the count to 5000, so the next attach tries again. A failed show leaves the count
        // unchanged.
        if (adIntervalMillis < 4000L) {
            return
        }

        // 加载广告
        if (
        NativeAdManager.showNativeAd(
            this,
            when (adsType){
                2 -> NativeAdManager.paintItemRender
                3 -> NativeAdManager.exploreRender
                else -> NativeAdManager.bannerRender
            }
            )
        ) {
            // success
            adIntervalMillis = 0
        }
    }



    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        DebugLog.log("BannerAdContainerViewTAG", "onDetachedFromWindow")
        val delta = (System.currentTimeMillis() - attachTime)
        adIntervalMillis += delta
    }
}
