/*
 * Fills a banner view with items loaded in the view model's scope, and starts, stops and frees the
 * banner along with its host.
 */
package com.calvofen.by.number.ui.banner

import androidx.lifecycle.viewModelScope
import app.databinding.BannerBaseBinding
import banner.BannerDataLoader
import banner.BannerItem
import banner.BannerListUpdater
import banner.BannerPagerAdapter
import banner.BannerViewModel
import com.norroro.app.libcommon.ui.base.view.BaseWidget
import kotlinx.coroutines.launch
import tap.color.happy.paint.by.number.drawing.puzzle.R

/**
 * The library tab's header: a turning banner of one daily picture and one category, which
 * BannerDataLoader picks and BannerListUpdater adds once the widget is bound by WidgetFragment.
 */
class MainBannerWidget : BaseWidget<BannerBaseBinding, BannerViewModel>() {

    /**
     * The adapter holds this very list, so items must be added here rather than to a new list.
     */
    val banners = ArrayList<BannerItem>()
    val bannerAdapter = BannerPagerAdapter(banners)

    override fun getLayoutId() = R.layout.widget_main_banner

    override fun onViewModelReady() {
        binding.banner.setAdapter(bannerAdapter)
        // Loading runs in viewModelScope, so it is cancelled when the view model is cleared. It
        // starts only after the adapter is set.
        viewModel.viewModelScope.launch {
            BannerDataLoader(BannerListUpdater(this@MainBannerWidget)).load()
        }
    }

    // The banner turns only while the library tab is shown.
    override fun onParentStateChanged(hidden: Boolean) {
        if (hidden) binding.banner.stop() else binding.banner.start()
    }

    override fun onDestroy() {
        // The banner is destroyed before the base class tears down the widget.
        binding.banner.destroy()
        super.onDestroy()
    }
}
