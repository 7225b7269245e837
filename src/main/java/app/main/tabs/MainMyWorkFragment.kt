/*
 * Hosts the My Work pager with three tabs: in progress, finished and collected. initData creates
 * the pager adapter, binds it to the view pager and ties the tab strip to it. enableOptionsMenu
 * then fills the adapter with the three feed types; the adapter is lateinit, so that fill must
 * come after initData or the access throws. Tab titles and the category change event both read the
 * adapter's feed list at the tab's position.
 */
package app.main.tabs

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.analytics.AnalyticsLogger
import app.databinding.MainTabsBindingBase
import app.ui.base.BaseBindingFragment
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ui.feed.FeedStateAdapter
import viewmodel3.AppViewModel

class MainMyWorkFragment : BaseBindingFragment<MainTabsBindingBase, AppViewModel>() {
    companion object {
        const val DEFAULT_TAB = 0
    }

    lateinit var pagerAdapter: FeedStateAdapter

    @SuppressLint("NotifyDataSetChanged")
    override fun enableOptionsMenu() {
        setHasOptionsMenu(true)
        val categories = listOf(
            FeedType.IN_PROGRESS,
            FeedType.FINISHED,
            FeedType.COLLECT
        )
        // Clearing before adding keeps exactly three entries if this runs more than once, and
        // notifyDataSetChanged makes the pager and mediator rebuild pages and tabs.
        pagerAdapter!!.feedList.clear()
        pagerAdapter!!.feedList.addAll(categories)
        pagerAdapter!!.notifyDataSetChanged()
    }

    override fun initData() {
        pagerAdapter = FeedStateAdapter(this)
        val viewPager = binding.viewPager
        viewPager.adapter = pagerAdapter
        // Each tab is titled after its page's feed (RegistrationTokenContinuation, the merged lambda
        // host that held this, implements Firebase internals and stays out of the build).
        TabLayoutMediator(binding.tabLayout, viewPager) { tab, position ->
            tab.setText(
                when (pagerAdapter.feedList[position]) {
                    FeedType.IN_PROGRESS -> R.string.my_work_in_progress
                    FeedType.FINISHED -> R.string.my_work_finished
                    FeedType.COLLECT -> R.string.my_work_collect
                }
            )
        }.attach()
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }

            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Looks up the feed by tab position, which works because the mediator builds one
                // tab per adapter position from the same list.
                var feed = pagerAdapter.feedList[tab!!.position]
                AnalyticsLogger.logEvent(
                    "paint_library_category_changed",
                    "category_id",
                    feed.key
                )
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }
        })
    }

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_main_my_work
    }

    override fun initImmersionBar() {
    }
}
