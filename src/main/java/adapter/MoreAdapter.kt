/*
 * Binds the trailing 'more' entry of a theme row. Each holder shows a label with a 12 dp arrow on
 * its right, and binding attaches a click listener built from this binder and the item. Items
 * arrive typed as Any and are cast to MoreItem, so any other item class fails at bind time.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils

class MoreAdapter(
    val onItemClick: (MoreItem) -> Unit,
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_list_item_more, parent, false)
        return MoreViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val viewHolder = holder as MoreViewHolder
        val moreItem = item as MoreItem
        // A new listener is set on every bind, so a recycled row always points at its current
        // item.
        viewHolder.itemView.setOnClickListener(MoreItemClickListener(this, moreItem))
    }

    inner class MoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvThemeMore by lazy { itemView.findViewById<TextView>(R.id.tv_theme_more) }
        init {
            val drawable = itemView.context.resources.getDrawable(R.drawable.ic_more_right_arrow, itemView.context.theme)
            val size = ViewUtils.dpToPx(12)
            // setCompoundDrawables draws using the drawable's own bounds, so without this step the
            // arrow would have zero size.
            drawable.setBounds(0, 0, size, size)
            tvThemeMore.setCompoundDrawables(null, null, drawable, null)
        }

    }
}
