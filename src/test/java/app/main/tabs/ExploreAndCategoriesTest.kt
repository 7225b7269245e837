/*
 * Checks the Explore and Categories tabs, the theme and category screens, and how a picture tap
 * routes to a painter, the reward dialog or the finish screen. Tabs are hosted in a plain
 * FragmentActivity. Screens are built from the intents their parent recorded, with
 * TopActivityTracker set first as start() does. Lists are laid out by hand at a fixed size, so row
 * view holders exist before a click. The data comes from the database the app ships, apart from
 * one finished record that a test saves itself.
 */
package app.main.tabs

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import adapter.Theme
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.content.CategoryActivity
import com.calvofen.by.number.ui.content.ThemeActivity
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.calvofen.by.number.ui.core.activity.PaintPixelActivity
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import app.paint.service.PaintService
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tap.color.happy.paint.by.number.drawing.puzzle.R
import tracker.TopActivityTracker

// Explore and Categories on the shipped data.db: themes collection (cat_shapes, cat_rings), free
// (cat_pixels) and festival (cat_frames); cat_shapes and cat_pixels have banners.
@RunWith(RobolectricTestRunner::class)
class ExploreAndCategoriesTest {

    init {
    }

    @After
    fun tearDown() {
        // Cleared, so no later test sees an activity from this one.
        TopActivityTracker.currentActivity = null
    }

    /** Shows a tab in a plain activity, as MainActivity shows it. */
    private fun <F : Fragment> host(fragment: F): FragmentActivity {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    private fun <A : Activity> start(type: Class<A>, intent: Intent): A {
        val controller = Robolectric.buildActivity(type, intent)
        // As MainActivity does: the top activity is known before onCreate, so the ads load for it.
        TopActivityTracker.currentActivity = controller.get()
        return controller.setup().get()
    }

    private fun RecyclerView.clickRow(position: Int) {
        // Measured with an unspecified spec, then laid out at 1080 by 4000 pixels, so rows exist
        // as view holders before the click.
        measure(0, 0); layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun nextStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    /**
     * The title is set to the id, so the category screen has a title to show.
     */
    private fun category(id: String) = CategoryWorkResource(id).apply { title = id }

    private fun categoryScreen(id: String): CategoryActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryActivity::class.java).putExtra("key_category", category(id))
        return start(CategoryActivity::class.java, intent)
    }

    /**
     * Returns -1 when the id is absent, and then clickRow's !! fails.
     */
    private fun CategoryActivity.rowOf(itemId: String) = items.indexOfFirst { (it.data as PaintWorkItem).itemId == itemId }

    @Test
    fun exploreListsTheThemesAndAThemeOpensItsCategories() {
        val fragment = ExploreFragment()
        val host = host(fragment)
        waitFor { fragment.items.isNotEmpty() }
        // Theme order is collection, free, festival; only the first theme's categories are
        // checked.
        assertEquals(listOf("collection", "free", "festival"), fragment.items.map { (it as Theme).themeId })
        assertEquals(listOf("cat_shapes", "cat_rings"), (fragment.items[0] as Theme).categories.map { it.id })

        fragment.binding.recyclerView.clickRow(0)
        val opened = nextStarted(host)
        assertEquals(ThemeActivity::class.java.name, opened.component!!.className)

        val theme = start(ThemeActivity::class.java, opened)
        waitFor { theme.categories.isNotEmpty() }
        assertEquals(listOf("cat_shapes", "cat_rings"), theme.categories.map { it.id })
        // Row 1 is cat_rings, as the started intent confirms below.
        theme.binding.listRecyclerView.clickRow(1)
        // No CDN answers here, so the thumbnail fails; the row, disabled at bind, is enabled again.
        waitFor { theme.binding.listRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.isEnabled }
        val category = nextStarted(theme)
        assertEquals(CategoryActivity::class.java.name, category.component!!.className)
        assertEquals("cat_rings", (category.getSerializableExtra("key_category") as CategoryWorkResource).id)
    }

    @Test
    fun categoriesTabListsTheCategoriesUnderTheirBanner() {
        val fragment = CategoryFragment()
        val host = host(fragment)
        waitFor { fragment.items.isNotEmpty() }
        assertEquals(listOf("cat_shapes", "cat_pixels"), (fragment.items[0] as BannerItem).categories.map { it.id })
        assertEquals(listOf("cat_shapes", "cat_rings", "cat_pixels", "cat_frames"),
            fragment.items.drop(1).map { (it as CategoryWorkResource).id })

        // Row 0 is the banner, so row 2 is the second category, cat_rings.
        fragment.binding.recyclerView.clickRow(2)
        // The row is disabled when clicked and enabled again when its thumbnail fails to load.
        // That confirms the click was handled before the intent is read.
        waitFor { fragment.binding.recyclerView.findViewHolderForAdapterPosition(2)!!.itemView.isEnabled }
        val opened = nextStarted(host)
        assertEquals(CategoryActivity::class.java.name, opened.component!!.className)
        assertEquals("cat_rings", (opened.getSerializableExtra("key_category") as CategoryWorkResource).id)
    }

    @Test
    fun aFreePictureOfACategoryOpensThePaintScreen() {
        val screen = categoryScreen("cat_pixels")
        waitFor { screen.items.isNotEmpty() }
        assertEquals(setOf("sample_frame", "sample_dot", "sample_checker", "sample_stairs"),
            screen.items.map { (it.data as PaintWorkItem).itemId }.toSet())

        screen.binding.recyclerView.clickRow(screen.rowOf("sample_checker"))
        val paint = nextStarted(screen)
        assertEquals(PaintPixelActivity::class.java.name, paint.component!!.className)
        assertEquals("sample_checker", (paint.getSerializableExtra("data_item") as PaintWorkItem).itemId)
        // A free picture opens with enter_from library.
        assertEquals("library", paint.getStringExtra("enter_from"))
    }

    @Test
    fun aLockedPictureOpensAfterTheRewardVideo() {
        val screen = categoryScreen("cat_shapes")
        waitFor { screen.items.isNotEmpty() }
        screen.binding.recyclerView.clickRow(screen.rowOf("sample_bars"))
        shadowOf(Looper.getMainLooper()).idle()
        // The reward dialog asks first; nothing is opened yet.
        assertEquals(null, shadowOf(screen).peekNextStartedActivity())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_unlock_with_ad).performClick()

        // The reward finishes after the click, so the test polls for the started intent.
        waitFor { shadowOf(screen).peekNextStartedActivity() != null }
        val paint = nextStarted(screen)
        assertEquals(PaintPathActivity::class.java.name, paint.component!!.className)
        assertEquals("sample_bars", (paint.getSerializableExtra("data_item") as PaintWorkItem).itemId)
        // After a reward, enter_from is library_ad and enter_from_ad is true.
        assertEquals("library_ad", paint.getStringExtra("enter_from"))
        assertTrue(paint.getBooleanExtra("enter_from_ad", false))
    }

    @Test
    fun aFinishedPictureOpensItsFinishScreenInsteadOfThePainter() {
        // The finished record is saved before the screen opens, so the list sees sample_stripes as
        // finished.
        runBlocking { PaintService.getDatabase().categoryDao().saveRecord(PaintRecord("sample_stripes", finished = true)) }
        val screen = categoryScreen("cat_shapes")
        waitFor { screen.items.isNotEmpty() }
        screen.binding.recyclerView.clickRow(screen.rowOf("sample_stripes"))
        val finish = nextStarted(screen)
        assertEquals(PaintFinishActivity::class.java.name, finish.component!!.className)
        assertEquals("sample_stripes", (finish.getSerializableExtra("data_item") as PaintWorkItem).itemId)
    }

    @Test
    fun aCategoryWithNoPicturesShowsAnEmptyList() {
        val screen = categoryScreen("cat_none")
        // Waits until the category's query has answered, even with no rows, so the empty checks
        // below are not made too early.
        waitFor { screen.viewModel.getCategoryWorks("cat_none").value != null }
        assertTrue(screen.items.isEmpty())
        assertEquals(0, screen.binding.recyclerView.adapter!!.itemCount)
        // An empty category leaves the screen open.
        assertTrue(!screen.isFinishing)
    }
}
