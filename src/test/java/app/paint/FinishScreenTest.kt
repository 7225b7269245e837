/*
 * Robolectric tests of the finish screen, driven end to end. A picture is opened the way the lists
 * open it, its paint screen is built from the started intent, and every region is tapped at its
 * on-screen centre until PaintFinishActivity is started, which is then built from that intent.
 * setUp starts a local server set as the cdn.baseUrl property, empties the record database and
 * popup queue, and makes a host activity the top activity for ads; tearDown undoes the tracker,
 * server and property. Outcomes are read back from stored records, started intents, broadcasts,
 * toasts, shown dialogs and the pixels of saved pictures.
 */
package app.paint

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.content.pm.PackageManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ads4.AdLoaderManager
import app.core.PaintFiles
import app.countdown.StoragePermissions
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.request.Result
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ui.dialogs.RatingDialog
import popup.PopupManager
import org.robolectric.annotation.GraphicsMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.calvofen.by.number.event.PaintRecordChangeEvent
import adapter.DailyAdapter
import app.ads.AdManager
import app.main.tabs.DailyListFragment
import app.main.tabs.addPicture
import app.main.tabs.host
import app.main.tabs.waitFor
import java.util.concurrent.CopyOnWriteArrayList
import org.robolectric.shadows.ShadowToast
import com.norroro.app.libcommon.permission.PermissionActivity
import standin.StandInServer
import tap.color.happy.paint.by.number.drawing.puzzle.R
import tracker.TopActivityTracker
import java.io.File
import java.time.Duration

// The finish screen as the paint screen opens it when the last region is filled: the replay, the
// gallery copy (storage permission through PermissionActivity), sharing, the rewarded removal of
// the watermark, the daily reward and the interstitial on leaving. Native graphics, so the saved
// pictures hold real pixels.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FinishScreenTest {

    private lateinit var server: StandInServer
    private lateinit var host: AppCompatActivity
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The server serves the stubs/www folder, and its URL is published as the cdn.baseUrl
        // system property until tearDown clears it.
        server = StandInServer(File("stubs/www")).start()
        System.setProperty("cdn.baseUrl", server.cdnUrl)
        // The record database outlives a test (PaintService keeps it).
        Thread { PaintService.getDatabase().clearAllTables() }.run { start(); join() }
        // So does the popup queue, with the windows of earlier tests' activities.
        PopupManager.windows.clear()
        // MainActivity's part: the top activity the ads show over, and the session's ad loads.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The tracker gets the activity before setup() creates it, so it is already the top
        // activity during its own creation.
        TopActivityTracker.currentActivity = controller.get()
        host = controller.setup().get()
        AdLoaderManager.scheduleSupplement(0)
        // Lets a second of looper time pass so the work scheduled above runs before the test
        // starts.
        idle(1)
    }

    @After
    fun tearDown() {
        TopActivityTracker.currentActivity = null
        server.stop()
        System.clearProperty("cdn.baseUrl")
    }

    /**
     * Advances the main looper's clock by whole seconds and runs every task that falls due.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Unlike waitFor, this does not advance the looper clock: it only runs what is already due,
     * with a 20 s wall-clock limit.
     */
    private fun wait(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            // Fails the test once the limit passes with the condition still false.
            assertTrue(System.currentTimeMillis() < end)
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun item(id: String) = runBlocking {
        // A missing id makes the !! throw; otherwise the stored resource row is converted into the
        // PaintWorkItem the screens take.
        PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById(id)!!)
    }

    /**
     * Null when the query does not answer with Success, as well as when there is no record.
     */
    private fun record(id: String): PaintRecord? = runBlocking { (PaintService.queryLocalRecord(id) as? Result.Success)?.data }

    /** Opens [picture] on the paint screen as the lists do. */
    private fun fromTheList(picture: PaintWorkItem): Intent {
        PaintPathActivityBase.start(host, picture, "test", false)
        // Starts from host and pops the intent, so each test builds the paint screen itself.
        return shadowOf(host).nextStartedActivity
    }

    /** Paints the picture the paint screen is [started] on to its end; the intent it then opens the finish screen with. */
    private fun paintToTheEnd(started: Intent): Intent {
        val picture = started.getSerializableExtra("data_item") as PaintWorkItem
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(started.component!!.className) as Class<PaintPathActivityBase<*>>
        val paint = Robolectric.buildActivity(screen, started).setup().get()
        // Tapping before the picture is paintable would be ignored, so it waits and then lets two
        // more seconds of looper time pass.
        wait { paint.isPaintable }
        idle(2)
        // Walks a copy of the colour list and every element of each colour, so every region gets
        // filled once.
        for (color in paint.paintColorList.toList()) {
            for (element in paint.svg.getElements(color)) {
                val view = paint.svgImageView
                val point = floatArrayOf(element.center().x, element.center().y)
                // The element's centre moves from SVG coordinates into picture space and then
                // through the zoom matrix into view coordinates; that order is what turns it into
                // a touch point.
                view.svg.matrixFor(view.pictureWidth, view.pictureHeight).mapPoints(point)
                view.scaleAttacher.drawMatrix.mapPoints(point)
                val time = SystemClock.uptimeMillis()
                // DOWN and UP with the same time and position make a tap on that region.
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point[0], point[1], 0))
                view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, point[0], point[1], 0))
                idle(1)
            }
        }
        // After the last fill, three seconds of looper time let the paint screen finish and start
        // the finish screen.
        idle(3)
        val finish = shadowOf(paint).nextStartedActivity
        assertEquals(PaintFinishActivity::class.java.name, finish.component!!.className)
        // The finish screen is opened only after the record is saved as finished, so its reward
        // and button logic reads the final state.
        wait { record(picture.itemId)?.finished == true }
        return finish
    }

    private fun open(intent: Intent): PaintFinishActivity {
        val screen = Robolectric.buildActivity(PaintFinishActivity::class.java, intent).setup().get()
        // The screen loads its drawing asynchronously; svgDocument is set once it has loaded.
        wait { screen.svgDocument != null }
        idle(1)
        return screen
    }

    /**
     * The set of distinct colours in the bitmap; it is used only for presence checks.
     */
    private fun pixels(bitmap: Bitmap) = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }.toSet()

    /** A pixel inside the watermark's place: 12 px in from the bottom right corner. */
    private fun corner(file: File): Int = BitmapFactory.decodeFile(file.path).run { getPixel(width - 112, height - 42) }

    /**
     * Lazy, so the drawable is decoded only by the test that compares against it.
     */
    private val watermark by lazy { BitmapFactory.decodeResource(app.resources, R.drawable.pic_water_mark).getPixel(100, 30) }

    @Test
    fun replaysTheFillsSavesSharesAndLosesTheWatermarkAfterTheReward() {
        // Granted up front, so the download saves directly without going through
        // PermissionActivity.
        shadowOf(app).grantPermissions(*StoragePermissions.permissions.value)
        val screen = open(paintToTheEnd(fromTheList(item("sample_squares"))))

        // The replay has uncovered every region of the unpainted drawing on top (none of its white
        // is left), and the finished colours show through from beneath.
        val replay = screen.binding.svgReplayView
        val layers = replay.layerDrawable
        // The last layer is the topmost one, the unpainted drawing that the replay uncovers.
        val top = (layers.getDrawable(layers.numberOfLayers - 1) as BitmapDrawable).bitmap
        assertFalse(Color.WHITE in pixels(top))
        // Draws every layer into one bitmap to get what the user actually sees.
        val shown = pixels(Bitmap.createBitmap(top.width, top.height, Bitmap.Config.ARGB_8888).also { layers.draw(Canvas(it)) })
        assertTrue(listOf("#E53935", "#1E88E5", "#FDD835").all { Color.parseColor(it) in shown })

        // Download: the watermarked picture lands in the gallery folder, and the media scanner hears of it.
        screen.binding.finishAction.btnDownload.performClick()
        // Lets the save and the scanner broadcast run.
        idle(1)
        val art = PaintFiles.artFile("sample_squares")!!
        // Samples the watermark area of the first, watermarked copy for the comparisons that
        // follow.
        val marked = corner(art)
        assertTrue(shadowOf(app).broadcastIntents.any { it.action == Intent.ACTION_MEDIA_SCANNER_SCAN_FILE && it.data == Uri.fromFile(art) })

        // Share: the finished picture goes out through the app's FileProvider.
        screen.binding.finishAction.btnShare.performClick()
        val send = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, send.action)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("content", uri.scheme)
        assertEquals(app.packageName + ".image.provider", uri.authority)
        // The shared stream decodes to the same pixel as the saved copy, so the watermarked
        // picture is what gets shared.
        assertEquals(marked, app.contentResolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it) }.run { getPixel(width - 112, height - 42) })
        // Back from the share sheet, the record says the picture was shared.
        shadowOf(screen).receiveResult(send, Activity.RESULT_OK, null)
        wait { record("sample_squares")?.isShared == true }

        // The reward video takes the watermark off the screen, the record and the next copy.
        screen.binding.closeWaterMask.performClick()
        idle(1)
        // The close control disappears once the reward has been granted.
        assertFalse(screen.binding.closeWaterMask.isShown)
        wait { record("sample_squares")?.isRemovedWaterMask == true }
        screen.binding.finishAction.btnDownload.performClick()
        idle(1)
        val plain = corner(art)
        // The same spot now differs, so the second copy has no watermark.
        assertTrue(plain != marked)
        // The first copy held the mark laid over that same picture.
        val a = Color.alpha(watermark) / 255f
        for (channel in listOf(Color::red, Color::green, Color::blue)) {
            // Per channel, marked = mark × a + plain × (1 − a), with 2 allowed for rounding. For
            // example, a = 0.5 with a mark red of 200 and a plain red of 100 gives 150.
            assertEquals(channel(watermark) * a + channel(plain) * (1 - a), channel(marked).toFloat(), 2f)
        }
    }

    // Refused storage: the request screen reports the refusal (a toast, nothing saved); asking is
    // then useless, so the next download opens the app's settings page; granted there, it saves.
    @Test
    fun refusedStorageSavesNothingAndThenSendsToTheSettings() {
        // No permission is granted here, so the first download has to ask for it.
        val screen = open(paintToTheEnd(fromTheList(item("sample_squares"))))
        val permissions = StoragePermissions.permissions.value
        screen.binding.finishAction.btnDownload.performClick()
        val ask = shadowOf(screen).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, ask.component!!.className)
        // The request screen is built from the intent the download started and then answered with
        // a refusal.
        val request = Robolectric.buildActivity(PermissionActivity::class.java, ask).setup().get()
        request.onRequestPermissionsResult(64, permissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle(1)
        assertEquals(app.getString(R.string.tip_no_permission), ShadowToast.getTextOfLatestToast())
        // Nothing was saved after the refusal.
        assertFalse(PaintFiles.artFile("sample_squares")!!.exists())

        screen.binding.finishAction.btnDownload.performClick()
        // After the refusal, the next download starts the settings screen instead of asking again.
        val settings = shadowOf(screen).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals(Uri.parse("package:" + app.packageName), settings.data)

        shadowOf(app).grantPermissions(*permissions)
        screen.binding.finishAction.btnDownload.performClick()
        idle(1)
        assertTrue(PaintFiles.artFile("sample_squares")!!.exists())
        // Once the save succeeds with the permission granted, the flag that sent the user to
        // settings is cleared.
        assertFalse(StoragePermissions.goToSetting.value)
    }

    /** Today's reward as the finish screen records it: a change of the record that holds it. */
    private val grants = CopyOnWriteArrayList<String>()

    @Subscribe
    fun onRecordChange(event: PaintRecordChangeEvent) {
        // Only changes that carry today's reward are collected, so the list counts each grant.
        if (event.record.isObtainTodayReward) grants += event.record.itemId
    }

    /** Taps today's first picture on a freshly shown Daily tab; the screen it opens. */
    // The rating prompt is offered after the first painting only.
    private fun ratings() = ShadowDialog.getShownDialogs().count { it is RatingDialog }

    private fun fromTheDailyTab(): Intent {
        val (tab, daily) = host(DailyListFragment())
        // The days list loads asynchronously; each day row holds its own nested list of pictures.
        waitFor { daily.days.isNotEmpty() }
        // The outer list's first row is today's, since the picture added with the current time is
        // the one opened.
        val row = daily.binding.recyclerView.run { waitFor { findViewHolderForAdapterPosition(0) != null }; findViewHolderForAdapterPosition(0) } as DailyAdapter.DailyViewHolder
        row.dailyRecyclerView.run { waitFor { findViewHolderForAdapterPosition(0) != null }; findViewHolderForAdapterPosition(0)!!.itemView.performClick() }
        return shadowOf(tab).nextStartedActivity
    }

    // Today's daily picture painted to its end earns the daily reward on its finish screen, and
    // leaving shows the "Paint_Finished" interstitial, which closes the screen when it closes.
    // Opened again from the tab, restarted and painted again, it earns nothing more.
    @Test
    fun todaysDailyPictureEarnsItsRewardOnceLeavingShowsTheFinishedAdAndTheRatingIsOfferedOnce() {
        // Online time of now makes it today's daily picture.
        addPicture("day_finish", System.currentTimeMillis(), "daily")
        val painted = paintToTheEnd(fromTheDailyTab())
        // Registered only after painting, so only what the finish screen posts is collected.
        EventBus.getDefault().register(this)
        val screen = open(painted)
        wait { grants.isNotEmpty() }
        assertTrue(record("day_finish")!!.isObtainTodayReward)
        assertEquals(1, ratings())
        // Declines the rating prompt so that it does not sit over the interstitial.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_rating_nope).performClick()

        val shown = AdManager.fullscreenAdShowTime.value
        screen.binding.backButton.performClick()
        // Leaving shows a fullscreen ad at once, which the show counter records.
        assertEquals(shown + 1, AdManager.fullscreenAdShowTime.value)
        assertFalse(screen.isFinishing)
        idle(1)
        // The screen closes only when the ad closes, one second of looper time later.
        assertTrue(screen.isFinishing)
        // Unregistering stops collection while the picture is opened again and repainted.
        EventBus.getDefault().unregister(this)

        // The finished picture opens straight onto the finish screen, which is built directly from
        // the intent the tab started.
        val again = open(fromTheDailyTab())
        assertTrue(again.binding.finishAction.btnRestart.isShown)
        again.binding.finishAction.btnRestart.performClick()
        wait { shadowOf(again).peekNextStartedActivity() != null }
        // Restart opens the paint screen again, and the picture is painted to its end a second
        // time.
        val repainted = paintToTheEnd(shadowOf(again).nextStartedActivity)
        idle(1)
        EventBus.getDefault().register(this)
        open(repainted)
        idle(1)
        EventBus.getDefault().unregister(this)
        // Still a single grant, so the second finish earned nothing.
        assertEquals(listOf("day_finish"), grants)
        // Still one rating dialog for the whole test, so the second finish offered none.
        assertEquals(1, ratings())
    }
}
