/*
 * A category row binder with a choice of layout and an optional click callback. A bind disables
 * the row while Glide loads the thumbnail. CategoryListLoadListener then re-enables the row and
 * sets its gradient tint.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ads.adSize
import com.calvofen.by.number.data.model.CategoryWorkResource
import me.drakeet.multitype.ItemViewBinder
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * Declared open, so it can be subclassed. fixedSize only decides which layout is inflated, and
 * onItemClick may be left null.
 */
open class CategoryListAdapter(
    private val fixedSize: Boolean = false,
    val onItemClick: ((workResource: CategoryWorkResource) -> Unit)? = null
) : ItemViewBinder<Any, RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerView.ViewHolder {
        // adSize receives both layout ids as yes/no lambdas, and its result is the layout that
        // gets inflated. Both layouts must therefore carry the view ids the holder looks up.
        val layoutId = fixedSize.adSize(
            yes = {
                R.layout.layout_list_category_item_fixed
            },
            no = {
                R.layout.layout_list_category_item
            }
        )
        // The view is inflated with the parent's layout params without attaching it, as
        // RecyclerView requires.
        return CategoryListViewHolder(
            LayoutInflater.from(parent.context).inflate(layoutId, parent, false)
        )
    }

    /**
     * Both casts are unchecked, so any item other than CategoryWorkResource throws
     * ClassCastException.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        holder as CategoryListViewHolder
        item as CategoryWorkResource
        // Disabled until CategoryListLoadListener hears the thumbnail load or fail and enables the
        // row again.
        holder.itemView.isEnabled = false
        // The placeholder doubles as the error drawable. Because the listener returns false, Glide
        // still puts the bitmap or that drawable into the ImageView itself.
        Glide.with(holder.itemView)
            .asBitmap()
            .load(item.thumbImg)
            .placeholder(R.drawable.pic_loading_placeholder)
            .error(R.drawable.pic_loading_placeholder)
            .addListener(CategoryListLoadListener(this, holder, item))
            .into(holder.ivItemPic.value)
        holder.tvItemTitle.value.text = item.title
        holder.tvItemPicNum.value.text = item.resourceTotal.toString()
        // When onItemClick is null, the row still takes clicks but nothing happens. The listener
        // is reset on each bind, so recycled rows report their current item.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(item)
        }
    }

    /**
     * Views are looked up lazily, once per holder, on first value access.
     */
    inner class CategoryListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivItemPic = lazy { itemView.findViewById<ImageView>(R.id.iv_item_pic) }
        val tvItemTitle = lazy { itemView.findViewById<TextView>(R.id.tv_item_title) }
        val tvItemPicNum = lazy { itemView.findViewById<TextView>(R.id.tv_item_pics_num) }
        val viewGradient = lazy { itemView.findViewById<View>(R.id.view_gradient) }
    }
}
