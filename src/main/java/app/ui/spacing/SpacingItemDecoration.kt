/*
 * Gives every RecyclerView item the same fixed left, right, top and bottom offsets, in pixels,
 * whatever its position or the list state.
 */
package app.ui.spacing

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val leftOffset: Int, val rightOffset: Int, val topOffset: Int, val bottomOffset: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = leftOffset
        outRect.right = rightOffset
        outRect.top = topOffset
        outRect.bottom = bottomOffset
    }
}
