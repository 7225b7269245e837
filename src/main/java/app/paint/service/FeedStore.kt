package app.paint.service

import com.calvofen.by.number.data.model.FeedData
import app.feed.FeedDefaults
import prefs.Pref

object FeedStore {

    private val feedListPref = Pref<FeedData>("pref_feed_list_1", FeedDefaults.defaultData)

    fun getFeedData(): FeedData {
        val def = feedListPref.value
        val defaultData = FeedDefaults.defaultData
        // The bundled defaults replace the stored data only when their version is higher, so the
        // user's order and time cursors survive a restart.
        if (defaultData.version > def.version) {
            feedListPref.value = defaultData
        }
        return feedListPref.value
    }

    fun setFeedData(feedData: FeedData) {
        feedListPref.value = feedData
    }

    fun updateTimeCursor(feedId: String, timeCursor: Long) {
        val feedData = getFeedData()
        val feed = feedData.feeds.firstOrNull { it.feedId == feedId }
        if (feed != null) {
            feed.timeCursor = timeCursor
            // The cursor is changed in place, and a copy is written back so the preference stores
            // the update.
            feedListPref.value = feedData.copy()
        }
    }

}
