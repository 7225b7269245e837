/*
 * Binds category entries into list rows for a MultiType list. Each bind starts a Glide thumbnail
 * load whose ThumbLoadListener re-enables the row and tints its gradient view, then fills in the
 * title and count and routes clicks to onItemClick.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.calvofen.by.number.data.model.CategoryWorkResource
import me.drakeet.multitype.ItemViewBinder
import tap.color.happy.paint.by.number.drawing.puzzle.R

class CategoryAdapter(
    val onItemClick: (workResource: CategoryWorkResource) -> Unit
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        return CategoryViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.layout_list_category, parent, false)
        )
    }

    /**
     * Both holder and item are cast unchecked, so any other item type, or a holder not made by
     * this binder, throws ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as CategoryViewHolder
        item as CategoryWorkResource
        // The row stays unclickable until ThumbLoadListener reports the thumbnail ready or failed
        // and enables it again.
        holder.itemView.isEnabled = false
        // Glide.with(itemView) ties the request to the view's host lifecycle, and into() on a
        // recycled ImageView cancels that view's earlier request. The placeholder also serves as
        // the error image.
        Glide.with(holder.itemView)
            .asBitmap()
            .load(item.thumbImg)
            .placeholder(R.drawable.pic_loading_placeholder)
            .error(R.drawable.pic_loading_placeholder)
            .addListener(ThumbLoadListener(this, holder, item))
            .into(holder.ivItemPic.value)
        holder.tvItemTitle.value.text = item.title
        holder.tvItemPicNum.value.text = item.resourceTotal.toString()
        // The listener is replaced on every bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener {
            onItemClick(item)
        }
    }

    /**
     * Each view is found with findViewById only on its first value access, then reused for later
     * binds of this holder.
     */
    inner class CategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivItemPic = lazy { itemView.findViewById<ImageView>(R.id.iv_item_pic) }
        val tvItemTitle = lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }
        val tvItemPicNum = lazy { itemView.findViewById<TextView>(R.id.tv_item_pics_num) }
        val viewGradient = lazy { itemView.findViewById<View>(R.id.view_gradient) }
    }
}
