/*
 * Fills the paint settings bottom sheet with three kinds of controls. Two switches are bound to
 * the vibration and tap effect entries in ShaderPrefs. Eight highlight items each get a repeating
 * tile background from the matching ShaderTypes.SHADERS drawable and a click listener that carries
 * the item's index. The item whose index equals the stored shaderTypeKey has its end icon shown.
 * Each switch's listener is set before its initial setChecked, so if that call changes the state,
 * the value just read is written straight back.
 */
package ui.dialogs

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.view.View
import app.databinding.HighlightItemBaseBinding
import app.databinding.SettingsListBindingBase
import app.ui.base.BaseBottomSheetFragment
import paint.shader.ShaderPrefs
import paint.shader.ShaderTypes
import tap.color.happy.paint.by.number.drawing.puzzle.R
import viewmodel3.AppViewModel

class PaintSettingsSheet : BaseBottomSheetFragment<SettingsListBindingBase, AppViewModel>() {

    val highlightViews: ArrayList<HighlightItemBaseBinding> =
        ArrayList<HighlightItemBaseBinding>()

    override fun initView() {
        binding.firstSwitchItem.icon.setImageResource(R.drawable.setting_ic_vibrate)
        binding.firstSwitchItem.title.setText(R.string.settings_vibration)
        binding.firstSwitchItem.trailing.setOnCheckedChangeListener { _, isChecked ->
            ShaderPrefs.vibrationKey.value = isChecked
        }
        // The cast assumes the stored value is a Boolean; any other type throws
        // ClassCastException.
        binding.firstSwitchItem.trailing.setChecked(ShaderPrefs.vibrationKey.value as Boolean)

        binding.secondSwitchItem.icon.setImageResource(R.drawable.setting_ic_click_effect)
        binding.secondSwitchItem.title.setText(R.string.settings_effect)
        binding.secondSwitchItem.trailing.setOnCheckedChangeListener { _, isChecked ->
            ShaderPrefs.tapEffectKey.value = isChecked
        }
        binding.secondSwitchItem.trailing.setChecked(ShaderPrefs.tapEffectKey.value as Boolean)

        binding.normalItem.icon.setImageResource(R.drawable.setting_ic_highlight)
        binding.normalItem.title.setText(R.string.settings_high_light_areas)

        // Clearing first keeps the list at exactly eight entries if initView runs again on the
        // same sheet.
        highlightViews.clear()
        // List order gives the index into ShaderTypes.SHADERS and the index stored in
        // shaderTypeKey, so the eight items must stay in this order.
        highlightViews.add(binding.highlightItem.highlightItem1)
        highlightViews.add(binding.highlightItem.highlightItem2)
        highlightViews.add(binding.highlightItem.highlightItem3)
        highlightViews.add(binding.highlightItem.highlightItem4)
        highlightViews.add(binding.highlightItem.highlightItem5)
        highlightViews.add(binding.highlightItem.highlightItem6)
        highlightViews.add(binding.highlightItem.highlightItem7)
        highlightViews.add(binding.highlightItem.highlightItem8)

        for ((index, item: HighlightItemBaseBinding) in highlightViews.withIndex()) {
            val icon = item.iconStart
            // Needs at least eight entries in ShaderTypes.SHADERS, one per item.
            val bitmap = BitmapFactory.decodeResource(resources, ShaderTypes.SHADERS[index].drawableRes)
            val bitmapDrawable = BitmapDrawable(bitmap)
            // 设置重复模式
            bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
            // 设置抗抖动
            bitmapDrawable.setDither(true)
            // 给 ImageView 设置背景 Drawable
            icon.setBackground(bitmapDrawable)
            item.itemLayout.setOnClickListener(IndexClickListener(this, index, 0))
        }
        // The stored index must be 0 to 7 or this lookup throws; for example, 3 shows the end icon
        // of highlightItem4. The other items' end icons are left as the layout sets them.
        highlightViews[(ShaderPrefs.shaderTypeKey.value as Number).toInt()].iconEnd.setVisibility(View.VISIBLE)
    }

    override fun getLayoutId(): Int {
        return R.layout.sheet_paint_settings
    }

    companion object {
        const val VERSION = 0
    }
}
