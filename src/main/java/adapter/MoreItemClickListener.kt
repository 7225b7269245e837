/*
 * Ties one item to its adapter when it is built, so every click forwards that item, whichever view
 * was clicked.
 */
package adapter

import android.view.View

/**
 * A tap on a theme row's trailing "more" cell, handed to the adapter's callback with its item.
 */
class MoreItemClickListener(
    private val adapter: MoreAdapter,
    private val item: MoreItem
) : View.OnClickListener {
    override fun onClick(v: View?) {
        adapter.onItemClick(item)
    }
}
