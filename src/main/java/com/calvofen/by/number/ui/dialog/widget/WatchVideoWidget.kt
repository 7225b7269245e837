/*
 * Shows a prop reward card and runs the rewarded-video flow for that prop. init draws the prop's
 * icon and texts and wires the card and caption clicks. It can also start the ad at once when the
 * strategy allows it for the first queued "diamond" ad's source. A finished reward is reported to
 * params.onResult(true), and params.onDismiss runs after it.
 */
package com.calvofen.by.number.ui.dialog.widget

import android.view.View
import ad.config.sync.AdStrategyService
import app.ads.AdManager
import app.ads4.MediationInitializer
import app.databinding.CornerCardBaseBinding
import app.timesync.ToastUtil
import com.norroro.app.libcommon.ui.base.view.BaseWidget
import viewmodel3.AppViewModel
import promo.CornerCardClickHandler
import promo.PromoClickListener
import promo.PropType
import promo.PropUseAction
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * 观看视频广告弹窗的广告位控件。
 * 触发并监听激励视频广告的播放完成事件，将结果回调给上层弹窗。
 */
class WatchVideoWidget(val params: PropUseAction) : BaseWidget<CornerCardBaseBinding, AppViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.widget_reward
    }

    override fun init() {
        binding.iconImage.setImageResource(params.prop.iconRes)

        // The watermark-removal prop shows no count, so its subtitle is hidden. Every other prop
        // shows its defaultCount, e.g. 3 gives "x 3" and the same number in the action text.
        if (params.prop != PropType.REMOVE_WATERMASK) {
            binding.subtitleText.visibility = View.VISIBLE
            binding.subtitleText.text = "x ${params.prop.defaultCount}"
            binding.actionText.text = context.getString(R.string.reward_dialog_prop, params.prop.defaultCount)
        } else {
            binding.subtitleText.visibility = View.GONE
            binding.actionText.setText(R.string.reward_dialog_watermark)
        }
        binding.cornerLayout.setOnClickListener(CornerCardClickHandler(this))
        binding.captionText.setOnClickListener(PromoClickListener(this, 0))
        // 满足策略时直接播放激励视频广告
        val placementLoader = MediationInitializer.getPlacementLoader("diamond")
        val firstAd = placementLoader?.peek()
        val adPlatformId = firstAd?.source ?:0
        if (AdStrategyService.canShowRewardDirectly(adPlatformId)){
            showRewardAd()
        }
    }

    /**
     * The placement tag is "reward_" plus the enum name, so each prop reports under its own tag.
     * An unavailable ad only shows a toast, and a result that is not rewarded does nothing.
     */
    fun showRewardAd(){
        // 播放激励视频广告
        AdManager.showRewardAd(
            "reward_${params.prop.name}",
            { isAvailable, _ ->
                if (!isAvailable) {
                    ToastUtil.showResource(R.string.tip_no_available_reward_ad)
                }
            },
            onResult = { rewarded ->
                if (rewarded) {
                    params.onResult(true)
                    params.onDismiss?.invoke()
                }
            })
    }
}
