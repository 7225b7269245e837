/*
 * Reads paint resources from a Room database and shapes them for callers: today's items, items
 * grouped by day over a time window, items by category, and paged items for each feed. Every query
 * goes through getDatabase, which builds the database on first use and then reuses it. A feed
 * query reads that feed's time cursor from FeedStore and queries with it. It then stores the last
 * returned item's onlineTime as the next cursor. Within the first two calendar days after install,
 * feed results leave out items whose dataSource is 2.
 */
package app.paint.service

import android.text.TextUtils
import androidx.room.Room
import app.timesync.AppInstallState
import com.calvofen.by.number.data.local.ResourceDatabase
import com.calvofen.by.number.data.model.PaintItemResource
import app.core.CoreApplication
import app.feed.DailyItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

object PaintResourceService {

    /**
     * lazy() runs DatabaseProvider only on the first getDatabase call. Later calls return the same
     * instance.
     */
    private val databaseLazy: Lazy<ResourceDatabase> = lazy(DatabaseProvider())

    fun getDatabase(): ResourceDatabase {
        return databaseLazy.value
    }

    /**
     * The range covers the whole local day. If the time is 15:30, the query spans 00:00:00.000 to
     * 23:59:59.999 of today. Both startTime and endTime hold local midnight, and the upper bound
     * adds one day minus 1 ms.
     */
    suspend fun getDailyPathItems(): List<PaintItemResource>? {
        val currentTimeStamp = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.setTime(Date(currentTimeStamp))
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(currentTimeStamp))
        val endTime = calendar.timeInMillis
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(endTime))
        val startTime = calendar.timeInMillis
        val result: List<PaintItemResource>? =
            getDatabase().themeDao().queryByTimeRange(startTime, endTime + 86400000L - 1)
        result?.size
        return result
    }

    suspend fun queryDailyItems(endTime: Long, days: Int): List<DailyItem>? {
        // The Int days value is widened to Long by the multiplication, so large counts cannot
        // overflow Int. For example, days = 7 puts startTime 604800000 ms before endTime.
        val startTime = endTime - days * 86400000L
        "queryDailyItems, startTime = $startTime  endTime = $endTime"
        val startTimeStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(startTime))
        val endTimeStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(endTime))

        "queryDailyItems, startTime = $startTimeStr  endTime = $endTimeStr"

        val queryResult: List<PaintItemResource>? = getDatabase().themeDao().queryByTimeRange(startTime, endTime)
        "getDailyPathItems, queryResult = ${queryResult?.size} "
        val result = queryResult?.let { daily ->

            val dailyList = mutableMapOf<Long, MutableList<PaintItemResource>>()

            // Each item is keyed by local midnight of its onlineTime. For example, items at 09:10
            // and 21:40 on the same day share one list, and an item at 00:05 the next day starts a
            // new one.
            for (item in daily) {
                val itemTimeStamp = item.onlineTime
                val calendar = Calendar.getInstance()
                calendar.setTime(Date(itemTimeStamp))
                calendar[Calendar.HOUR_OF_DAY] = 0
                calendar[Calendar.MINUTE] = 0
                calendar[Calendar.SECOND] = 0
                calendar[Calendar.MILLISECOND] = 0

                val itemTimeStr =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(itemTimeStamp))
                val itemZeroTimeStr =
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(calendar.timeInMillis))

                "time = $itemTimeStr  zero Time = $itemZeroTimeStr"

                val dayTimestamp = calendar.timeInMillis
                val list = dailyList.getOrPut(dayTimestamp) { mutableListOf() }
                list.add(item)
            }

            val result = mutableListOf<DailyItem>()
            // Each day's list is converted through PaintService.convertResource with contain =
            // true. It is wrapped in a DailyItem whose date is that day's midnight key.
            val r2 = dailyList.mapTo(result) { entry ->
                val resourceList =
                    PaintService.convertResource(entry.value, contain = true)
                DailyItem(entry.key, resourceList)
            }
            // Days are sorted newest first. A null DAO result skips the let, so null is returned.
            r2.sortedWith(DescendingDayComparator())
        }
        "getDailyPathItems, result = ${result?.size} "
        return result
    }

    suspend fun queryResourceWithCategory(item: String): List<PaintItemResource>? {
        val queryResult: List<PaintItemResource>? = getDatabase().themeDao().queryByCategory(item)
        queryResult?.size
        // Items are ordered by onlineTime, newest first, and a null query result stays null.
        return queryResult?.let {
            it.sortedWith(DescendingOnlineTimeComparator())
        }
    }

    suspend fun queryResourceWithFeed(feedId: String): List<PaintItemResource>? {
        val feed = FeedStore.getFeedData().feeds.find { it.feedId == feedId }
        // An unknown feedId falls back to the current time as its cursor.
        val timeCursor = if (feed != null) feed.timeCursor else System.currentTimeMillis()
        val timeCursorStr = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").format(Date(timeCursor))
        // Only the feed id "recommend" uses queryRecommend. Every other id uses queryByFeed for
        // that feed.
        val queryResult: List<PaintItemResource>? = if (!TextUtils.equals(feedId, "recommend")) {
            getDatabase().themeDao().queryByFeed(feedId, timeCursor)
        } else {
            getDatabase().themeDao().queryRecommend(timeCursor)
        }
        queryResult?.size
        // The last item of the result becomes the next cursor. An empty or null result resets the
        // cursor to now.
        val minOnlineItem: PaintItemResource? = queryResult?.lastOrNull()
        if (minOnlineItem != null) {
            FeedStore.updateTimeCursor(feedId, minOnlineItem.onlineTime)
        } else {
            FeedStore.updateTimeCursor(feedId, System.currentTimeMillis())
        }

        val firstInstalledTime = AppInstallState.firstInstallTime.value
        val currentTime = System.currentTimeMillis()

        val firstInstalledCal = Calendar.getInstance()
        firstInstalledCal.setTimeInMillis(firstInstalledTime)
        val firstInstalledDay = firstInstalledCal[Calendar.DAY_OF_YEAR]

        val currentCal = Calendar.getInstance()
        currentCal.setTimeInMillis(currentTime)
        val currentDay = currentCal[Calendar.DAY_OF_YEAR]

        val yearDiff = currentCal[Calendar.YEAR] - firstInstalledCal[Calendar.YEAR]
        // Day of year restarts each January, so count the rest of the install year as well
        val dayDiff = when {
            // Installed on day 364 of a 365-day year and now on day 1 gives 1 + 365 - 364 = 2.
            // Installs two or more years back count as Int.MAX_VALUE.
            yearDiff == 1 -> currentDay + firstInstalledCal.getActualMaximum(Calendar.DAY_OF_YEAR) - firstInstalledDay
            yearDiff > 1 -> Int.MAX_VALUE
            else -> currentDay - firstInstalledDay
        }

        // When dayDiff is 0 or 1, dataSource 2 items are dropped into a new list. Otherwise the
        // query result is returned unchanged.
        return if (dayDiff < 2) {
            queryResult?.let { it.filterTo(mutableListOf()) { it.dataSource != 2 } }
        } else {
            queryResult
        }
    }

    /**
     * The database is stored in ResourceDatabase.instance, so code reading that field shares it.
     * On first creation it is seeded from the data.db asset. A schema version change without a
     * migration makes Room drop and recreate the database.
     */
    private class DatabaseProvider : () -> ResourceDatabase {
        // Builds the shared database once, guarded by double-checked locking
        override fun invoke(): ResourceDatabase {
            val context = CoreApplication.getAppContext()
            if (ResourceDatabase.instance == null) {
                synchronized(ResourceDatabase::class.java) {
                    if (ResourceDatabase.instance == null) {
                        ResourceDatabase.instance = Room.databaseBuilder(context, ResourceDatabase::class.java, "paint_resource")
                            .createFromAsset("data.db")
                            .fallbackToDestructiveMigration()
                            .build()
                    }
                }
            }
            // The instance is non-null here, because the synchronized block assigns it whenever it
            // was null.
            return ResourceDatabase.instance!!
        }
    }

    private class DescendingOnlineTimeComparator : Comparator<PaintItemResource> {
        /**
         * Equal onlineTime values return 0. Because sortedWith is stable, such items keep their
         * query order.
         */
        override fun compare(a: PaintItemResource, b: PaintItemResource): Int {
            val ra = a.onlineTime
            val rb = b.onlineTime
            return when {
                ra > rb -> -1
                ra < rb -> 1
                else -> 0
            }
        }
    }

    /**
     * Orders DailyItem values by their midnight date key, latest day first.
     */
    private class DescendingDayComparator : Comparator<DailyItem> {
        override fun compare(a: DailyItem, b: DailyItem): Int {
            val ra = a.date
            val rb = b.date
            return when {
                ra > rb -> -1
                ra < rb -> 1
                else -> 0
            }
        }
    }
}
