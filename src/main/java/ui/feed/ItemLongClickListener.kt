/*
 * Logs the long-pressed row's item to the debug log under the PaintListAdapter tag.
 */
package ui.feed

import android.view.View
import log.DebugLog

/**
 * A row's long press only logs the row's item; it is not consumed, so the press acts as usual.
 */
class ItemLongClickListener(private val item: ListItem) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        DebugLog.d("PaintListAdapter", "onLongClick, item = $item")
        return false
    }
}
