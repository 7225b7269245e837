/*
 * Binds the banner row for a multitype list. Each bind wraps the item's categories as CATEGORY
 * slides, gives the banner a fresh pager adapter and replaces its click listener. A tapped slide's
 * data is cast back to CategoryWorkResource to start that category's screen.
 */
package app.main.tabs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import banner.BannerPagerAdapter
import banner.BannerType
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.ui.content.CategoryActivity
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import me.drakeet.multitype.ItemViewBinder
import tap.color.happy.paint.by.number.drawing.puzzle.R
import banner.BannerItem as BannerSlide

/**
 * The Categories tab's top row: a turning banner of the categories that have one; a slide opens
 * its category.
 */
class BannerAdapter : ItemViewBinder<BannerItem, BannerAdapter.BannerRowHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BannerRowHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself; the cast
        // requires the layout's root to be a ViewGroup.
        return BannerRowHolder(inflater.inflate(R.layout.widget_main_banner, parent, false) as ViewGroup)
    }

    override fun onBindViewHolder(holder: BannerRowHolder, item: BannerItem) {
        val slides = item.categories.map { BannerSlide(BannerType.CATEGORY, it) }
        holder.banner.setAdapter(BannerPagerAdapter(slides))
        holder.banner.setOnBannerListener(OnBannerListener<BannerSlide> { slide, _ ->
            CategoryActivity.start(holder.itemView.context, slide.data as CategoryWorkResource)
        })
    }

    class BannerRowHolder(itemView: ViewGroup) : RecyclerView.ViewHolder(itemView) {
        @Suppress("UNCHECKED_CAST")
        val banner = itemView.findViewById<Banner<BannerSlide, BannerPagerAdapter>>(R.id.banner_main)
    }
}
