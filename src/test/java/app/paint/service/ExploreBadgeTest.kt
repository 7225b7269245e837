/*
 * Checks ExploreBadgeUpdater and CategoryService against the shipped catalog. The test instance
 * registers itself on the default EventBus to collect each BageEvent that update() posts, and
 * unregisters afterwards. A category that went online moments ago is written straight into the
 * catalog's category table to raise a badge, then removed in a finally block whatever the asserts
 * do. Install time is moved through AppInstallState.firstInstallTime to show where the two-day
 * cut-off falls, and put back afterwards.
 */
package app.paint.service

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import app.timesync.AppInstallState
import com.calvofen.by.number.event.BageEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The rules under the Explore and Categories tabs, on the shipped catalog (categories online in 2024;
// cat_new, of data source 2, is for users past their first two days).
@RunWith(RobolectricTestRunner::class)
class ExploreBadgeTest {

    /**
     * Filled by onBadge on the posting thread, so events are there as soon as update() returns.
     */
    private val events = mutableListOf<BageEvent>()

    @Subscribe
    fun onBadge(event: BageEvent) {
        events += event
    }

    @After
    fun tearDown() {
        // Unregisters so no stale test instance keeps receiving badge events.
        EventBus.getDefault().unregister(this)
    }

    private fun categoryIds() = runBlocking { CategoryService.getCategories(System.currentTimeMillis()).map { it.id } }

    @Test
    fun exploreBadgeCountsTheCategoriesOnlineTodayOncePerDay() = runBlocking {
        EventBus.getDefault().register(this@ExploreBadgeTest)
        // None of the shipped categories went online today: no badge, and the day is checked again.
        ExploreBadgeUpdater.update()
        assertTrue(events.isEmpty())
        assertEquals(0L, BadgePrefs.exploreBadgeTimePref.value)

        val today = ContentValues().apply {
            put("category_id", "cat_today"); put("title", "Today"); put("belong_to", "free")
            // An online_time one second in the past counts as online today.
            put("thumb_img", "sample_dot.png"); put("online_time", System.currentTimeMillis() - 1000)
        }
        val catalog = CategoryService.resourceDatabase.openHelper.writableDatabase
        // CONFLICT_REPLACE overwrites any row with the same id instead of failing.
        catalog.insert("category", SQLiteDatabase.CONFLICT_REPLACE, today)
        try {
            ExploreBadgeUpdater.update()
            assertEquals(listOf(BageEvent(2, 1)), events)
            // A second update on the same day posts nothing, so the badge appears once per day.
            ExploreBadgeUpdater.update()
            assertEquals(1, events.size)
        } finally {
            // The catalog stays open for the later test classes, which expect none online today.
            catalog.delete("category", "category_id = ?", arrayOf("cat_today"))
        }
    }

    @Test
    fun newUsersSeeNoCategoryOfDataSource2InTheirFirstTwoDays() {
        val installed = AppInstallState.firstInstallTime.value
        // One day after install still hides cat_new; two days shows it, so the cut-off is two full
        // days.
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 86_400_000L
        assertFalse("cat_new" in categoryIds())
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 2 * 86_400_000L
        assertTrue("cat_new" in categoryIds())
        // Restored because AppInstallState is shared with the other tests.
        AppInstallState.firstInstallTime.value = installed
    }
}
