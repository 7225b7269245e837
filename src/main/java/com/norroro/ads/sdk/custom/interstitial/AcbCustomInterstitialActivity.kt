/*
 * An interstitial ad screen that starts a countdown under countDownEventKey when the ad is shown.
 * It hands that same tracker back to the base class as its countdown controller.
 */
package com.norroro.ads.sdk.custom.interstitial

import ads.FullscreenAdActivity

import app.countdown.CountDownTracker
import app.countdown.TrackerRegistry

import tap.color.happy.paint.by.number.drawing.puzzle.R

class AcbCustomInterstitialActivity : FullscreenAdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_acb_custom_interstitial
    }

    override fun showAd() {
        super.showAd()
        // The countdown is started only here, so getCountDownController has no tracker to return
        // until showAd has run.
        TrackerRegistry.start(countDownEventKey, 3100)
    }

    override fun getCountDownController(): CountDownTracker? {
        // The lookup uses the same key as the start call. The nullable result is passed straight
        // to the base class.
        return TrackerRegistry.getOrNull(countDownEventKey)
    }
}
