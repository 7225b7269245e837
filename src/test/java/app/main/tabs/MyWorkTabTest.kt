/*
 * Robolectric test of the My Work tab. It hosts MainMyWorkFragment, picks out its resumed per-feed
 * LibraryListFragment pages, and imitates the painter by saving a PaintRecord and posting a
 * PaintRecordChangeEvent. One record object is saved twice, first partly and then fully painted,
 * and is followed from the in-progress list to the finished one.
 */
package app.main.tabs

import android.view.View
import app.paint.service.PaintService
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintRecordChangeEvent
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyWorkTabTest {

    /**
     * Returns null until the pager has created and resumed the page for that feed, which is why
     * callers wait on it with safe calls.
     */
    private fun page(myWork: MainMyWorkFragment, feed: FeedType) =
        myWork.childFragmentManager.fragments.filterIsInstance<LibraryListFragment>().firstOrNull { it.isResumed && it.feed == feed }

    private fun shownIds(page: LibraryListFragment) = page.listItems.map { (it.data as PaintWorkItem).itemId }

    // The painter saves the picture's record and announces it, as it does while painting.
    private fun paint(record: PaintRecord) {
        // runBlocking completes the save before the event is posted, so a page that reloads on the
        // event finds the record.
        runBlocking { PaintService.getDatabase().categoryDao().saveRecord(record) }
        EventBus.getDefault().post(PaintRecordChangeEvent(record))
    }

    // With no records the page shows its empty note; a picture partly painted is listed under
    // "in progress", and once complete under "finished" and no longer in progress.
    @Test
    fun picturesMoveFromInProgressToFinished() {
        val (_, myWork) = host(MainMyWorkFragment())
        waitFor { page(myWork, FeedType.IN_PROGRESS)?.view != null }
        val inProgress = page(myWork, FeedType.IN_PROGRESS)!!
        // With no records, the empty note is showing.
        waitFor { inProgress.binding.contentLayout.visibility == View.VISIBLE }

        // 4 of 10 regions filled, so the picture counts as in progress.
        val record = PaintRecord("sample_rings", totalCount = 10, finishedCount = 4)
        paint(record)
        waitFor { inProgress.listItems.isNotEmpty() }
        assertEquals(listOf("sample_rings"), shownIds(inProgress))
        // The empty note is hidden once a row is listed.
        assertEquals(View.GONE, inProgress.binding.contentLayout.visibility)

        record.finishedCount = 10
        // Both the count and the finished flag are set, as a completed record holds them.
        record.finished = true
        paint(record)
        waitFor { inProgress.listItems.isEmpty() }
        // Selecting the second tab makes the pager create and resume the FINISHED page, which
        // page() can only find once it is resumed.
        myWork.binding.tabLayout.getTabAt(1)!!.select()
        waitFor { page(myWork, FeedType.FINISHED)?.listItems?.isNotEmpty() == true }
        assertEquals(listOf("sample_rings"), shownIds(page(myWork, FeedType.FINISHED)!!))
        assertEquals(listOf("In progress", "Finished", "Collected"), (0 until 3).map { myWork.binding.tabLayout.getTabAt(it)!!.text.toString() })
    }
}
