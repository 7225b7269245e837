package ui.dialogs

import android.view.View
import app.base.BaseActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paint.shader.ShaderPrefs

@RunWith(RobolectricTestRunner::class)
class PaintSettingsSheetTest {

    // The sheet the paint screen opens writes the prefs the paint screen reads: vibration off
    // stops its vibration, and a highlight tile picks the shader style.
    @Test
    fun switchesAndTilesWriteWhatThePaintScreenReads() {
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
