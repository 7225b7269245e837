/*
 * On close, renumbers the dialog's feeds so that they follow the fixed feeds. Only if some index
 * changed does it store a copy of the feed data and post FeedsChangedEvent. It then dismisses the
 * dialog in either case.
 */
package feededit

import android.view.View
import org.greenrobot.eventbus.EventBus
import event.FeedsChangedEvent
import app.paint.service.FeedStore

class SaveSelectedCategoryListener(private val dialog: FeedEditDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        val oldList = dialog.adapter.feeds
        val feedData = FeedStore.getFeedData()

        var changed = false
        // Fixed feeds keep the leading positions
        var defaultIndex = feedData.feeds.filter {
            it.fixed
        }.size

        oldList.forEachIndexed { index, feed ->
            val newIndex = index + defaultIndex
            if (feed.index != newIndex) {
                feed.index = newIndex
                changed = true
            }
            StringBuilder().apply {
                append("saveSelectedCategory, categoryResource = ")
                append(feed)
            }
        }

        StringBuilder().apply {
            append("saveSelectedCategory, changed = ")
            append(changed)
        }

        if (changed) {
            FeedStore.setFeedData(feedData.copy())
            StringBuilder().apply {
                append("saveSelectedCategory, feedData = ")
                append(feedData)
            }

            EventBus.getDefault().post(FeedsChangedEvent())
        }
        // Dismissing allows state loss, so it runs even after the fragment's state has been saved.
        dialog.dismissAllowingStateLoss()
    }
}
