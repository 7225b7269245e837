/*
 * Acts on the outcome of an unlock attempt for a library picture, given a click type and a success
 * flag. On success, a finished picture opens its finish screen. Otherwise type 0 opens the
 * painting screen directly, and any other type hands the item to PaintService.unlockResourceItem
 * with an UnlockCallback. A failure only records which way was blocked.
 */
package app.main.tabs

import app.analytics.AnalyticsLogger
import app.paint.service.PaintService
import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import ui.feed.ListItem as PaintListItem

/**
 * 单个Item 解锁之后
 */
class LibraryClickHandler(
    private val item: PaintWorkItem,
    private val fragment: PaintListBase,
    private val listItem: PaintListItem
) : Function2<Int, Boolean, Unit> {
    override fun invoke(clickType: Int, success: Boolean) {
        if (success) {
            if (item.isFinished) {
                PaintFinishActivity.start(fragment.requireContext(), item, false)
                return
            }
            val data = listItem.data
            if (data is PaintWorkItem) {
                val paintWorkItem = data
                if (clickType == 0) {
                    PaintPathActivityBase.LAUNCHER.start(
                        fragment.requireContext(),
                        paintWorkItem,
                        "library",
                        false
                    );
                    return
                }
                // Type 1 maps to the ad source; every other non-zero type, such as 2, counts as
                // gem.
                val paySource =
                    if (clickType == 1) "library_ad" else "library_gem"
                PaintService.unlockResourceItem(
                    data,
                    UnlockCallback(fragment, data, listItem, paySource, clickType)
                )
            }
            return
        }
        val blockedWay: String
        // The same split of 1 against the rest names the blocked way in the event.
        if (clickType == 1) {
            blockedWay = "ad"
        } else {
            blockedWay = "gem"
        }

        AnalyticsLogger.logEvent(
            "paint_resource_click_block",
            "from", "library",
            "blocked_way", blockedWay,
            "category_id", fragment.category.feedId
        )
    }
}
