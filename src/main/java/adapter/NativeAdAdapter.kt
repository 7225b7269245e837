/*
 * Shows native ads inside a list. Each row inflates an ad layout, and binding hands the row's
 * container to the ad object. The ad object then draws itself using the theme item renderer from
 * NativeAdManager.
 */
package adapter

import app.ads.NativeAdManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import ads.nativead.NativeAdWidget
import tap.color.happy.paint.by.number.drawing.puzzle.R

class NativeAdAdapter() : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_theme_ads, parent, false)
        return NativeAdViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Any) {
        val holder = holder as NativeAdViewHolder
        // Items must be NativeAdWidget, and ThemeAdapter2 registers this binder for that class
        // only.
        val item = item as NativeAdWidget
        item.renderInto(holder.nativeAdContainer,
            NativeAdManager.themeItemRender
        )
    }

    inner class NativeAdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder, and the same container is reused each time the row is
         * rebound.
         */
        val nativeAdContainer = itemView.findViewById<ViewGroup>(R.id.layout_ad_container)
    }
}
