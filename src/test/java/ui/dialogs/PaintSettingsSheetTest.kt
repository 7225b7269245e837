package ui.dialogs

import android.view.View
import androidx.databinding.DataBinderMapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.MergedDataBinderMapper
import androidx.databinding.ViewDataBinding
import app.base.BaseActivity
import app.databinding.HighlightBinding
import app.databinding.SettingItemBinding
import app.databinding.SettingItemsBinding
import app.databinding.SettingsListBinding
import app.databinding.SwitchSettingBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paint.shader.ShaderPrefs
import tap.color.happy.paint.by.number.drawing.puzzle.R

@RunWith(RobolectricTestRunner::class)
class PaintSettingsSheetTest {

    // The app's binding mapper (com.calvofen.by.number.DataBinderMapperImpl) waits on bindings of
    // other screens; until it builds, the sheet's layouts are mapped here as it maps them.
    private object SheetBindings : DataBinderMapper() {
        override fun getDataBinder(component: DataBindingComponent?, view: View, layoutId: Int): ViewDataBinding? = when (layoutId) {
            R.layout.sheet_paint_settings -> SettingsListBinding(component, view)
            R.layout.layout_setting_item_switch -> SwitchSettingBinding(component, view)
            R.layout.layout_setting_item_normal -> SettingItemBinding(component, view)
            R.layout.layout_setting_item_highlight -> SettingItemsBinding(component, view)
            R.layout.layout_setting_item_highlight_item -> HighlightBinding(component, view)
            else -> null
        }
        override fun getDataBinder(component: DataBindingComponent?, views: Array<View>, layoutId: Int): ViewDataBinding? = null
        override fun getLayoutId(tag: String?) = 0
        override fun convertBrIdToString(localId: Int): String? = null
    }

    // The sheet the paint screen opens writes the prefs the paint screen reads: vibration off
    // stops its vibration, and a highlight tile picks the shader style.
    @Test
    fun switchesAndTilesWriteWhatThePaintScreenReads() {
        val mapper = DataBindingUtil::class.java.getDeclaredField("sMapper").apply { isAccessible = true }
        (mapper.get(null) as MergedDataBinderMapper).addMapper(SheetBindings)
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        val sheet = PaintSettingsSheet()
        sheet.show(activity.supportFragmentManager, "settings")
        shadowOf(activity.mainLooper).idle()

        sheet.binding.firstSwitchItem.trailing.performClick()
        assertFalse(ShaderPrefs.vibrationKey.value)

        sheet.highlightViews[5].itemLayout.performClick()
        assertEquals(5, ShaderPrefs.shaderTypeKey.value)
        assertEquals(listOf(5), sheet.highlightViews.indices.filter { sheet.highlightViews[it].iconEnd.visibility == View.VISIBLE })
    }
}
