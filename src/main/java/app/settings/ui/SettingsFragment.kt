/*
 * Builds the settings screen in bindViews. Each included row binding gets an icon, a title and a
 * click or switch listener. Switch states are read from ShaderPrefs when bound, and the vibration
 * switch writes its pref directly. Eight highlight rows preview the shader styles and mark the
 * stored choice. The other rows pass clicks to listener classes that get this fragment and an
 * integer code.
 */
package app.settings.ui

import android.graphics.BitmapFactory
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.databinding.HighlightItemBaseBinding
import app.databinding.SettingsBaseBinding
import app.tasks.SwitchCallbacks
import app.ui.actions.ActionClickListener
import app.ui.actions.NavClickListener
import app.ui.base.BaseBindingFragment
import billing2.SubscribeSkus
import clicks.ViewClickListener
import com.calvofen.by.number.billing.SubscribeSku
import logger.logD
import paint.shader.ShaderPrefs
import paint.shader.ShaderTypes
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ui.dialogs.IndexClickListener
import app.util2.ViewUtils
import viewmodel3.AppViewModel

class SettingsFragment : BaseBindingFragment<SettingsBaseBinding, AppViewModel>() {

    /**
     * Filled in bindViews in display order; a row's list index is the shader index that is
     * compared with shaderTypeKey.
     */
    val highlightItems = ArrayList<HighlightItemBaseBinding>()

    /**
     * Does nothing; highlightItems keeps the old bindings until bindViews clears them.
     */
    override fun onViewDestroyed() {
    }

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fragment_main_settings
    }

    override fun bindViews() {
        // Throws if premium_week is missing from SubscribeSkus or is not a SubscribeSku.
        val premiumWeek = SubscribeSkus.skuMap["premium_week"] as SubscribeSku
        // A discount above zero is shown instead of the price; for example, discount 2.99 with
        // price 4.99 shows $2.99. The dollar sign is fixed.
        val premiumBtnText = if (premiumWeek.discount > 0) "${'$'}${premiumWeek.discount}" else "${'$'}${premiumWeek.price}"
        binding.premiumSettings.priceText.text = premiumBtnText
        binding.premiumSettings.contentLayout.setOnClickListener(ViewClickListener(this, 1))
        binding.premiumSettings.contentLayout.visibility = View.VISIBLE

        binding.switchItemThree.icon.setImageResource(R.drawable.setting_ic_vibrate)
        binding.switchItemThree.title.setText(R.string.settings_vibration)
        // The listener is set before isChecked, so setting the initial state may fire it, which
        // only writes back the value just read.
        binding.switchItemThree.trailing.setOnCheckedChangeListener { _, isChecked ->
            ShaderPrefs.vibrationKey.value = isChecked
        }
        binding.switchItemThree.trailing.isChecked = ShaderPrefs.vibrationKey.value

        binding.switchItemTwo.icon.setImageResource(R.drawable.setting_ic_click_effect)
        binding.switchItemTwo.title.setText(R.string.settings_effect)
        // Unlike vibration, this switch uses a shared listener, and the isChecked below may fire
        // it.
        binding.switchItemTwo.trailing.setOnCheckedChangeListener(SwitchCallbacks.LISTENER)
        binding.switchItemTwo.trailing.isChecked = ShaderPrefs.tapEffectKey.value

        binding.normalItemOne.icon.setImageResource(R.drawable.setting_ic_highlight)
        binding.normalItemOne.title.setText(R.string.settings_high_light_areas)

        // Cleared so that a repeated bind does not append a second set of eight rows behind stale
        // ones.
        highlightItems.clear()
        highlightItems.add(binding.settingsLayout.highlightItem1)
        highlightItems.add(binding.settingsLayout.highlightItem2)
        highlightItems.add(binding.settingsLayout.highlightItem3)
        highlightItems.add(binding.settingsLayout.highlightItem4)
        highlightItems.add(binding.settingsLayout.highlightItem5)
        highlightItems.add(binding.settingsLayout.highlightItem6)
        highlightItems.add(binding.settingsLayout.highlightItem7)
        highlightItems.add(binding.settingsLayout.highlightItem8)
        // Item index matches the position in ShaderTypes.SHADERS, which needs at least eight
        // entries; the tiled bitmap previews each style.
        highlightItems.forEachIndexed { index, item ->
            item.iconStart.background = BitmapDrawable(
                BitmapFactory.decodeResource(
                    resources,
                    ShaderTypes.SHADERS[index].drawableRes
                )
            ).apply {
                // REPEAT on both axes tiles the decoded bitmap across the icon background instead
                // of stretching it.
                setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                setDither(true)
            }
            item.itemLayout.setOnClickListener(IndexClickListener(this, index, 1))
        }
        // Only the stored choice shows its check mark. The stored index must be 0 to 7, or this
        // throws IndexOutOfBoundsException.
        highlightItems[ShaderPrefs.shaderTypeKey.value].iconEnd.visibility = View.VISIBLE

        binding.highlightItem.icon.setImageResource(R.drawable.setting_ic_feedback)
        binding.highlightItem.title.setText(R.string.settings_feedback)
        // This row uses billing2.ViewClickListener, a different class from the one used for the
        // premium row.
        binding.highlightItem.container.setOnClickListener(billing2.ViewClickListener(this, 3))

        binding.normalItemTwo.icon.setImageResource(R.drawable.setting_ic_privacy_policy)
        binding.normalItemTwo.title.setText(R.string.title_privacy_policy)
        binding.normalItemTwo.container.setOnClickListener(NavClickListener(this, 2))

        binding.normalItemThree.icon.setImageResource(R.drawable.setting_ic_termsofuse)
        binding.normalItemThree.title.setText(R.string.title_terms_of_use)
        binding.normalItemThree.container.setOnClickListener(ActionClickListener(this, 3))

        binding.normalItemFour.icon.setImageResource(R.drawable.setting_ic_current_version)
        binding.normalItemFour.title.setText(R.string.title_current_version)
        binding.normalItemFour.trailing.visibility = View.VISIBLE
        binding.normalItemFour.trailing.text = ViewUtils.getVersionName()

    }

    /**
     * Only logs the change; nothing is rebound when the fragment is shown again, so the switches
     * keep the states they were bound with.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        logD("onHiddenChanged, hidden = $hidden")
    }

    companion object {
        const val VIEW_TYPE = 0
    }

}
