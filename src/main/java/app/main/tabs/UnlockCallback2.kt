/*
 * Completes an unlock started from a category screen. A null record means nothing happens. A
 * non-null one, if the activity is not finishing, redraws the clicked row and opens the painting
 * screen, marking the entry as ad-driven only when the click type was 1.
 */
package app.main.tabs

import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.content.CategoryActivity
import ui.feed.ListItem as PaintListItem

class UnlockCallback2(
    private val activity: CategoryActivity,
    private val paintWorkItem: PaintWorkItem,
    private val listItem: PaintListItem,
    private val sourceKey: String,
    private val clickType: Int
) : Function1<PaintRecord?, Unit> {
    override fun invoke(os: PaintRecord?) {
        // The finishing check keeps a closing activity from refreshing its list or launching a new
        // screen.
        os?.let { record ->
            if (!activity.isFinishing) {
                "unlockResource, paintWorkItem = $paintWorkItem"
                val indexOf = activity.items.indexOf(listItem)
                "unlockResource, index = $indexOf, paintWorkItem = $paintWorkItem"
                activity.adapter.notifyItemChanged(indexOf)
                PaintPathActivityBase.LAUNCHER.start(
                    activity,
                    paintWorkItem,
                    sourceKey,
                    clickType == 1
                )
            }
        }
    }
}
