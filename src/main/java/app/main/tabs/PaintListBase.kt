/*
 * Shows one feed category as a two-column staggered grid with pull-to-refresh and load-more. The
 * category comes from the fragment arguments. The view model's feed stream for that category
 * delivers pages, which updateData appends or swaps in, and the refresh and load-more listeners
 * ask the view model for the newest or next page. EventBus events patch single rows when a record
 * changes and redraw all rows on a VIP state change. onResume triggers a refresh on first show or
 * when the last refresh was on another day, and drag events log each picture once as shown.
 */
package app.main.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import app.paint.service.TimeUtils
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.lifecycle.Observer
import app.analytics.AnalyticsLogger
import app.databinding.RefreshListBaseBinding
import app.ui.base.BaseBindingFragment
import app.unlock.unlockWithAd
import billing2.BillVipStateEvent
import com.calvofen.by.number.data.model.Feed
import com.calvofen.by.number.data.model.PaintRecord
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintCollectedChangeEvent
import com.calvofen.by.number.event.PaintRecordChangeEvent
import log.DebugLog
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import prefs.Pref
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ui.feed.PaintListAdapter
import ui.feed.ListItem as PaintListItem
import app.util2.ViewUtils
import viewmodel2.FeedViewModel
import java.text.SimpleDateFormat
import java.util.Date

class PaintListBase : BaseBindingFragment<RefreshListBaseBinding, FeedViewModel>() {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**list数据*/
    val listItems = ArrayList<PaintListItem>()

    /**list适配器*/
    val feedAdapter = PaintListAdapter(listItems)
    /**
     * False until the first refresh runs; onResume uses it to auto-refresh a page that has never
     * loaded.
     */
    private var initialized = false

    /**
     * 列表类型
     */
    lateinit var category: Feed

    override fun enableOptionsMenu() {
        setHasOptionsMenu(true)
        // Reads category, so initArguments must have set it; otherwise the lateinit access throws.
        // Each page arrives as (isLoadMore, pictures); ResultCallback, the merged lambda host that
        // held this observer, implements Firebase internals and stays out of the build.
        viewModel.getFeedItems(category.feedId).observe(this, Observer { updateData(it.first, it.second) })
    }

    /**
     * The key includes the feed id, so each category keeps its own last-refresh time; it is lazy
     * because category is set only in initArguments. The default 0 makes a never-refreshed feed
     * read as an old day.
     */
    private val refreshTimePreference by lazy { Pref("pref_feed_refresh_time_" + category.feedId, 0L) }

    //用于统计
    private val shownItemIds = HashSet<String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintRecordChangeEvent(event: PaintRecordChangeEvent) {
        updateRecord(event.record)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintCollectedChangeEvent(event: PaintCollectedChangeEvent) {
        updateRecord(event.record)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleBillVipStateChangeEvent(event: BillVipStateEvent) {
        // A VIP change is not tied to one item, so the whole adapter is invalidated.
        feedAdapter.notifyDataSetChanged()
    }

    override fun initArguments() {
        val category1 = arguments?.getSerializable("extra_category") as Feed?
        DebugLog.d("FeedListFragmentTAG", "initParam, category = $category1")
        // Without a category the fragment cannot load anything, so the host activity is closed;
        // category then stays unset and any later read of it throws.
        if (category1 == null) {
            activity?.finish()
            return
        }

        category = category1
    }

    fun updateRecord(record: PaintRecord) {
        // Matches by itemId; the first matching row wins if an id appears twice.
        var item = listItems.firstOrNull {
            val data1 = it.data
            data1 is PaintWorkItem && data1.itemId == record.itemId
        }

        val data = item?.data
        if (data !is PaintWorkItem) {
            return
        }

        data.updateWithPaintRecord(record)

        val index = listItems.indexOf(item)

        feedAdapter.notifyItemChanged(index)
    }

    override fun initData() {
        binding.refreshLayout.setEnableRefresh(true)
        binding.refreshLayout.setEnableLoadMore(true)
        binding.refreshLayout.setEnableAutoLoadMore(true)
        // A refresh marks the page loaded and stamps the day before it asks for the feed's newest
        // page (AppOpenCallback's refresh branch; that merged lambda host stays out of the build).
        binding.refreshLayout.setOnRefreshListener {
            initialized = true
            // Stamping now makes onResume skip auto-refresh until the calendar day changes.
            refreshTimePreference.value = System.currentTimeMillis()
            viewModel.loadFeed(category.feedId, false)
        }
        binding.refreshLayout.setOnLoadMoreListener { viewModel.loadFeed(category.feedId, true) }
        val strate = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.layoutManager = strate
        binding.recyclerView.itemAnimator = null;//取消默认动画
        // 设置点击事件
        feedAdapter.onItemClickListener = { listItem ->
            AnalyticsLogger.logEvent(
                "paint_library_item_click",
                "category_id",
                category.feedId
            )
            "onPaintItemClick  -->  listItem = $listItem"
            val item = listItem.data
            if (item is PaintWorkItem) {
                AnalyticsLogger.logEvent("paint_resource_click", "from", "library", "category_id", category.feedId)
                // LibraryClickHandler is passed as the callback; it routes by click type and
                // success flag.
                requireContext().unlockWithAd(item, LibraryClickHandler(item, this, listItem));
            }
        }

        binding.recyclerView.adapter = feedAdapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    val layoutManager = recyclerView.layoutManager
                    if (layoutManager is StaggeredGridLayoutManager) {
                        // Span arrays can hold negative positions when a span has no fully visible
                        // item, so those are dropped; with nothing visible, first stays -1 and the
                        // block below is skipped.
                        val first = layoutManager.findFirstCompletelyVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: -1
                        val last = layoutManager.findLastCompletelyVisibleItemPositions(null).maxOrNull() ?: -1
                        // Guards subList against positions beyond the current list size.
                        if (first >= 0 && last < listItems.size) {
                            val subList = listItems.subList(first, last)
                            for (listItem in subList) {
                                val data = listItem.data
                                if (data is PaintWorkItem) {
                                    // shownItemIds lives as long as the fragment, so an id is
                                    // logged at most once per fragment instance, even across
                                    // refreshes.
                                    if (!shownItemIds.contains(data.itemId)) {
                                        AnalyticsLogger.logEvent(
                                            "paint_show",
                                            "id", data.itemId,
                                            "type", data.resType.toString(),
                                            "data_source", data.dataSource.toString(),
                                            "tag", data.resTag.toString(),
                                            "category_id", category.feedId
                                        )
                                        shownItemIds.add(data.itemId)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }


    /**
     * Stops the spinner of the load that answered, then puts the page's pictures at the end for a
     * load-more or in place of the listed ones for a refresh (the newest page again); an empty
     * page changes nothing.
     */
    private fun updateData(isLoadMore: Boolean, list: List<PaintWorkItem>?) {
        // Stopped before the empty check, so the spinner ends even when a page brings nothing.
        if (isLoadMore) binding.refreshLayout.finishLoadMore() else binding.refreshLayout.finishRefresh()
        if (list.isNullOrEmpty()) return
        DebugLog.d("FeedListFragmentTAG", "updateData, category = ${category.feedId}, isLoadMore = $isLoadMore")
        // Example: oriLayout 1 becomes view type 2; 0 or any other value becomes view type 1.
        val newItems = list.map { PaintListItem(if (it.oriLayout == 1) 2 else 1, it) }
        if (isLoadMore) {
            val start = listItems.size
            listItems.addAll(newItems)
            // start is the old size: with 20 rows and a page of 10, rows 20 to 29 are announced as
            // inserted.
            feedAdapter.notifyItemRangeInserted(start, newItems.size)
        } else {
            listItems.clear()
            listItems.addAll(newItems)
            feedAdapter.notifyDataSetChanged()
        }
    }

    override fun initImmersionBar() {
    }

    override fun getLayoutId(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): Int {
        return R.layout.fragment_feed_content_list
    }

    override fun onResume() {
        super.onResume()

        val refreshTime = refreshTimePreference.value
        val currentTime = System.currentTimeMillis()
        val format = SimpleDateFormat("yyyy-MM-dd", ViewUtils.getLocale())
        // The stored time is formatted as a yyyy-MM-dd string in the app locale, and
        // TimeUtils.isSameDay compares it with now; a different day means refresh.
        val refresh = !TimeUtils.isSameDay(currentTime, format, format.format(Date(refreshTime)))

        // autoRefresh fires the refresh listener, which sets initialized and the time stamp, so a
        // second resume on the same day does nothing.
        if (!initialized || refresh) {
            binding.refreshLayout.autoRefresh()
        }
    }
}
