package viewmodel2

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import com.calvofen.by.number.data.model.PaintWorkItem
import kotlinx.coroutines.launch
import viewmodel3.AppViewModel as BaseViewModel

/**
 * One feed page's pictures. Each load takes the feed's next page from the catalog (the feed's
 * time cursor moves past it, and starts again from now after an empty page) and posts it with
 * whether it was a load-more.
 */
class FeedViewModel(application: Application) : BaseViewModel(application) {

    private val feedItems = MutableLiveData<Pair<Boolean, List<PaintWorkItem>?>>()

    @Suppress("UNUSED_PARAMETER")
    fun getFeedItems(feedId: String): LiveData<Pair<Boolean, List<PaintWorkItem>?>> = feedItems

    fun loadFeed(feedId: String, loadMore: Boolean) {
        viewModelScope.launch {
            val resources = PaintResourceService.queryResourceWithFeed(feedId)
            feedItems.value = Pair(loadMore, resources?.let { PaintService.convertResource(it, true) })
        }
    }
}
