/*
 * Shows a list of Feed items in a RecyclerView for reordering: each cell displays either the
 * feed's icon or its title, and the views of fixed feeds are disabled. The adapter keeps the list
 * it was given and changes it in place when moveItem is called. Whoever owns that list therefore
 * sees the new order without any copy.
 */
package feededit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvofen.by.number.data.model.Feed
import dragdrop.ItemMoveListener
import log.DebugLog
import tap.color.happy.paint.by.number.drawing.puzzle.R

class FeedEditAdapter(val feeds: ArrayList<Feed>) : RecyclerView.Adapter<FeedEditViewHolder>(), ItemMoveListener {
    /**
     * Removing then inserting shifts the items in between, so moving 0 to 2 in [A,B,C] gives
     * [B,C,A]; notifyItemMoved animates just that one move.
     */
    override fun moveItem(fromPos: Int, toPos: Int) {
        val category = feeds[fromPos]
        feeds.removeAt(fromPos)
        feeds.add(toPos, category)
        notifyItemMoved(fromPos, toPos)
    }

    override fun getItemCount(): Int
        {
            return feeds.size
        }

    override fun onBindViewHolder(holder: FeedEditViewHolder, position: Int)
    {
        val feed = feeds[position]
        DebugLog.d("FeedEditViewHolder", "bind, item = $feed")

        // An icon takes precedence over the title; Glide shows pic_placeholder until the image has
        // loaded.
        if (feed.iconResId != null)
        {
            holder.titleView.visibility = View.GONE
            holder.iconView.visibility = View.VISIBLE
            Glide.with(holder.iconView)
            .load(feed.iconResId)
                .placeholder(R.drawable.pic_placeholder).into(holder.iconView)
        }
        else
        {
            holder.titleView.visibility = View.VISIBLE
            holder.iconView.visibility = View.GONE
            holder.titleView.text = feed.title
        }

        // The enabled state is set on every bind, so a recycled holder does not keep the state of
        // the feed it showed before.
        holder.itemView.isEnabled = !feed.fixed
        holder.titleView.isEnabled = !feed.fixed
        holder.iconView.isEnabled = !feed.fixed
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): FeedEditViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(
            R.layout.layout_feed_edit_item, viewGroup, false)
        return FeedEditViewHolder(view)
    }
}
