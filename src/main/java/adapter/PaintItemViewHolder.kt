/*
 * Holds the views of a painting card: a thumbnail, new and finished markers, a progress label, a
 * bottom ad marker, and a price area with its gem amount. Each view is looked up on first access
 * and then cached.
 */
package adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvofen.by.number.data.model.PaintWorkItem
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * itemClickListener defaults to null, so callers that need no taps can leave it out.
 */
class PaintItemViewHolder(itemView: View, val itemClickListener: ((PaintWorkItem) -> Unit)? = null, fromType: Int = 0) :
    RecyclerView.ViewHolder(itemView) {
    val thumbnail by lazy { itemView.findViewById<ImageView>(R.id.iv_item_thumbnail) }
    val newTag by lazy { itemView.findViewById<ImageView>(R.id.iv_item_new_tag) }
    val finishedTag by lazy { itemView.findViewById<ImageView>(R.id.iv_item_finished_tag) }
    val topProgressTag by lazy { itemView.findViewById<TextView>(R.id.tv_item_progress_tag) }
    val ivBottomAdTag by lazy { itemView.findViewById<ImageView>(R.id.iv_item_bottom_ad_tag) }
    val layoutBottomPrice by lazy { itemView.findViewById<View>(R.id.layout_sale_price) }
    val tvBottomPrice by lazy { itemView.findViewById<TextView>(R.id.tv_gem_price) }
}
