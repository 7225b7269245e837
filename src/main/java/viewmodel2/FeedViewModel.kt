/*
 * Loads feed pages on viewModelScope and publishes each as a pair of the load-more flag and the
 * converted works. A refresh resets the feed's stored time cursor to now before querying. A
 * load-more queries from wherever the cursor was left.
 */
package viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paint.service.FeedStore
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import com.calvofen.by.number.data.model.PaintWorkItem
import kotlinx.coroutines.launch
import viewmodel3.AppViewModel

/**
 * One feed page's pictures. A refresh takes the feed's newest page, a load-more the next page
 * after the feed's time cursor (which moves past each page, and starts again from now after an
 * empty page); each is posted with whether it was a load-more.
 */
class FeedViewModel(application: Application) : AppViewModel(application) {

    private val feedItems = MutableLiveData<Pair<Boolean, List<PaintWorkItem>?>>()

    @Suppress("UNUSED_PARAMETER")
    fun getFeedItems(feedId: String): LiveData<Pair<Boolean, List<PaintWorkItem>?>> = feedItems

    fun loadFeed(feedId: String, loadMore: Boolean) {
        viewModelScope.launch {
            // The stored cursor outlives a start (FeedStore keeps the user's feeds), so a refresh
            // starts it again from now.
            if (!loadMore) FeedStore.updateTimeCursor(feedId, System.currentTimeMillis())
            // The query pages from the cursor, so the reset above must come first.
            val resources = PaintResourceService.queryResourceWithFeed(feedId)
            // The value is set directly because viewModelScope runs on the main thread. A null
            // query result is passed on as null.
            feedItems.value = Pair(loadMore, resources?.let { PaintService.convertResource(it, true) })
        }
    }
}
