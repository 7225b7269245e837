/*
 * Opens the paint screen on a picture fetched from a server started on the stubs/www folder and
 * waits until the picture can be painted. It then opens the settings sheet from the screen's
 * settings icon and drives the sheet's controls, checking ShaderPrefs and the shader on the
 * picture's paint. The server and its cdn.baseUrl property are set up only for the load and are
 * torn down before the sheet opens.
 */
package ui.dialogs

import android.app.Activity
import android.os.Looper
import android.view.View
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import paint.shader.ShaderPrefs
import standin.StandInServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PaintSettingsSheetTest {

    // The sheet the paint screen opens writes the prefs the paint screen reads: vibration off
    // stops its vibration, and a highlight tile picks the shader style, which the open picture
    // takes at once.
    @Test
    fun switchesAndTilesWriteWhatThePaintScreenReads() {
        val server = StandInServer(File("stubs/www")).start()
        // The server's address is set here for the picture load and cleared again once the picture
        // is paintable.
        System.setProperty("cdn.baseUrl", server.cdnUrl)
        // The sample_squares row must exist in the theme database; otherwise the !! fails the test
        // at this point.
        val item = runBlocking { PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById("sample_squares")!!) }
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaintPathActivityBase.start(host, item, "test", false)
        val started = shadowOf(host).nextStartedActivity
        // Under Robolectric, start only records its intent on the host's shadow, so the paint
        // screen is built from that recorded intent by hand.
        val activity = Robolectric.buildActivity(PaintPathActivity::class.java, started).setup().get()
        val end = System.currentTimeMillis() + 20_000
        // Polls for up to 20 seconds and idles the main looper every 20 ms so that posted loading
        // work runs; on timeout the loop just ends without failing.
        while (!activity.isPaintable && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        server.stop()
        System.clearProperty("cdn.baseUrl")
        activity.ivSettings.performClick()
        // Idling lets the sheet finish showing so that it can be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("PaintSettingsSheet") as PaintSettingsSheet

        sheet.binding.firstSwitchItem.trailing.performClick()
        assertFalse(ShaderPrefs.vibrationKey.value)

        // The current shader is kept so the last check can tell that picking a tile put a new
        // shader object on the paint.
        val layer = activity.svgImageView.svgLayerDrawable!!.renderer
        val shader = layer.paint.shader
        sheet.highlightViews[5].itemLayout.performClick()
        assertEquals(5, ShaderPrefs.shaderTypeKey.value)
        assertEquals(listOf(5), sheet.highlightViews.indices.filter { sheet.highlightViews[it].iconEnd.visibility == View.VISIBLE })
        assertNotSame(shader, layer.paint.shader)
    }
}
