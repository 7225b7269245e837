/*
 * Hosts a header banner and a tab strip over a pager of feeds read from FeedStore. updateFeedTabs
 * rebuilds the tabs and the pager's feedList, sorted by index. It finds the selected feed again by
 * feedId and moves the tabs to it. It runs at init and on each FeedsChangedEvent. The tab listener
 * stores the selection that updateFeedTabs later uses to keep the position. updateFeedTabs reads
 * pagerAdapter, so setupViews must assign it first, or the lateinit access throws.
 */
package app.main.tabs

import app.analytics.AnalyticsLogger
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.base.BaseBindingFragment
import colortrack.ColorTrackTabItem
import banner.BannerItem
import banner.BannerType
import com.calvofen.by.number.data.model.CategoryWorkResource
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.banner.MainBannerWidget
import com.calvofen.by.number.ui.content.CategoryActivity
import com.youth.banner.listener.OnBannerListener
import com.google.android.material.tabs.TabLayout
import com.norroro.app.libwidgets.WidgetFragment
import viewmodel3.AppViewModel
import app.databinding.CategoryPagerBindingBase
import event.FeedsChangedEvent
import feededit.FeedEditDialog
import log.DebugLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import ui.feed.FeedPagerAdapter
import app.paint.service.FeedStore
import tap.color.happy.paint.by.number.drawing.puzzle.R

class LibraryFragment : BaseBindingFragment<CategoryPagerBindingBase, AppViewModel>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Assigned only in setupViews.
     */
    lateinit var pagerAdapter: FeedPagerAdapter

    var selectedIndex: Int = 0
    /**
     * Stays null until the listener sees a selection. updateFeedTabs treats null as the first
     * fill.
     */
    var selectedTab: TabLayout.Tab? = null

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleFeedUpdateEvent(event: FeedsChangedEvent) {
        updateFeedTabs()
    }

    override fun onInitialize() {
        setHasOptionsMenu(true)
        updateFeedTabs()
    }

    override fun setupViews() {
        val widgetFragment = WidgetFragment()
        widgetFragment.attach(null, this, binding.rootLayout, context)
        // First access to bannerWidget creates it through the lazy delegate, and it is bound into
        // layout_header.
        widgetFragment.bindWidget(R.id.layout_header, bannerWidget)
        // A daily slide opens its picture as the Daily tab does (a locked one after the video), a
        // category slide its category as the Categories tab's banner does.
        bannerWidget.binding.banner.setOnBannerListener(OnBannerListener<BannerItem> { slide, _ ->
            if (slide.type == BannerType.DAILY_PAINT) openWork(this, slide.data as PaintWorkItem, "banner")
            else CategoryActivity.start(requireContext(), slide.data as CategoryWorkResource)
        })
        binding.menuButton.setOnClickListener {
            // Shown on the activity's fragment manager under the tag "feed_edit".
            FeedEditDialog().show(requireActivity().supportFragmentManager, "feed_edit")
        }
        pagerAdapter = FeedPagerAdapter(childFragmentManager)
        binding.viewPager.adapter = pagerAdapter
        // Links tab positions to pager pages, so each tab shows the feed at the same index in
        // feedList.
        binding.categoryTabs.setupWithViewPager(binding.viewPager)
        binding.categoryTabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabUnselected(tab: TabLayout.Tab) {}

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                // Logs the feed id of the page at the tab's position.
                val feedId = pagerAdapter.getFeed(tab.position).feedId
                AnalyticsLogger.logEvent("paint_library_category_changed", "category_id", feedId)
                selectedTab = tab
                selectedIndex = tab.position
                // selectedFeed holds the feed object, not just its position, so updateFeedTabs can
                // find it again after the list is reordered.
                pagerAdapter.selectedFeed = pagerAdapter.feedList[selectedIndex]
            }
        })
    }

    fun updateFeedTabs() {
        val feedData = FeedStore.getFeedData()
        // Tabs and pager pages both use this sorted order, so tab i and page i show the same feed.
        val feeds = feedData.feeds.sortedBy { it.index }
        DebugLog.log("PaintLibraryFragment", "updateFeedData, feedData = $feedData")
        binding.categoryTabs.setTrackTabItems(feeds.map {
            ColorTrackTabItem(it.title, it.iconResId)
        })
        // Read before the pager changes, because only the tab listener sets selectedTab.
        val firstInitial = selectedTab == null
        pagerAdapter.apply {
            this.feedList.clear()
            this.feedList.addAll(feeds)
            val currentFeed = selectedFeed
            if (currentFeed != null) {
                // Update selected feed
                selectedFeed = this.feedList.find {
                    TextUtils.equals(it.feedId, currentFeed.feedId)
                }
            }
            notifyDataSetChanged()
        }
        val index = if (firstInitial) {
            // A seasonal name match starts on the second tab
            if (TextUtils.equals("halloween", "tap_color")
                || TextUtils.equals("christmas", "tap_color")
                || TextUtils.equals("butterfly", "tap_color")
            ) {
                1
            } else {
                // Otherwise the first fill starts on the feed with id "recommend". indexOfFirst
                // gives -1 when there is none.
                feeds.indexOfFirst {
                    it.feedId == "recommend"
                }
            }
        } else {
            // Later refreshes return to the selected feed's new position. This is -1 when
            // selectedFeed is null or no longer listed.
            val feed = pagerAdapter.feedList.indexOf(pagerAdapter.selectedFeed)
            feed
        }
        binding.categoryTabs.currentItem = index
    }

    val bannerWidget by lazy { MainBannerWidget() }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // The hidden state is forwarded only while the banner widget is active.
        if (bannerWidget.active) {
            bannerWidget.onParentStateChanged(hidden)
        }
    }

    override fun release() {}

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_main_library
    }

}
