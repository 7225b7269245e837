/*
 * Adapter that maps each banner's type to a layout and holder. The item view type is the enum
 * ordinal, and onCreateHolder inflates the view that matches it.
 */
package banner

import android.view.LayoutInflater
import android.view.ViewGroup

import com.youth.banner.adapter.BannerAdapter

import tap.color.happy.paint.by.number.drawing.puzzle.R

class BannerPagerAdapter(data: List<BannerItem>) :
    BannerAdapter<BannerItem, BannerViewHolder>(data) {

    override fun getItemViewType(position: Int): Int {
        // Ordinal equals value here because BannerType declares 0 to 3 in order. For example,
        // CATEGORY gives 1 and matches BannerType.CATEGORY.value below.
        return mDatas[getRealPosition(position)].type.ordinal
    }

    override fun onBindView(holder: BannerViewHolder, data: BannerItem, position: Int, size: Int) {
        holder.bind(mDatas[position])
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        return when (viewType) {
            BannerType.CATEGORY.value -> {
                val binding = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_banner_category, parent, false)
                // Each holder looks up its own child views from the inflated layout.
                CategoryBannerViewHolder(binding)
            }
            BannerType.DAILY_PAINT.value -> {
                val binding = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_banner_daily_paint, parent, false)
                DailyPaintBannerViewHolder(binding)
            }
            BannerType.ADS.value -> {
                val binding = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_banner_ads, parent, false)
                AdsBannerViewHolder(binding)
            }
            else -> {
                val binding = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_banner_image, parent, false)
                BillGoldBannerViewHolder(binding)
            }
        }
    }
}
