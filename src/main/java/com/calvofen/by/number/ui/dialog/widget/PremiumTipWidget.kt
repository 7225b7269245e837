/*
 * Fills a premium-promotion card from one randomly chosen entry of premiumTips. The card takes its
 * icon and message from that entry, and its premium button gets a PromptClickListener.
 */
package com.calvofen.by.number.ui.dialog.widget

import app.ui.actions.PromptClickListener
import com.norroro.app.libcommon.ui.base.view.BaseWidget
import viewmodel3.AppViewModel
import app.databinding.PremiumUnlockBaseBinding
import promo.premiumTips
import promo.PremiumTipPolicy
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * 会员宣传提示卡片。
 * 随机展示一条会员权益提示的图标与文案。
 */
class PremiumTipWidget(val params: PremiumTipPolicy) : BaseWidget<PremiumUnlockBaseBinding, AppViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.widget_premium_tip
    }

    override fun init() {
        val tipConfigList = premiumTips
        // A new tip is picked each time init runs.
        val tipConfig = tipConfigList.random()
        binding.iconImage.setImageResource(tipConfig.iconRes)
        binding.contentText.setText(tipConfig.messageRes)
        binding.premiumButton.setOnClickListener(PromptClickListener(this, 1))
    }
}
