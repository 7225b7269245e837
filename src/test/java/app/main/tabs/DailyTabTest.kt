/*
 * Checks the daily tab against pictures inserted into PaintResourceService's database with day_
 * ids. DailyListFragment groups the daily pictures by day, newest day first. The test reads those
 * groups, lays out the rows, and taps a picture to check the intent that opens the paint screen.
 * The inserted rows are deleted after each test.
 */
package app.main.tabs

import adapter.DailyAdapter
import androidx.recyclerview.widget.RecyclerView
import app.feed.DailyItem
import app.paint.service.PaintResourceService
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DailyTabTest {

    @After
    fun removePictures() {
        // Raw SQL with LIKE 'day_%', so only the rows this test inserted are removed.
        PaintResourceService.getDatabase().openHelper.writableDatabase.execSQL("DELETE FROM resources WHERE item_id LIKE 'day_%'")
    }

    // Two daily pictures of today and one of yesterday: the tab shows a row a day, today's first,
    // each with its pictures; a tap on one opens the paint screen on it.
    @Test
    fun dailyPicturesAreListedByDay() {
        // Today at 10:00, so the one-hour-earlier picture (9:00) still falls today.
        val today = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, 0) }.timeInMillis
        addPicture("day_a", today, "daily")
        // day_b is tagged daily and recommend, and it still lists under daily.
        addPicture("day_b", today - 3_600_000L, "daily,recommend")
        // Exactly one day earlier, so this picture lands in yesterday's row.
        addPicture("day_c", today - 86_400_000L, "daily")
        // Not tagged daily, so it appears in no row.
        addPicture("day_x", today, "recommend")
        val (activity, daily) = host(DailyListFragment())
        waitFor { daily.days.isNotEmpty() }

        // Within today's row, day_b (9:00) comes before day_a (10:00).
        assertEquals(listOf(listOf("day_b", "day_a"), listOf("day_c")), daily.days.map { day -> (day as DailyItem).items.map { it.itemId } })
        val list = daily.binding.recyclerView
        // Waits until the second row is bound, so the first row's views are laid out.
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        val row = list.findViewHolderForAdapterPosition(0) as DailyAdapter.DailyViewHolder
        assertEquals("Today", row.tvDailyDate.text.toString())

        val pictures: RecyclerView = row.dailyRecyclerView
        waitFor { pictures.findViewHolderForAdapterPosition(1) != null }
        // Position 1 of today's row is day_a, as the intent's data_item then shows.
        pictures.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PaintPathActivity::class.java.name, started.component!!.className)
        assertEquals("day_a", (started.getSerializableExtra("data_item") as PaintWorkItem).itemId)
    }
}
