/*
 * Lists one My Work filter in a two-column staggered grid. initArguments reads the feed, initData
 * wires the list and observes the view model's paintItems, and showItems filters each emission by
 * feed and swaps between the list and the empty note. The two event handlers ask the view model
 * for the records again, so the list follows painting and collecting.
 */
package app.main.tabs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.EmptyStateBaseBinding
import app.ui.base.BaseBindingFragment
import com.calvofen.by.number.data.model.PaintWorkItem
import com.calvofen.by.number.event.PaintCollectedChangeEvent
import com.calvofen.by.number.event.PaintRecordChangeEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import tap.color.happy.paint.by.number.drawing.puzzle.R
import ui.feed.PaintListAdapter
import ui.feed.ListItem as PaintListItem
import viewmodel2.PaintListViewModel

/**
 * One My Work page: the user's pictures in progress, finished or collected ([feed]), from the
 * paint records. With none, the empty note shows, and tapping it goes to the library; a record
 * change (painting, collecting) reloads the page.
 */
class LibraryListFragment : BaseBindingFragment<EmptyStateBaseBinding, PaintListViewModel>() {

    lateinit var feed: FeedType
    val listItems = ArrayList<PaintListItem>()
    val adapter = PaintListAdapter(listItems)

    override fun initArguments() {
        // A missing argument makes this cast throw; feed must be set before paintItems first
        // emits, because showItems reads it.
        feed = arguments?.getSerializable("extra_feed") as FeedType
    }

    override fun getLayoutId(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?) =
        R.layout.fragment_paint_list

    override fun initData() {
        binding.recyclerView.layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
        binding.recyclerView.adapter = adapter
        binding.contentLayout.setOnClickListener(PaintClickListener(this, 0))
        adapter.onItemClickListener = { listItem ->
            (listItem.data as? PaintWorkItem)?.let { openWork(this, it, "my_work") }
        }
        // Observed with the view's lifecycle, so emissions stop reaching a destroyed view.
        viewModel.paintItems.observe(viewLifecycleOwner, Observer { showItems(it) })
        viewModel.getLocalPaintData()
    }

    private fun showItems(items: List<PaintWorkItem>) {
        val shown = items.filter {
            when (feed) {
                // A picture with no progress yet is not listed as in progress.
                FeedType.IN_PROGRESS -> it.finishPercent > 0f && !it.isFinished
                FeedType.FINISHED -> it.isFinished
                FeedType.COLLECT -> it.isCollect
            }
        }
        listItems.clear()
        // The row type follows oriLayout: 1 gives row type 2, and any other value gives 1.
        listItems.addAll(shown.map { PaintListItem(if (it.oriLayout == 1) 2 else 1, it) })
        adapter.notifyDataSetChanged()
        // The empty note and the list are never shown together.
        binding.contentLayout.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (shown.isEmpty()) View.GONE else View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintRecordChangeEvent(event: PaintRecordChangeEvent) {
        viewModel.getLocalPaintData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handlePaintCollectedChangeEvent(event: PaintCollectedChangeEvent) {
        viewModel.getLocalPaintData()
    }
}
