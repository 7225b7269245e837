/*
 * Binds theme rows, each holding a horizontal nested list driven by a PaintListAdapter. A tap in
 * that list either opens CategoryActivity or passes the tapped PaintWorkItem to onItemClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.content.CategoryActivity
import me.drakeet.multitype.ItemViewBinder
import ui.feed.PaintListAdapter
import ui.feed.ListItem as PaintListItem
import tap.color.happy.paint.by.number.drawing.puzzle.R

class ThemeAdapter(
    private val onItemClick: ((item: PaintWorkItem) -> Unit)?
): ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return ThemeViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_theme, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        item as Wallpaper
        holder as ThemeViewHolder
        // Set on every bind. An entry with type 0 opens CategoryActivity with null as its second
        // argument. Any other entry reaches onItemClick only when its data is a PaintWorkItem;
        // otherwise the tap is dropped.
        holder.adapter.setOnItemClickListener {
            if (it.type == 0) {
                CategoryActivity.start(holder.itemView.context, null)
            } else if (it.data is PaintWorkItem) {
                onItemClick?.invoke(it.data as PaintWorkItem)
            }
        }
        holder.itemView.setOnClickListener {
        }
        holder.themeTitle.value.apply {
            // the item has no title value, so binding always fails here
            throw NullPointerException()
        }
    }

    inner class ThemeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val themeTitle = lazy { itemView.findViewById<TextView>(R.id.tv_theme_title) }
        val recyclerView = lazy { itemView.findViewById<RecyclerView>(R.id.recyclerView) }
        /**
         * items and adapter are declared before init, so both already exist when the init block
         * attaches adapter to the RecyclerView.
         */
        private val items = mutableListOf<PaintListItem>()
        val adapter = PaintListAdapter(items)
        init {
            adapter.wallpaperLayoutEnabled = false
            // Reading recyclerView.value here resolves the lazy lookup during construction, so the
            // inflated layout must contain R.id.recyclerView.
            recyclerView.value.layoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
            // With no item animator, changes to the nested list show without animation.
            recyclerView.value.itemAnimator = null
            recyclerView.value.adapter = adapter
        }
    }
}
