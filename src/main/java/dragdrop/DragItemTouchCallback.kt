/*
 * Allows drags in four directions and disables swipe. onMove forwards each swap of positions to
 * the adapter and returns true, so the helper keeps dragging.
 */
package dragdrop

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Long-press drag in any direction (the feed editor is a grid), no swipe: each step is handed to
 * the list's adapter when it is an ItemMoveListener.
 */
class DragItemTouchCallback : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        // Swipe flags of 0 mean no swipe, so onSwiped is never called.
        return makeMovementFlags(dragFlags, 0)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        // If the adapter is not an ItemMoveListener, the move is refused and the row is not moved.
        val listener = recyclerView.adapter as? ItemMoveListener ?: return false
        listener.moveItem(viewHolder.bindingAdapterPosition, target.bindingAdapterPosition)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}
