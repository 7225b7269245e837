/*
 * Acts on an unlock outcome for a picture clicked in a category screen, routing as the library
 * handler does but with explicit intents. A successful click on a finished picture opens its
 * finish screen, and type 0 opens a painting screen directly. Other types pass the item to
 * PaintService.unlockResourceItem with an UnlockCallback2. A failure only logs the blocked way
 * with the category id.
 */
package app.main.tabs

import android.content.Intent
import app.analytics.AnalyticsLogger
import app.paint.service.PaintService
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.content.CategoryActivity
import com.calvofen.by.number.ui.core.activity.PaintPathActivity
import com.calvofen.by.number.ui.core.activity.PaintPixelActivity
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import ui.feed.ListItem as PaintListItem

/**
 * 单个Item 解锁之后
 */
class ResourceClickHandler(
    private val item: PaintWorkItem,
    private val activity: CategoryActivity,
    private val listItem: PaintListItem
) : Function2<Int, Boolean, Unit> {
    override fun invoke(clickType: Int, success: Boolean) {
        if (success) {
            if (item.isFinished) {
                PaintFinishActivity.start(activity, item, false)
                return
            }
            val data = listItem.data
            if (data is PaintWorkItem) {
                val paintWorkItem = data
                if (clickType == 0) {
                    "PaintActivity  -->  paintWorkItem = $paintWorkItem"
                    // resType 2 selects the pixel painting screen; every other value, including 0
                    // and 1, selects the path painting screen.
                    val intent = if (paintWorkItem.resType == 2) {
                        Intent(
                            activity,
                            PaintPixelActivity::class.java
                        )
                    } else {
                        Intent(
                            activity,
                            PaintPathActivity::class.java
                        )
                    }
                    intent.putExtra("data_item", paintWorkItem)
                    intent.putExtra("enter_from", "library")
                    // Always false here because type 0 is the direct open, not the ad unlock.
                    intent.putExtra("enter_from_ad", false)
                    activity.startActivity(intent)
                    return
                }
                // Type 1 becomes library_ad, and any other non-zero type becomes library_gem.
                val paySource =
                    if (clickType == 1) "library_ad" else "library_gem"
                PaintService.unlockResourceItem(
                    data,
                    UnlockCallback2(activity, data, listItem, paySource, clickType)
                )
            }
            return
        }
        val blockedWay: String
        if (clickType == 1) {
            blockedWay = "ad"
        } else {
            blockedWay = "gem"
        }

        AnalyticsLogger.logEvent(
            "paint_resource_click_block",
            "from", "category",
            "blocked_way", blockedWay,
            "category_id", activity.category.id
        )
    }
}
