/*
 * Exercises PaintResourceService and PaintService against the shipped catalog. Feeds and daily
 * pictures are read from it, while progress and unlocks are written as records and read back
 * through convertResource, which merges a catalog row with its record. Install time is set through
 * AppInstallState.firstInstallTime because the recommend feed depends on it. Unlocking reports
 * through a callback run on the main looper, which onMain drains until the answer arrives.
 */
package app.paint.service

import android.os.Looper
import app.feed.PaintColorRecord
import app.request.Result
import app.timesync.AppInstallState
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.Calendar
import java.util.TimeZone

// The catalog is the shipped data.db; records go to paint_record. Each test uses its own pictures,
// since the services keep their databases for the whole run.
@RunWith(RobolectricTestRunner::class)
class CatalogAndRecordsTest {

    /**
     * Null when the id is not in the catalog, as the last test checks.
     */
    private fun resource(id: String) = runBlocking { PaintResourceService.getDatabase().themeDao().findResourceById(id) }

    // Unlocking answers through a callback, from the app's main scope.
    private fun <T> onMain(start: ((T) -> Unit) -> Unit): T {
        // Collects every answer, so single() fails the test if the callback ran twice or if none
        // arrived within 10 s.
        val answers = mutableListOf<T>()
        start { answers.add(it) }
        val end = System.currentTimeMillis() + 10_000
        // Idles the main looper in short real-time steps, since the answer is posted there from
        // work that needs the main thread to finish.
        while (answers.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return answers.single()
    }

    @Test
    fun feedAndDailyPicturesComeFromTheCatalog() = runBlocking {
        // An install time of now puts the user inside the first days, which hides some recommend
        // pictures below.
        AppInstallState.firstInstallTime.value = System.currentTimeMillis()
        val animal = PaintService.convertResource(PaintResourceService.queryResourceWithFeed("animal")!!, true)
        assertEquals(listOf("sample_dot", "sample_quarters"), animal.map { it.itemId })
        assertEquals(listOf(2, 1), animal.map { it.resType })
        assertTrue(animal.all { it.isLockedWithAd() && it.url == it.itemId + ".zip" })

        // A picture of data source 2 is left out in the first two days after install.
        assertFalse(PaintResourceService.queryResourceWithFeed("recommend")!!.any { it.itemId == "sample_stairs" })
        // Three days back is past the two-day window.
        AppInstallState.firstInstallTime.value = System.currentTimeMillis() - 3 * 86_400_000L
        FeedStore.updateTimeCursor("recommend", System.currentTimeMillis()) // the first query paged on
        assertTrue(PaintResourceService.queryResourceWithFeed("recommend")!!.any { it.itemId == "sample_stairs" })
        // An unknown feed gives an empty list, not null; the !! would fail otherwise.
        assertTrue(PaintResourceService.queryResourceWithFeed("no_such_feed")!!.isEmpty())

        // Daily pictures are grouped by day, newest day first.
        val end = Calendar.getInstance(TimeZone.getTimeZone("UTC")).apply { set(2024, Calendar.JUNE, 4, 23, 0) }.timeInMillis
        val days = PaintResourceService.queryDailyItems(end, 3)!!
        assertEquals(listOf(listOf("sample_squares"), listOf("sample_rings"), listOf("sample_frame")), days.map { day -> day.items.map { it.itemId } })
    }

    @Test
    fun progressIsReadBackInProgressThenFinished() = runBlocking {
        // As the paint screen starts: no record yet is the lookup's error, and a new record is made.
        assertTrue(PaintService.queryLocalRecord("sample_squares") is Result.Error)
        // totalCount 2 with both red regions in the colour record, so one finished path makes 50
        // %.
        val record = PaintRecord("sample_squares", totalCount = 2)
        record.finishedColorRecords[0xE53935] = PaintColorRecord(0xE53935, 2)
        record.finishPath(0xE53935, "s00")
        PaintService.updateLocalRecord(record, null)

        var inProgress: PaintWorkItem? = null
        // The callback gets the in-progress picture; after the second path it gets null, since a
        // finished picture no longer counts.
        getMaxProgressPaint { inProgress = it }
        assertEquals("sample_squares", inProgress!!.itemId)
        assertEquals(50, inProgress!!.getFinishPercentValue())
        assertFalse(inProgress!!.isFinished)

        record.finishPath(0xE53935, "s02")
        PaintService.updateLocalRecord(record, null)
        // convertResource reads the saved record too, so the catalog row now comes back finished.
        val finished = PaintService.convertResource(resource("sample_squares")!!)
        assertTrue(finished.isFinished)
        getMaxProgressPaint { inProgress = it }
        assertNull(inProgress)
        // Lists that leave finished pictures out drop it.
        assertTrue(PaintService.convertResource(listOf(resource("sample_squares")!!), false).isEmpty())

        // Painting it again clears the progress.
        PaintService.restartLocalRecord("sample_squares", null)
        assertFalse(PaintService.convertResource(resource("sample_squares")!!).isFinished)
    }

    @Test
    fun lockedPictureIsUnlockedOnce() {
        val locked = runBlocking { PaintService.convertResource(resource("sample_rings")!!) }
        assertTrue(locked.isLockedWithAd())

        // onMain waits for the callback; the !! asserts that the first unlock produced a record.
        val record = onMain<PaintRecord?> { done -> PaintService.unlockResourceItem(locked, done) }!!
        assertTrue(record.isUnlocked)
        // The unlock is saved: converting the catalog row again gives a picture no longer locked.
        assertFalse(runBlocking { PaintService.convertResource(resource("sample_rings")!!) }.isLockedWithAd())
        // An item already unlocked is not unlocked again.
        assertNull(onMain<PaintRecord?> { done -> PaintService.unlockResourceItem(locked, done) })
        // An unknown id gives null from findResourceById rather than throwing.
        assertNull(resource("no_such_picture"))
    }
}
