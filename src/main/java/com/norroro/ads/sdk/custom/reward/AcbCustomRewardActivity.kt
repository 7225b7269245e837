/*
 * A rewarded ad screen that starts a countdown of 30000 under countDownEventKey when the ad is
 * shown. Its close button is visible from the start and uses a GuideClickListener. When the
 * countdown finishes, the screen posts an AdEvent with code 3 for customAdId on the default
 * EventBus.
 */
package com.norroro.ads.sdk.custom.reward

import android.view.View

import ads.AdEvent
import ads.FullscreenAdActivity

import org.greenrobot.eventbus.EventBus

import app.ui.actions.GuideClickListener

import app.countdown.CountDownTracker
import app.countdown.TrackerRegistry

import tap.color.happy.paint.by.number.drawing.puzzle.R

class AcbCustomRewardActivity : FullscreenAdActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_acb_custom_reward
    }

    override fun showAd() {
        super.showAd()
        TrackerRegistry.start(countDownEventKey, 30000)
    }

    override fun bindViews() {
        super.bindViews()

        // The close button is made visible in bindViews, before any countdown runs.
        ivClose.visibility = View.VISIBLE
        ivClose.setOnClickListener(GuideClickListener(this, 2))
    }

    override fun getCountDownController(): CountDownTracker? {
        return TrackerRegistry.getOrNull(countDownEventKey)
    }

    override fun onCountDownFinished() {
        // The event goes to the default EventBus, so only subscribers registered on that bus
        // receive it.
        EventBus.getDefault().post(AdEvent(customAdId, 3))
    }
}
