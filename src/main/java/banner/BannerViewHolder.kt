/*
 * Base holder returned by the pager adapter; each subclass fills its views from a BannerItem.
 */
package banner

import android.view.View

import androidx.recyclerview.widget.RecyclerView

abstract class BannerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(item: BannerItem)
}
