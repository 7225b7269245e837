/*
 * Finishes a feed page's unlock: with a record and the fragment still added, it refreshes the
 * tapped row and starts the painter, passing true only when clickType is 1.
 */
package app.main.tabs

import app.ui.actions.PaintPathActivityBase
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import ui.feed.ListItem as PaintListItem

/**
 * Runs after an unlock from a library feed page. A non-null record redraws the row (the unlock
 * marked its item unlocked) and opens the painter; clickType 1 tells it the unlock came from an ad.
 */
class UnlockCallback(
    private val fragment: PaintListBase,
    private val paintWorkItem: PaintWorkItem,
    private val listItem: PaintListItem,
    private val sourceKey: String,
    private val clickType: Int
) : (PaintRecord?) -> Unit {
    override fun invoke(record: PaintRecord?) {
        // No record or a detached fragment ends here, before requireContext could throw.
        if (record == null || !fragment.isAdded) return
        fragment.feedAdapter.notifyItemChanged(fragment.listItems.indexOf(listItem))
        PaintPathActivityBase.LAUNCHER.start(fragment.requireContext(), paintWorkItem, sourceKey, clickType == 1)
    }
}
