/*
 * Callback that merges loaded banners into the widget's list and refreshes its adapter.
 */
package banner

import com.calvofen.by.number.ui.banner.MainBannerWidget

class BannerListUpdater(private val widget: MainBannerWidget) : (List<BannerItem>) -> Unit {
    override fun invoke(datas: List<BannerItem>) {
        if (datas.isNotEmpty()) {
            widget.banners.addAll(datas)
            // Shuffles the existing entries too, so the whole order changes.
            widget.banners.shuffle()
            widget.bannerAdapter.notifyDataSetChanged()
        }
    }
}
