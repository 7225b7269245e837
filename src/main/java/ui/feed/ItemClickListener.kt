/*
 * Forwards a row tap with the row's bound item; with no listener set, the tap does nothing.
 */
package ui.feed

import android.view.View

/**
 * A row's tap: hands the row's item to the adapter's listener, read at tap time, so a listener
 * set after binding is still used.
 */
class ItemClickListener(private val adapter: PaintListAdapter, private val item: ListItem) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.onItemClickListener?.invoke(item)
    }
}
