/*
 * Shows daily items in a refreshable list. load(false) fetches the week ending tonight and
 * replaces the list, while load(true) fetches the week before pageEnd and appends it. Each load
 * runs in the view model's scope, then moves pageEnd one week back and tells the refresh layout
 * which gesture finished. openWork, shared with My Work, routes a tapped picture through the ad
 * unlock.
 */
package app.main.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.DailyAdapter
import app.databinding.RefreshRecyclerBinding
import app.feed.DailyItem
import app.paint.service.PaintResourceService
import app.paint.service.PaintService
import app.ui.actions.PaintPathActivityBase
import app.ui.base.BaseBindingFragment
import app.unlock.unlockWithAd
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.ui.core.finish.PaintFinishActivity
import com.drakeet.multitype.MultiTypeAdapter
import kotlinx.coroutines.launch
import tap.color.happy.paint.by.number.drawing.puzzle.R
import viewmodel3.AppViewModel
import java.util.Calendar

/**
 * The Daily tab: the daily pictures one row a day, newest day first, a week a page back from the
 * end of today. Pulling refreshes from today; reaching the end loads the week before, until a
 * week without pictures.
 */
class DailyListFragment : BaseBindingFragment<RefreshRecyclerBinding, AppViewModel>() {

    companion object {
        const val DAYS_PER_PAGE = 7
    }

    val days = ArrayList<Any>()
    /**
     * The adapter wraps days itself, so loads change that list and then notify.
     */
    val adapter = MultiTypeAdapter(days).apply {
        // Today's daily picture, once painted, earns the daily reward on its finish screen.
        register(DailyItem::class.java, DailyAdapter { openWork(this@DailyListFragment, it.apply { isTodayPaint = isNew() }, "daily") })
    }

    // The end of the next week to load: just before the start of the last one loaded.
    private var pageEnd = 0L

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) =
        R.layout.fragment_main_daily

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.refreshLayout.setOnRefreshListener { load(false) }
        binding.refreshLayout.setOnLoadMoreListener { load(true) }
        load(false)
    }

    private fun load(more: Boolean) {
        // A refresh starts from 23:59:59.999 today in the device's time zone; a load-more
        // continues from pageEnd.
        val end = if (more) pageEnd else Calendar.getInstance().run {
            set(Calendar.HOUR_OF_DAY, 23); set(Calendar.MINUTE, 59); set(Calendar.SECOND, 59); set(Calendar.MILLISECOND, 999)
            timeInMillis
        }
        // viewModelScope runs on the main thread, so days and the views are changed there.
        viewModel.viewModelScope.launch {
            // A null result is treated as an empty week.
            val page = PaintResourceService.queryDailyItems(end, DAYS_PER_PAGE).orEmpty()
            // From 23:59:59.999 today the next end is 23:59:59.998 seven days earlier, the day
            // before the week just loaded; it moves back even when the page was empty.
            pageEnd = end - DAYS_PER_PAGE * 86_400_000L - 1
            if (!more) days.clear()
            days.addAll(page)
            adapter.notifyDataSetChanged()
            // A refresh always ends as a refresh, even when empty; an empty load-more stops
            // further loading.
            when {
                !more -> binding.refreshLayout.finishRefresh()
                page.isEmpty() -> binding.refreshLayout.finishLoadMoreWithNoMoreData()
                else -> binding.refreshLayout.finishLoadMore()
            }
        }
    }
}

/**
 * A tapped picture of the Daily or My Work tab, through the unlock as in the library: a finished
 * one opens its finish screen, a free or unlocked one the painter, and one unlocked by the reward
 * is unlocked first.
 */
fun openWork(fragment: Fragment, item: PaintWorkItem, from: String) {
    // Inside the callback each branch runs only while the fragment is still added, since
    // requireContext throws once it is detached; a failed unlock does nothing.
    fragment.requireContext().unlockWithAd(item) { clickType, success ->
        when {
            !success || !fragment.isAdded -> {}
            item.isFinished -> PaintFinishActivity.start(fragment.requireContext(), item, false)
            clickType == 0 -> PaintPathActivityBase.LAUNCHER.start(fragment.requireContext(), item, from, false)
            else -> PaintService.unlockResourceItem(item) {
                if (it != null && fragment.isAdded) {
                    PaintPathActivityBase.LAUNCHER.start(fragment.requireContext(), item, from + "_ad", true)
                }
            }
        }
    }
}
