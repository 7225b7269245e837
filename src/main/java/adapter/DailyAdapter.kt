/*
 * Binds one daily entry to a row that shows a date label above a nested two-column staggered grid
 * of paintings. Each row holder owns a list and a list adapter that read the same list, so binding
 * refills that list and then notifies the adapter. Taps on grid items that carry a PaintWorkItem
 * are passed up to the callback given to this binder.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.drakeet.multitype.ItemViewBinder
import com.calvofen.by.number.data.model.PaintWorkItem
import app.feed.DailyItem
import java.text.SimpleDateFormat
import java.util.Date
import ui.feed.PaintListAdapter
import ui.feed.ListItem as PaintListItem
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils

class DailyAdapter(
    val onItemClick: (PaintWorkItem) -> Unit
) : ItemViewBinder<DailyItem, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.layout_daily_item, parent, false)
        return DailyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: DailyItem) {
        val viewHolder = holder as DailyViewHolder
        val itemData = item as DailyItem
        val itemMillis = itemData.date
        val nowMillis = System.currentTimeMillis()
        // Both timestamps are formatted to day strings, so the today check compares calendar days
        // rather than elapsed time. An item from 23:59 yesterday differs from now at 00:01, so it
        // shows month and day instead of the today label.
        val dayFormat = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())

        if (dayFormat.format(Date(nowMillis)) == dayFormat.format(Date(itemMillis))) {
             viewHolder.tvDailyDate.setText(R.string.daily_today)
        }else {
             viewHolder.tvDailyDate.text = SimpleDateFormat("MM-dd").format(Date(itemData.date))
        }
        // Clearing first stops a recycled holder from keeping the previous entry's paintings when
        // it is rebound.
        viewHolder.items.clear()
        // An oriLayout of 1 gives the list item the value 2, and any other value gives 1.
        viewHolder.items.addAll(itemData.items.map { index ->
            PaintListItem(if (index.oriLayout == 1) 2 else 1, index)
        })
        // Needed because items is the very list the nested adapter reads; without this call the
        // grid keeps showing stale rows.
        viewHolder.adapter.notifyDataSetChanged()
    }

    inner class DailyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvDailyDate by lazy { itemView.findViewById<TextView>(R.id.tv_daily_date) }
        val dailyRecyclerView by lazy { itemView.findViewById<RecyclerView>(R.id.daily_recyclerview) }

        val items = ArrayList<PaintListItem>()
        val adapter = PaintListAdapter(items)

        init {
            // This first access resolves the lazy view lookup during construction.
            dailyRecyclerView.setLayoutManager(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
            dailyRecyclerView.setItemAnimator(null)
            dailyRecyclerView.setAdapter(adapter)
            // Tapped items whose data is not a PaintWorkItem are ignored.
            adapter.onItemClickListener = {
                val item = it.data
                if (item is PaintWorkItem) {
                    this@DailyAdapter.onItemClick(item)
                }
            }
        }
    }
}
