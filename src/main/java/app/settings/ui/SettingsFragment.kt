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
import app.tasks.AppCallbacks
import app.tasks.SwitchCallbacks
import app.ui.actions.ActionClickListener
import app.ui.actions.NavClickListener
import app.ui.base.BaseBindingFragment
import billing2.ActionListener
import billing2.SkuStore
import clicks.ViewClickListener
import com.calvofen.by.number.billing.SubscribeSku
import config.HighLightColorManager
import config.PaintConfig
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ui.dialogs.IndexClickListener
import app.util2.ViewUtils
import viewmodel3.AppViewModel as BaseViewModel

/**
 * Settings screen: premium button, switches, highlight style picker, links and version.
 */
class SettingsFragment : BaseBindingFragment<SettingsBaseBinding, BaseViewModel>() {

    val highlightItems = ArrayList<HighlightItemBaseBinding>()

    override fun onViewDestroyed() {
    }

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, bundle: Bundle?): Int {
        return R.layout.fragment_main_settings
    }

    override fun bindViews() {
        // Throws if premium_week is missing from SkuStore or is not a SubscribeSku.
        val premiumWeek = SkuStore.skus["premium_week"] as SubscribeSku
        // A discount above zero is shown instead of the price; the dollar sign is fixed, not taken
        // from the locale.
        val premiumBtnText = if (premiumWeek.discount > 0) "${'$'}${premiumWeek.discount}" else "${'$'}${premiumWeek.price}"
        binding.premiumSettings.priceText.text = premiumBtnText
        binding.premiumSettings.premiumButton.setOnClickListener(ViewClickListener(this, 1))
        binding.premiumSettings.premiumButton.visibility = View.VISIBLE

        binding.switchItemThree.icon.setImageResource(R.drawable.setting_ic_vibrate)
        binding.switchItemThree.title.setText(R.string.settings_vibration)
        binding.switchItemThree.trailing.setOnCheckedChangeListener(AppCallbacks.VARIANT_G)
        // The listener is set before isChecked, so restoring the saved value also reaches the
        // listener.
        binding.switchItemThree.trailing.isChecked = PaintConfig.PREF_OPEN_VIBRATION.value

        binding.switchItemTwo.icon.setImageResource(R.drawable.setting_ic_click_effect)
        binding.switchItemTwo.title.setText(R.string.settings_effect)
        binding.switchItemTwo.trailing.setOnCheckedChangeListener(SwitchCallbacks.LISTENER)
        binding.switchItemTwo.trailing.isChecked = PaintConfig.PREF_TAP_EFFECT.value

        binding.normalItemOne.icon.setImageResource(R.drawable.setting_ic_highlight)
        binding.normalItemOne.title.setText(R.string.settings_high_light_areas)

        // Cleared first so a second bindViews does not add the eight items again.
        highlightItems.clear()
        highlightItems.add(binding.highlightAreas.itemOne)
        highlightItems.add(binding.highlightAreas.itemTwo)
        highlightItems.add(binding.highlightAreas.itemThree)
        highlightItems.add(binding.highlightAreas.itemFour)
        highlightItems.add(binding.highlightAreas.itemFive)
        highlightItems.add(binding.highlightAreas.itemSix)
        highlightItems.add(binding.highlightAreas.itemSeven)
        highlightItems.add(binding.highlightAreas.itemEight)
        // Item index matches the position in highLightColorList, which needs at least eight
        // entries; the tiled bitmap previews each style.
        highlightItems.forEachIndexed { index, item ->
            item.iconStart.background = BitmapDrawable(
                BitmapFactory.decodeResource(
                    resources,
                    HighLightColorManager.highLightColorList[index].resId
                )
            ).apply {
                setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT)
                setDither(true)
            }
            // The index passed here is the value stored as the chosen highlight style.
            item.clickArea.setOnClickListener(IndexClickListener(this, index, 1))
        }
        // The saved style must be 0 to 7, or this throws IndexOutOfBoundsException.
        highlightItems[PaintConfig.PREF_PATH_SHADER_TYPE.value].iconEnd.visibility = View.VISIBLE

        binding.feedbackItem.icon.setImageResource(R.drawable.setting_ic_feedback)
        binding.feedbackItem.title.setText(R.string.settings_feedback)
        binding.feedbackItem.container.setOnClickListener(ActionListener(this, 3))

        binding.privacyItem.icon.setImageResource(R.drawable.setting_ic_privacy_policy)
        binding.privacyItem.title.setText(R.string.title_privacy_policy)
        binding.privacyItem.container.setOnClickListener(NavClickListener(this, 2))

        binding.termsItem.icon.setImageResource(R.drawable.setting_ic_termsofuse)
        binding.termsItem.title.setText(R.string.title_terms_of_use)
        binding.termsItem.container.setOnClickListener(ActionClickListener(this, 3))

        binding.versionItem.icon.setImageResource(R.drawable.setting_ic_current_version)
        binding.versionItem.title.setText(R.string.title_current_version)
        binding.versionItem.trailing.visibility = View.VISIBLE
        binding.versionItem.trailing.text = ViewUtils.getVersionName()

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        com.applovin.impl.mediation.i_2.d("onHiddenChanged, hidden = ", hidden)
    }

    companion object {
        const val VIEW_TYPE = 0
    }

}
