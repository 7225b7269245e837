/*
 * Holds the title and icon views of one feed cell, looked up once so that binding does not repeat
 * findViewById.
 */
package feededit

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tap.color.happy.paint.by.number.drawing.puzzle.R

class FeedEditViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val titleView: TextView = view.findViewById(R.id.tv_content)
    val iconView: ImageView = view.findViewById(R.id.iv_image_content)
}
