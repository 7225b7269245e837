/*
 * Checks hit testing on PathImageView alone, without the paint screen around it. The test
 * downloads and parses sample_squares itself, then sets the view up by hand as the loading step
 * would: a fixed 600×900 layout, a canvas three times the width, centred. A PaintListener records
 * each region the view reports in onPaintStart, and currentPaths holds the regions of the selected
 * colour, the only ones a tap may paint. Svg points become screen taps through the picture matrix
 * and then the zoom matrix, so each tap lands on a known element.
 */
package app.paint

import android.app.Activity
import android.graphics.Color
import android.graphics.PointF
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import app.core.CoreApplication
import app.download.PaintDataDownloadCoroutine
import app.model.Svg
import app.model.Svg.PaintedElement
import app.svg.BitmapSvgDrawable
import app.svg.SvgLoader
import com.calvofen.by.number.ui.core.svgcustom.imageview.PathImageView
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
class PathTapTest {

    /**
     * Started before and stopped after each test; the download below fetches from it.
     */
    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/www")).start()
        // Only known after start(); cleared in tearDown so other classes do not see it.
        System.setProperty("cdn.baseUrl", server.cdnUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cdn.baseUrl")
    }

    /**
     * A down and an up at one point and time make a tap; idling a second runs the zoom animation
     * and any paint the tap set off.
     */
    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    // Where an svg point is on screen: picture matrix, then the zoom and pan.
    private fun PathImageView.onScreen(svgPoint: PointF): FloatArray {
        // Mapped in place and returned as the same array, x at index 0 and y at index 1.
        val point = floatArrayOf(svgPoint.x, svgPoint.y)
        svg.matrixFor(pictureWidth, pictureHeight).mapPoints(point)
        scaleAttacher.drawMatrix.mapPoints(point)
        return point
    }

    @Test
    fun tapsPaintOnlyTheSelectedColoursRegions() {
        // Runs the download coroutine directly and blocks on it; it must report success before
        // SvgLoader can parse the picture from disk.
        assertTrue(runBlocking { PaintDataDownloadCoroutine("sample_squares", 1, "sample_squares.zip")() })
        // The !! fails here if the downloaded files did not parse.
        val document = SvgLoader.parse("sample_squares", 1)!!
        // A path picture of res type 1 draws over its coloured image, as the loading step sets it.
        document.svg.loadState.state = 1
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PathImageView(activity, null)
        activity.setContentView(view)
        // Measured and laid out explicitly at 600×900, so the view's size is known before the
        // picture is set; the centre point below is the middle of that box.
        view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 600, 900)
        shadowOf(Looper.getMainLooper()).idle()
        // What the loading step does: a canvas three times the view, centred, then the picture.
        document.svg.root = Svg.Root(Svg.Length(1800f), Svg.Length(1800f))
        view.setCenterPointF(PointF(300f, 450f))
        view.setSVG(document)
        view.scaleType = ImageView.ScaleType.CENTER
        // Confirms this set-up draws through the bitmap drawable, the path the tap checks below
        // run on.
        assertTrue(view.svgLayerDrawable is BitmapSvgDrawable)

        val red = Color.parseColor("#E53935")
        val painted = ArrayList<PaintedElement>()
        view.setListener(object : PaintListener {
            override fun onPaintStart(x: Float, y: Float, element: PaintedElement, mode: PaintMode): Boolean {
                painted.add(element)
                return false
            }
            override fun onTap(x: Float, y: Float) = false
            override fun onPathSelected(element: PaintedElement, x: Float, y: Float) = false
            override fun onZoom(x: Float, y: Float, scale: Float) = false
        })
        // Only regions in currentPaths may be painted, so filling it with the red regions selects
        // red.
        view.currentPaths.addAll(document.getElements(red))

        // Above the picture, and on a blue square: nothing is painted, nor zoomed.
        tap(view, 300f, 20f)
        val blue = document.svg.getElement("s01")
        view.onScreen(blue.center()).let { tap(view, it[0], it[1]) }
        assertEquals(listOf<PaintedElement>(), painted)
        assertFalse(blue.isFilled)
        assertEquals(0, document.svg.paintedCount)

        // Each red square is painted by a tap; the first tap inside the picture zooms in to 3x.
        for (element in document.getElements(red)) {
            view.onScreen(element.center()).let { tap(view, it[0], it[1]) }
        }
        assertEquals(3f, view.scaleAttacher.currentScale(), 0.01f)
        // painted lists elements in tap order, so equality also proves no tap painted twice or
        // skipped a square.
        assertEquals(document.getElements(red), painted)
        assertTrue(document.isColorFinished(red))
        assertEquals(4, document.svg.paintedCount)

        // Blue now: a tap in red s00 at svg (96,98), 2 from blue s10 and 4 from blue s01, paints the nearer s10.
        view.currentPaths.clear()
        view.currentPaths.addAll(document.getElements(Color.parseColor("#1E88E5")))
        // With the blue regions current, calculateClickMaxRadius gives 5; both distances from the
        // next tap, 2 and 4, are under it, and the nearer square wins.
        assertEquals(5, view.calculateClickMaxRadius())
        view.onScreen(PointF(96f, 98f)).let { tap(view, it[0], it[1]) }
        assertEquals("s10", painted.last().pathId)
    }
}
