/*
 * Sets up the unlock-resource ad slot. The content layout and title text get click listeners, and
 * Glide loads the artwork thumbnail from params into the icon view. If the ad strategy allows it
 * for the source of the first queued "diamond" ad, a rewarded ad starts at once, with its outcome
 * going to the shared failure handler and a result handler bound to this widget.
 */
package com.calvofen.by.number.ui.dialog.widget

import android.annotation.SuppressLint
import app.ads.AdManager
import app.main.tabs.ClickHandler
import app.databinding.UnlockBaseBinding
import com.bumptech.glide.Glide
import ad.config.sync.AdStrategyService
import app.ads4.MediationInitializer
import com.norroro.app.libcommon.ui.base.view.BaseWidget
import viewmodel3.AppViewModel
import promo.PaintWorkUnlockAction
import promo.PromoClickListener
import promo.RewardAdFailureHandler
import promo.UnlockResourceResultHandler
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * 解锁资源广告弹窗的广告位控件。
 * 加载并展示作品缩略图，并触发奖励视频广告的播放流程。
 */
class UnlockResourceWidget(val params: PaintWorkUnlockAction) : BaseWidget<UnlockBaseBinding, AppViewModel>() {

    override fun getLayoutId(): Int {
        return R.layout.widget_unlock_resource
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    override fun init() {
        binding.contentLayout.setOnClickListener(ClickHandler(this, 1))

        val btnReward = binding.titleText
        btnReward.setOnClickListener(PromoClickListener(this, 0))

        // 加载作品缩略图
        Glide.with(context).load(params.paintWorkItem.thumbImg).into(
            binding.unlockIcon
        )

        // 满足策略时直接播放激励视频广告
        val placementLoader = MediationInitializer.getPlacementLoader("diamond")
        val firstAd = placementLoader?.peek()
        // If there is no placement loader or no queued ad, the platform id falls back to 0 before
        // the strategy check.
        val adPlatformId = firstAd?.source?:0
        if (AdStrategyService.canShowRewardDirectly(adPlatformId)){
            AdManager.showRewardAd(
                "resource_unlock",
                RewardAdFailureHandler.instance,
                onResult = UnlockResourceResultHandler(this)
            )
        }
    }
}
