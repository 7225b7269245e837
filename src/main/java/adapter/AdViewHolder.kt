/*
 * Holds a list row's ad container, looked up once when the holder is built.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import android.view.View
import tap.color.happy.paint.by.number.drawing.puzzle.R

class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val adContainer = itemView.findViewById<ViewGroup>(R.id.layout_ad_container)
}
