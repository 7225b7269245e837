/*
 * Turns ad entries of a multitype list into rows: the binder inflates the explore ad layout for
 * each new holder, and the holder configures its native ad container once, when it is created,
 * rather than on every bind.
 */
package app.main.tabs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import me.drakeet.multitype.ItemViewBinder
import com.calvofen.by.number.ui.view.NativeAdContainerView
import tap.color.happy.paint.by.number.drawing.puzzle.R

class AdDelegate : ItemViewBinder<Any, RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_explore_ads, parent, false)
        return AdViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Any
    ) {
        val adHolder = holder as AdViewHolder
        val adItem = item as AdItem
    }

    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        init {
            // Set in init, so a recycled holder keeps the ad type it was given when first
            // inflated.
            view.findViewById<NativeAdContainerView>(R.id.layout_ad_container)
                .setAdsType(2)
        }
    }
}
