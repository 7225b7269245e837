package app.paint

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.core.CoreApplication
import app.core.PaintFiles
import app.model.Svg.PaintedElement
import app.paint.service.PaintService
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import app.request.Result
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = CoreApplication::class)
class PaintScreenTest {

    private lateinit var server: StandInServer
    private val red = Color.parseColor("#E53935")
    private val blue = Color.parseColor("#1E88E5")
    private val yellow = Color.parseColor("#FDD835")

    // The catalog's sample_squares: a path picture, res version 1, on the CDN stand-in.
    private val item = PaintWorkItem("sample_squares").apply {
        resType = 1
        resVersion = 1
        url = "sample_squares.zip"
    }

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/www")).start()
        System.setProperty("cdn.baseUrl", server.cdnUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cdn.baseUrl")
    }

    /** Opens the picture as the lists do and waits until it is loaded (the download runs off the main thread). */
    private fun open(): PaintPathActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaintPathActivityBase.start(host, item, "test", false)
        val activity = Robolectric.buildActivity(PaintPathActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        wait { activity.isPaintable }
        idle(2)
        return activity
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun wait(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun PaintPathActivity.tap(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        svgImageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        svgImageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        idle(1)
    }

    private fun PaintPathActivity.tap(element: PaintedElement) {
        val view = svgImageView
        val point = floatArrayOf(element.center().x, element.center().y)
        view.svg.matrixFor(view.pictureWidth, view.pictureHeight).mapPoints(point)
        view.scaleAttacher.drawMatrix.mapPoints(point)
        tap(point[0], point[1])
    }

    private fun PaintPathActivity.paintAll(color: Int) = svg.getElements(color).forEach { tap(it) }

    private fun stored(): PaintRecord? = runBlocking { (PaintService.queryLocalRecord("sample_squares") as? Result.Success)?.data }

    @Test
    fun fillingOneColourIsKeptAndTheLastRegionOpensTheFinishScreen() {
        val first = open()
        assertEquals(listOf(red, blue, yellow), first.paintColorList)
        assertEquals(9, first.paintRecord.totalCount)

        // A tap beside the picture, or on a square of another colour, paints nothing.
        first.tap(first.svgImageView.width / 2f, 1f)
        first.tap(first.svg.svg.getElement("s01"))
        assertEquals(0, first.paintRecord.finishedCount)
        assertFalse(first.svg.svg.getElement("s01").isFilled)

        // The four red squares: counted in the record, and red leaves the palette for blue.
        first.paintAll(red)
        assertEquals(4, first.paintRecord.finishedCount)
        assertEquals(4, first.paintRecord.finishedColorRecords[red]!!.finishedCount)
        assertEquals(listOf(blue, yellow), first.paintColorList)
        assertEquals(2, first.adapter.itemCount)
        assertEquals(blue, first.paintColorList[first.selectedColorIndex])

        // Back saves the record and the progress thumbnail.
        first.ivBack.performClick()
        assertTrue(first.isFinishing)
        wait { stored()?.finishedCount == 4 }
        assertTrue(PaintFiles.thumbnailFile("sample_squares").length() > 0)

        // Reopened: red is painted and gone from the palette; the rest finishes the picture.
        val second = open()
        assertEquals(listOf(blue, yellow), second.paintColorList)
        assertTrue(second.svg.getElements(red).all { it.isFilled })
        second.paintAll(blue)
        second.paintAll(yellow)
        idle(3)
        val finish = shadowOf(second).nextStartedActivity
        assertEquals(PaintFinishActivity::class.java.name, finish.component!!.className)
        assertTrue(finish.getBooleanExtra("from_paint", false))
        assertTrue(second.isFinishing)
        wait { stored()?.finished == true }
        assertEquals(9, stored()!!.finishedCount)
    }
}
