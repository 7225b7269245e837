/*
 * Binds SubscribeContent items to rows of a MultiType list. onCreateViewHolder inflates
 * layout_subscribe_content_item without attaching it to the parent, and onBindViewHolder fills the
 * holder's three cached views from the item.
 */
package billing2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import subscribe.SubscribeContent
import tap.color.happy.paint.by.number.drawing.puzzle.R

/** One row of the paywall's benefit list: icon, title and, where there is one, a description. */
class SubscribeItemBinder : ItemViewBinder<SubscribeContent, SubscribeItemBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder =
        ViewHolder(inflater.inflate(R.layout.layout_subscribe_content_item, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, item: SubscribeContent) {
        holder.icon.setImageResource(item.iconResId)
        holder.title.text = item.title
        holder.description.text = item.description
        // Visibility is set both ways because holders are recycled: a row that showed a
        // description may next be bound to an item without one, and GONE also frees the empty
        // text's space.
        holder.description.visibility = if (item.description == null) View.GONE else View.VISIBLE
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.iv_subscribe_icon)
        val title: TextView = itemView.findViewById(R.id.tv_subscribe_title)
        val description: TextView = itemView.findViewById(R.id.tv_subscribe_description)
    }
}
