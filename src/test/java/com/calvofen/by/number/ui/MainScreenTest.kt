/*
 * Launches MainActivity from the launcher intent, lets the splash time out, and checks what the
 * user then sees. The tests cover which tab fragment is shown, switching tabs through the bottom
 * navigation, badges, the double-back exit, and a paint push opening the paint screen. Every test
 * enters through launch. shown, texts and views read state from the fragment list and the view
 * tree. One test starts StandInServer for thumbnails, and stopServer runs after every test whether
 * or not a server was started.
 */
package com.calvofen.by.number.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.core.AppUpdateEvent
import app.main.tabs.CategoryFragment
import app.main.tabs.DailyListFragment
import app.main.tabs.ExploreFragment
import app.main.tabs.LibraryFragment
import app.main.tabs.waitFor
import app.main.tabs.MainMyWorkFragment
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.settings.ui.SettingsFragment
import app.timesync.AppInstallState
import com.calvofen.by.number.event.BageEvent
import com.calvofen.by.number.notification.PushItem
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import splash.SplashView
import standin.StandInServer
import tap.color.happy.paint.by.number.drawing.puzzle.R
import java.io.File
import java.time.Duration

// The app from its launcher intent: the splash, then the Library tab; also the start command the
// README names (it prints the visible texts and writes target/main-screen.png once the thumbnails show).
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {

    /**
     * Each call builds a new activity. The looper advances on Robolectric's fake clock, so the
     * wait costs no real seconds.
     */
    private fun launch(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // The splash ends by its own 5 s timeout at the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        return activity
    }

    /**
     * Only fragments in the main container that are added and not hidden count, so a tab kept
     * alive but hidden after a switch is left out.
     */
    private fun shown(activity: MainActivity) =
        activity.supportFragmentManager.fragments.filter { it.isAdded && !it.isHidden && it.id == R.id.fragment_container }.map { it.javaClass }

    /**
     * Skips invisible or gone views together with their whole subtrees and drops blank texts, so
     * the list holds only what a user can read.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Depth-first, with the view itself before its children; a view that is not a group
     * contributes only itself.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    /**
     * Null unless the library test started a server; the ?. in stopServer skips the stop for the
     * other tests.
     */
    private var server: StandInServer? = null

    @After
    fun stopServer() {
        server?.stop()
        System.clearProperty("cdn.baseUrl")
    }

    // Drawn as a user sees it (native graphics), with the thumbnails from the stand-in CDN.
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun libraryAfterTheSplashOnAFreshInstallAndAfterAnUpdate() {
        server = StandInServer(File("stubs/www")).start().also { System.setProperty("cdn.baseUrl", it.cdnUrl) }
        val activity = launch()
        val root = activity.window.decorView
        // The splash view is no longer in the decor view once the splash has ended.
        assertNull(root.findViewWithTag<SplashView>("view_splash_tag"))
        assertEquals(listOf(LibraryFragment::class.java), shown(activity))
        // Polls until every visible thumbnail holds a BitmapDrawable; an ImageView with no
        // drawable, or with another kind, keeps it waiting.
        waitFor {
            val thumbnails = views(root).filter { it.id == R.id.iv_item_thumbnail && it.isShown }
            thumbnails.isNotEmpty() && thumbnails.all { (it as ImageView).drawable is BitmapDrawable }
        }
        println("On screen after the splash: " + texts(root))
        // coerceAtLeast(1) keeps createBitmap from rejecting a zero width or height if the root
        // has not been laid out.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        // The path is relative to the working directory of the test run.
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // A start after a version change shows the same screen.
        AppInstallState.currentVersionName.value = "0.9"
        // The stored version is set back so that the next onCreate sees a version change and posts
        // the sticky AppUpdateEvent checked below.
        AppInstallState.currentVersionCode.value = 0
        RuntimeEnvironment.getApplication().onCreate()
        assertTrue(EventBus.getDefault().getStickyEvent(AppUpdateEvent::class.java) != null)
        assertEquals(listOf(LibraryFragment::class.java), shown(launch()))
    }

    @Test
    fun everyTabOpensByTapAndABadgeShowsItsNumber() {
        val activity = launch()
        val nav = activity.binding().bottomNavigation
        val tabs = listOf(ExploreFragment::class.java, CategoryFragment::class.java, DailyListFragment::class.java,
            MainMyWorkFragment::class.java, SettingsFragment::class.java, LibraryFragment::class.java)
        tabs.forEachIndexed { i, tab ->
            nav.layoutItemViews.getValue((i + 1) % 6).performClick()
            // Fragment transactions commit through the main looper, so it is idled before the
            // shown fragments are read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(listOf(tab), shown(activity))
        }
        // The badge is read straight after the post without idling, so the subscriber must run on
        // the posting thread; item 3 is expected to show 5.
        EventBus.getDefault().post(BageEvent(3, 5))
        val badge = nav.layoutItemViews.getValue(3).findViewById<TextView>(R.id.tv_navigation_bage)
        assertEquals(View.VISIBLE, badge.visibility)
        assertEquals("5", badge.text.toString())
    }

    @Test
    fun backTwiceWithinThreeSecondsExits() {
        val activity = launch()
        // A first press only arms the exit.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // Four seconds pass the three-second window, so the next press arms the exit again instead
        // of exiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        // This press falls within the window of the previous one, so the activity finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPaintPushOpensThePaintScreenForItsPicture() {
        val activity = launch()
        // Built from the catalog row, so the push carries a real picture.
        val item = runBlocking { PaintService.convertResource(PaintResourceService.getDatabase().themeDao().findResourceById("sample_squares")!!) }
        val push = PushItem("push_paint", "t", "c", 0, paintResource = item)
        // dealPush reads the push as JSON from the notification_key_content extra, the same key
        // the push tests use.
        activity.dealPush(Intent().putExtra("notification_key_content", Gson().toJson(push)))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaintPathActivity::class.java.name, started.component!!.className)
        assertEquals("push_paint", started.getStringExtra("enter_from"))
    }
}
