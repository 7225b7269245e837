/*
 * Drives the paint screens end to end under Robolectric. Each test starts a screen the way the
 * picture lists do: it calls PaintPathActivityBase.start on a plain host activity, builds whatever
 * activity that intent names, and polls until the screen reports isPaintable. Picture files come
 * from a StandInServer serving stubs/www, whose address reaches the app through the cdn.baseUrl
 * system property, set before each test and cleared after. Taps aimed at named elements are turned
 * from svg units into view pixels through the same two matrices the view draws with. Progress is
 * checked on the live paintRecord and on the stored record, which the tests poll for after back or
 * finishing.
 */
package app.paint

import android.app.Activity
import android.graphics.Color
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.core.PaintFiles
import app.model.Svg.PaintedElement
import app.paint.service.PaintService
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.data.model.PaintRecord
import app.paint.service.PaintResourceService
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import app.request.Result
import kotlinx.coroutines.runBlocking
import app.guide.rect.RectGuideDialog
import app.paint.service.UserAssetManager
import app.paint.tools.PaintPropType
import com.calvofen.by.number.ui.core.activity.PaintPixelActivity
import org.robolectric.shadows.ShadowDialog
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
import standin.StandInServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PaintScreenTest {

    private lateinit var server: StandInServer
    /**
     * The three colours of sample_squares, in the palette order the first test expects; they are
     * compared as packed colour ints against paintColorList.
     */
    private val red = Color.parseColor("#E53935")
    private val blue = Color.parseColor("#1E88E5")
    private val yellow = Color.parseColor("#FDD835")

    // A picture as the lists hand it on: its catalog row from data.db, merged with its record.
    private fun item(id: String) = runBlocking {
        // Reads the row from the shipped catalog and passes it through convertResource; the !!
        // makes an unknown id fail the test here, not later inside the screen.
        PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById(id)!!)
    }

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/www")).start()
        // Set only after start(), since cdnUrl is known only once the server runs; tearDown clears
        // it so later test classes do not inherit it.
        System.setProperty("cdn.baseUrl", server.cdnUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cdn.baseUrl")
    }

    /** Opens the picture as the lists do and waits until it is loaded (the download runs off the main thread). */
    private fun <T : PaintPathActivityBase<*>> open(id: String, screen: Class<T>): T {
        // A bare Activity stands as the caller, so the intent start() fires can be captured from
        // its shadow instead of launching anything.
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaintPathActivityBase.start(host, item(id), "test", false)
        val started = shadowOf(host).nextStartedActivity
        // Checks that start() chose the expected screen class for this picture, e.g.
        // PaintPixelActivity for sample_frame, before building that screen from the very same
        // intent.
        assertEquals(screen.name, started.component!!.className)
        val activity = Robolectric.buildActivity(screen, started).setup().get()
        wait { activity.isPaintable }
        // Two more seconds of main-looper time let work posted with a delay after loading run
        // before the test taps or looks for dialogs.
        idle(2)
        return activity
    }

    /**
     * Advances Robolectric's paused main looper by the given span, running every task due within
     * it, delayed ones included.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun wait(done: () -> Boolean) {
        // Fails the test after 20 s of real time; between checks it sleeps 20 ms so background
        // work can progress, then runs whatever that work posted to the main looper.
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * A down and an up at the same point and time, with no move between, make a plain tap rather
     * than a drag; x and y are view pixels, and the second of idling lets the zoom or paint the
     * tap starts run out.
     */
    private fun PaintPathActivityBase<*>.tap(x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        svgImageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        svgImageView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0))
        idle(1)
    }

    /**
     * Maps the element's centre from svg units to view pixels: first the picture's matrix for its
     * width and height, then the scale attacher's zoom and pan, in that order because the second
     * acts on the output of the first.
     */
    private fun PaintPathActivityBase<*>.tap(element: PaintedElement) {
        val view = svgImageView
        val point = floatArrayOf(element.center().x, element.center().y)
        view.svg.matrixFor(view.pictureWidth, view.pictureHeight).mapPoints(point)
        view.scaleAttacher.drawMatrix.mapPoints(point)
        tap(point[0], point[1])
    }

    /**
     * Taps every element of that colour in the order svg.getElements returns them; with that
     * colour selected, each tap should fill one region.
     */
    private fun PaintPathActivityBase<*>.paintAll(color: Int) = svg.getElements(color).forEach { tap(it) }

    /**
     * Which picture stored() reads; tests on another picture set it first. JUnit makes a new
     * instance per test, so it starts at sample_squares every time.
     */
    private var storedId = "sample_squares"
    /**
     * Null both when the lookup is not a success (no record saved yet) and when it succeeds with
     * null data.
     */
    private fun stored(): PaintRecord? = runBlocking { (PaintService.queryLocalRecord(storedId) as? Result.Success)?.data }

    @Test
    fun fillingOneColourIsKeptAndTheLastRegionOpensTheFinishScreen() {
        val first = open("sample_squares", PaintPathActivity::class.java)
        assertEquals(listOf(red, blue, yellow), first.paintColorList)
        // totalCount 9 is the number of regions to fill: the 4 red ones counted below plus 5 among
        // blue and yellow.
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
        // The adapter's item count follows paintColorList, so it drops from three to two as red
        // leaves.
        assertEquals(2, first.adapter.itemCount)
        assertEquals(blue, first.paintColorList[first.selectedColorIndex])

        // Back saves the record and the progress thumbnail.
        first.ivBack.performClick()
        assertTrue(first.isFinishing)
        // Saving is asynchronous, so the test polls the stored record; the thumbnail is checked
        // only once the count shows the save has landed.
        wait { stored()?.finishedCount == 4 }
        assertTrue(PaintFiles.thumbnailFile("sample_squares").length() > 0)
        // Kept to compare with the duration stored after the second sitting finishes the picture.
        val before = stored()!!.duration

        // Reopened: red is painted and gone from the palette; the rest finishes the picture.
        val second = open("sample_squares", PaintPathActivity::class.java)
        assertEquals(listOf(blue, yellow), second.paintColorList)
        assertTrue(second.svg.getElements(red).all { it.isFilled })
        second.paintAll(blue)
        Thread.sleep(20)
        second.paintAll(yellow)
        // Three seconds of looper time let the finish run its delayed steps, after which the
        // finish screen has been started.
        idle(3)
        val finish = shadowOf(second).nextStartedActivity
        assertEquals(PaintFinishActivity::class.java.name, finish.component!!.className)
        // The finish intent must carry from_paint as true; false is the fallback, so the assert
        // fails if the extra is absent.
        assertTrue(finish.getBooleanExtra("from_paint", false))
        assertTrue(second.isFinishing)
        // finished turns true in the stored record only once the save runs, so poll; finishedCount
        // then equals totalCount, 9.
        wait { stored()?.finished == true }
        assertEquals(9, stored()!!.finishedCount)
        // Finishing the picture counts the second sitting's time too.
        assertTrue(stored()!!.duration > before)
    }

    @Test
    fun pixelPictureShowsItsGuideOnceAndFillsByTapBucketAndBomb() {
        val blue = Color.parseColor("#3949AB")
        val amber = Color.parseColor("#FFB300")
        val pink = Color.parseColor("#D81B60")
        // stored() must now read this picture's record, not sample_squares.
        storedId = "sample_frame"
        val first = open("sample_frame", PaintPixelActivity::class.java)
        // open() has already idled two seconds, so the picture's guide is the latest dialog and
        // still showing.
        val guide = ShadowDialog.getLatestDialog() as RectGuideDialog
        assertTrue(guide.isShowing)
        guide.dismiss()
        idle(1)

        // A tap fills the blue cell it hits; the bucket then fills the blue frame it joins.
        first.tap(first.svg.svg.getElement("0_0"))
        assertEquals(1, first.paintRecord.finishedCount)
        // Gives the user one bucket item so the tool can be used at all.
        UserAssetManager.addItem(PaintPropType.BUCKET.type, 1)
        first.bucketView!!.performClick() // the first use shows the bucket's guide instead
        (ShadowDialog.getLatestDialog() as RectGuideDialog).dismiss()
        first.bucketView!!.performClick()
        first.tap(first.svg.svg.getElement("7_7"))
        assertTrue(first.svg.getElements(blue).all { it.isFilled })
        assertFalse(first.svg.getElements(amber).any { it.isFilled })
        // 28 is every blue cell: the one tapped by hand plus those the bucket filled, while amber
        // is still empty.
        assertEquals(28, first.paintRecord.finishedCount)
        first.ivBack.performClick()
        wait { stored()?.finishedCount == 28 }

        // Reopened: no guide this time; the bomb fills the amber cells around the tap, the rest finishes.
        val second = open("sample_frame", PaintPixelActivity::class.java)
        // The latest dialog is still the one from the first sitting, now closed, so the reopened
        // screen showed no guide.
        assertFalse(ShadowDialog.getLatestDialog()!!.isShowing)
        // With blue done, the reopened screen selects amber.
        assertEquals(amber, second.paintColorList[second.selectedColorIndex])
        UserAssetManager.addItem(PaintPropType.BOMB.type, 1)
        second.bombView!!.performClick() // the first use shows the bomb's guide instead
        (ShadowDialog.getLatestDialog() as RectGuideDialog).dismiss()
        second.bombView!!.performClick()
        second.tap(second.svg.svg.getElement("1_1"))
        // Every amber cell is filled, so around 1_1 the bomb reaches all amber cells of this
        // picture.
        assertTrue(second.svg.getElements(amber).all { it.isFilled })
        second.paintAll(pink)
        idle(3)
        assertEquals(PaintFinishActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)
    }

    // A drawing on disk that doesn't parse takes the loading step's failure path: the screen closes, nothing painted.
    @Test
    fun aBrokenDrawingOnDiskClosesTheScreen() {
        // Overwrites data1 in the picture's item folder with text that is not svg, so parsing
        // fails when the screen loads it.
        File(PaintFiles.itemDir(PaintFiles.baseDir(), "sample_stripes"), "data1").writeText("not a drawing")
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        PaintPathActivityBase.start(host, item("sample_stripes"), "test", false)
        val activity = Robolectric.buildActivity(PaintPathActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // Polls isFinishing rather than isPaintable, which never turns true here, so open() would
        // time out.
        wait { activity.isFinishing }
        assertFalse(activity.isPaintable)
        storedId = "sample_stripes"
        // No record was saved: closing on failure writes nothing for the picture.
        assertEquals(null, stored())
    }
}

