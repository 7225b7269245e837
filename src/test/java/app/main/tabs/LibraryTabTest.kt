/*
 * Robolectric tests of the library tab. Each test hosts a LibraryFragment in a plain activity and
 * drives its pager pages, tab strip, feed editor and banner widget with clicks and synthetic
 * touches, then polls with waitFor until the asynchronous loads have answered on the main looper.
 * The @Before hook adds 25 older "recommend" rows to the shared resources table. The @After hook
 * deletes them, undoes the 'animal' to 'fauna' rename and clears
 * TopActivityTracker.currentActivity, so every test starts from the same catalog.
 */
package app.main.tabs

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import adapter.PaintItemViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.paint.service.FeedStore
import app.paint.service.PaintResourceService
import app.timesync.AppInstallState
import banner.BannerType
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.data.model.PaintWorkItem
import com.scwang.smart.refresh.layout.constant.RefreshState
import dragdrop.DragItemTouchCallback
import feededit.FeedEditDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.calvofen.by.number.ui.content.CategoryActivity
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import org.robolectric.shadows.ShadowDialog
import tracker.TopActivityTracker
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ui.feed.ListItem
import ui.feed.PaintListAdapter

@RunWith(RobolectricTestRunner::class)
class LibraryTabTest {

    // 25 more "recommend" pictures, older than the catalog's, so the feed has a second page.
    @Before
    fun addPictures() {
        // Puts the install time three days before now (3 × 86,400,000 ms) before any fragment is
        // hosted.
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 3 * 86_400_000L
        for (i in 0 until 25) {
            // Each extra is one day older than the one before it, so newest first the order is
            // extra_00, extra_01 … extra_24, which is the order the assertions expect after the
            // seven catalog pictures.
            addPicture("extra_%02d".format(i), 1_700_000_000_000L - i * 86_400_000L, "recommend")
        }
    }

    @After
    fun removePictures() {
        val db = PaintResourceService.getDatabase().openHelper.writableDatabase
        // The pattern covers every row these tests add through addPicture, including extra_daily,
        // so the next test sees the bare catalog again.
        db.execSQL("DELETE FROM resources WHERE item_id LIKE 'extra_%'")
        // Reverses the rename made by the empty-feed test. It runs after every test and changes
        // nothing when no row holds 'fauna'.
        db.execSQL("UPDATE resources SET belong_to = replace(belong_to, 'fauna', 'animal')")
        TopActivityTracker.currentActivity = null
    }

    // A finger drawn up the list, as a user scrolls down.
    private fun dragUp(view: View) {
        // One down time is shared by every event of the gesture, as MotionEvent expects within a
        // single touch sequence.
        val start = SystemClock.uptimeMillis()
        // Each step is 16 ms later and 30 px higher. Step 10 ends at y = 400 − 300 = 100, a 300 px
        // upward drag over 160 ms at a fixed x.
        fun send(action: Int, step: Int) = view.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 16L, action, 100f, 400f - step * 30f, 0))
        send(MotionEvent.ACTION_DOWN, 0)
        for (step in 1..10) send(MotionEvent.ACTION_MOVE, step)
        // The finger lifts where the last move left it, so the gesture ends without any extra
        // movement.
        send(MotionEvent.ACTION_UP, 10)
    }

    /**
     * Assumes every row of the page holds a PaintWorkItem; any other kind of row makes the cast
     * throw.
     */
    private fun shownIds(page: PaintListBase) = page.listItems.map { (it.data as PaintWorkItem).itemId }

    @Test
    fun firstFeedListsItsPicturesTheNextPageOnScrollAndTheNewestOnRefreshOrRestart() {
        val (activity, library) = host(LibraryFragment())
        // The pager opens on the first feed, which must be "recommend".
        assertEquals("recommend", library.pagerAdapter.getFeed(library.binding.viewPager.currentItem).feedId)
        val page = library.pagerAdapter.getItem(0) as PaintListBase
        // The page loads off the main thread, so the list is empty until its answer has been
        // delivered.
        waitFor { page.listItems.isNotEmpty() }

        val catalog = listOf("sample_squares", "sample_rings", "sample_frame", "sample_stripes", "sample_circles", "sample_checker", "sample_stairs")
        val extras = (0 until 25).map { "extra_%02d".format(it) }
        // The first page holds 20 rows: the seven catalog pictures, newest first, then the 13
        // newest extras. The remaining 12 extras wait for the next page.
        assertEquals(catalog + extras.take(13), shownIds(page))

        // A tap on a free picture opens the paint screen on it.
        page.binding.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // nextStartedActivity removes the intent from the shadow's queue, so later checks only see
        // activities started after this point.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaintPathActivity::class.java.name, started.component!!.className)
        assertEquals("sample_squares", (started.getSerializableExtra("data_item") as PaintWorkItem).itemId)

        // Flinging past the end of the list loads the next page below it.
        waitFor { page.binding.refreshLayout.state == RefreshState.None }
        page.binding.recyclerView.scrollToPosition(page.listItems.size - 1)
        // canScrollVertically(1) turns false only at the bottom of the list, so the drag that
        // follows pulls past the end instead of scrolling.
        waitFor { !page.binding.recyclerView.canScrollVertically(1) }
        dragUp(page.binding.refreshLayout)
        // More than 20 rows means the second page has been appended; all 7 + 25 = 32 rows are then
        // listed.
        waitFor { page.listItems.size > 20 }
        assertEquals(catalog + extras, shownIds(page))

        // A refresh (a pull from the top) lists the newest page once, in place of the pages listed.
        waitFor { page.binding.refreshLayout.state == RefreshState.None }
        // Triggers the same refresh as a pull from the top, without a gesture.
        page.binding.refreshLayout.autoRefresh()
        // Fewer than 30 rows shows that the 32 listed rows were replaced by the first page of 20,
        // not added to.
        waitFor { page.listItems.size < 30 }
        assertEquals(catalog + extras.take(13), shownIds(page))

        // A new start (the feeds and their cursors kept) lists the newest pictures again.
        val (_, again) = host(LibraryFragment())
        val first = again.pagerAdapter.getItem(0) as PaintListBase
        waitFor { first.listItems.isNotEmpty() }
        assertEquals(catalog + extras.take(13), shownIds(first))
    }

    // A feed with no pictures: its page stops the pull-to-refresh spinner and shows the empty list,
    // the only state its layout holds (no empty note, unlike a My Work page).
    @Test
    fun anEmptyFeedStopsRefreshingAndListsNothing() {
        // Every row filed under 'animal' moves to 'fauna', so the "animal" feed at tab index 3
        // finds no pictures.
        PaintResourceService.getDatabase().openHelper.writableDatabase.execSQL("UPDATE resources SET belong_to = replace(belong_to, 'animal', 'fauna')")
        val (_, library) = host(LibraryFragment())
        assertEquals("animal", library.pagerAdapter.getFeed(3).feedId)
        library.binding.viewPager.currentItem = 3
        val page = library.pagerAdapter.getItem(3) as PaintListBase
        // The page's first load has answered (with no pictures) and its spinner has stopped.
        waitFor { page.view != null && page.viewModel.getFeedItems("animal").value != null && page.binding.refreshLayout.state == RefreshState.None }
        // The feed's value is a pair whose second part is the list of items; it arrives as an
        // empty list rather than staying null.
        assertEquals(emptyList<Any>(), page.viewModel.getFeedItems("animal").value!!.second)
        assertEquals(0, page.binding.recyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.binding.recyclerView.visibility)
    }

    /**
     * Reads the tab strip's titles in order, which is the order the pager's feeds are shown.
     */
    private fun tabTitles(library: LibraryFragment) =
        (0 until library.binding.categoryTabs.tabCount).map { library.binding.categoryTabs.getTabAt(it)!!.text.toString() }

    @Test
    fun feedEditorReordersTheTabsAndANewLibraryKeepsTheOrder() {
        val (activity, library) = host(LibraryFragment())
        assertEquals(listOf("For You", "Texture", "Lifestyle", "Animals"), tabTitles(library).take(4))

        library.binding.menuButton.performClick()
        waitFor { activity.supportFragmentManager.fragments.any { it is FeedEditDialog } }
        val editor = activity.supportFragmentManager.fragments.filterIsInstance<FeedEditDialog>().single()
        // "For You" (recommend) is fixed, so the editor lists the others; "Texture" is dragged after "Animals".
        val list = editor.binding.recyclerView
        // onMove needs real view holders, so it waits until position 2 has been laid out.
        waitFor { list.findViewHolderForAdapterPosition(2) != null }
        // The editor list starts Texture, Lifestyle, Animals; moving position 0 onto 2 gives
        // Lifestyle, Animals, Texture. With the fixed "For You" in front, the tabs become For You,
        // Lifestyle, Animals, Texture.
        DragItemTouchCallback().onMove(list, list.findViewHolderForAdapterPosition(0)!!, list.findViewHolderForAdapterPosition(2)!!)
        // The new order reaches the tab strip only after the editor closes, and then
        // asynchronously, hence the wait that follows.
        editor.binding.closeButton.performClick()
        waitFor { tabTitles(library)[3] == "Texture" }
        assertEquals(listOf("For You", "Lifestyle", "Animals", "Texture", "Nature"), tabTitles(library).take(5))

        val (_, again) = host(LibraryFragment())
        // A freshly hosted library shows the same order, so the editor's order is stored outside
        // the fragment.
        assertEquals(tabTitles(library), tabTitles(again))
    }

    // The header's slides: today's daily picture (locked here) asks for the reward video, then
    // opens the paint screen; the category slide opens its category.
    @Test
    fun bannerSlidesOpenTheDailyPictureAndTheCategory() {
        // Online time of now makes it today's daily picture, so the banner has both a daily and a
        // category slide.
        addPicture("extra_daily", System.currentTimeMillis(), "daily")
        // A lock flag of 1 makes tapping the slide ask for the reward video instead of opening the
        // paint screen directly.
        PaintResourceService.getDatabase().openHelper.writableDatabase.execSQL("UPDATE resources SET lock_flag = 1 WHERE item_id = 'extra_daily'")
        val (activity, library) = host(LibraryFragment())
        // As MainActivity does, so the reward video shows over it.
        TopActivityTracker.currentActivity = activity
        val widget = library.bannerWidget
        // Two banners: the daily slide and the category slide.
        waitFor { widget.banners.size == 2 }
        fun tap(type: BannerType) {
            // Adapter positions run one past the index into banners, so the first banner sits at
            // position 1.
            val position = 1 + widget.banners.indexOfFirst { it.type == type }
            // Jumps without animation so the slide is attached at once.
            widget.binding.banner.viewPager2.setCurrentItem(position, false)
            // ViewPager2 holds its pages in a RecyclerView as its first child, which gives access
            // to the slide's view holder.
            val slides = widget.binding.banner.viewPager2.getChildAt(0) as RecyclerView
            waitFor { slides.findViewHolderForAdapterPosition(position) != null }
            slides.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            // Runs the work the click posted before the caller checks what was started.
            shadowOf(Looper.getMainLooper()).idle()
        }

        tap(BannerType.DAILY_PAINT)
        // peekNextStartedActivity leaves the queue untouched; null shows that the locked picture
        // opened no screen directly.
        assertEquals(null, shadowOf(activity).peekNextStartedActivity())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_unlock_with_ad).performClick()
        // The reward video completes asynchronously, so the paint screen starts some time after
        // the unlock tap.
        waitFor { shadowOf(activity).peekNextStartedActivity() != null }
        val paint = shadowOf(activity).nextStartedActivity
        assertEquals(PaintPathActivity::class.java.name, paint.component!!.className)
        assertEquals("extra_daily", (paint.getSerializableExtra("data_item") as PaintWorkItem).itemId)

        tap(BannerType.CATEGORY)
        val category = shadowOf(activity).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, category.component!!.className)
        // Only the ids are compared, since the intent carries a serialized copy of the category.
        assertEquals((widget.banners.first { it.type == BannerType.CATEGORY }.data as CategoryWorkResource).id,
            (category.getSerializableExtra("key_category") as CategoryWorkResource).id)
    }

    // A row recycled from an ad-locked picture to a gem-locked one shows the price, not the ad tag.
    @Test
    fun aRowReboundFromAnAdLockToAGemLockHidesTheAdTag() {
        // Two type-1 rows: lock flag 1 is the ad lock and 2 the gem lock, matching the order in
        // the test's name.
        val adapter = PaintListAdapter(listOf(1, 2).map { ListItem(1, PaintWorkItem("lock_$it").apply { resLockFlag = it }) })
        // The FrameLayout serves only as the parent for inflating the row.
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 1) as PaintItemViewHolder
        adapter.onBindViewHolder(holder, 0)
        // Binding the same holder twice reproduces a recycled row; the second bind must hide the
        // ad tag that the first bind showed.
        adapter.onBindViewHolder(holder, 1)
        assertEquals(View.GONE, holder.ivBottomAdTag.visibility)
    }
}
