package ui.dialogs

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.databinding.HighlightItemBaseBinding
import app.databinding.SettingsListBindingBase
import app.ui.base.BaseBottomSheetFragment
import paint.PaintConfig
import paint.ShaderTypes
import tap.color.happy.paint.by.number.drawing.puzzle.R
import viewmodel3.AppViewModel as BaseViewModel

/**
 * Bottom sheet for vibration, tap effect and highlight-pattern settings.
 */
class PaintSettingsSheet : BaseBottomSheetFragment<SettingsListBindingBase, BaseViewModel>() {

    val highlightViews: ArrayList<HighlightItemBaseBinding> =
        ArrayList<HighlightItemBaseBinding>()

    override fun initView() {
        binding.firstSwitchItem.iconView.setImageResource(R.drawable.setting_ic_vibrate)
        binding.firstSwitchItem.titleText.setText(R.string.settings_vibration)
        // Listener is attached before setChecked, so restoring the saved value also writes it back
        // to the preference.
        binding.firstSwitchItem.switchButton.setOnCheckedChangeListener { _, isChecked ->
            PaintConfig.PREF_OPEN_VIBRATION.value = isChecked
        }
        // The preference value is cast to Boolean; any other stored type throws.
        binding.firstSwitchItem.switchButton.setChecked(PaintConfig.PREF_OPEN_VIBRATION.value as Boolean)

        binding.tapEffectItem.iconView.setImageResource(R.drawable.setting_ic_click_effect)
        binding.tapEffectItem.titleText.setText(R.string.settings_effect)
        binding.tapEffectItem.switchButton.setOnCheckedChangeListener { _, isChecked ->
            PaintConfig.PREF_TAP_EFFECT.value = isChecked
        }
        binding.tapEffectItem.switchButton.setChecked(PaintConfig.PREF_TAP_EFFECT.value as Boolean)

        binding.normalItem.iconView.setImageResource(R.drawable.setting_ic_highlight)
        binding.normalItem.titleText.setText(R.string.settings_high_light_areas)

        // Cleared first so a repeated initView does not append duplicate entries.
        highlightViews.clear()
        // List order gives the index into ShaderTypes.types and the index stored in
        // PREF_PATH_SHADER_TYPE, so the eight items must stay in this order.
        highlightViews.add(binding.highlightItem.item1)
        highlightViews.add(binding.highlightItem.item2)
        highlightViews.add(binding.highlightItem.item3)
        highlightViews.add(binding.highlightItem.item4)
        highlightViews.add(binding.highlightItem.item5)
        highlightViews.add(binding.highlightItem.item6)
        highlightViews.add(binding.highlightItem.item7)
        highlightViews.add(binding.highlightItem.item8)

        for ((index, item: HighlightItemBaseBinding) in highlightViews.withIndex()) {
            val icon = item.ivHighlightContent
            // Needs at least eight entries in ShaderTypes.types, one per item.
            val bitmap = BitmapFactory.decodeResource(resources, ShaderTypes.types[index].resId)
            val bitmapDrawable = BitmapDrawable(bitmap)
            // 设置重复模式
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            // 设置抗抖动
            bitmapDrawable.setDither(true)
            // 给 ImageView 设置背景 Drawable
            icon.setBackground(bitmapDrawable)
            // Each click listener receives its item's index.
            item.clickView.setOnClickListener(HighlightClickListener(this, index, 0))
        }
        // The saved index must be within 0 to 7, or the lookup throws.
        highlightViews[(PaintConfig.PREF_PATH_SHADER_TYPE.value as Number).toInt()].iconEnd.setVisibility(View.VISIBLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.sheet_paint_settings
    }

    companion object {
        const val VERSION = 0
    }
}
