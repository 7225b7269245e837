/*
 * A bottom sheet that lists the non-fixed feeds, sorted by index, in a four-column grid that can
 * be reordered by dragging. Its feeds list is the same object the adapter holds and that
 * SaveSelectedCategoryListener reads on close, so a drag changes what gets saved. initData uses
 * the lateinit adapter, so initView has to have run first or the access throws.
 */
package feededit

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import app.ui.base.BaseBottomSheetFragment
import com.calvofen.by.number.data.model.Feed
import app.databinding.BottomSheetBindingBase
import app.ui.spacing.SpacingItemDecoration
import dragdrop.DragItemTouchCallback
import app.paint.service.FeedStore
import tap.color.happy.paint.by.number.drawing.puzzle.R
import app.util2.ViewUtils
import viewmodel3.AppViewModel
import java.util.Comparator

class FeedEditDialog : BaseBottomSheetFragment<BottomSheetBindingBase, AppViewModel>() {
    override fun getLayoutId() = R.layout.sheet_feed_category_edit
    val feeds = ArrayList<Feed>()
    lateinit var adapter : FeedEditAdapter;

    companion object {
        const val mode = 0
    }

    class FeedIndexComparator : Comparator<Feed> {
        override fun compare(cateOne: Feed, cateTwo: Feed): Int {
            // Orders feeds by ascending index; compareValues treats a null index as smaller than
            // any value.
            return compareValues(cateOne.index, cateTwo.index)
        }
    }

    override fun initData() {
        val testOne = FeedStore.getFeedData().feeds.sortedWith(
            FeedIndexComparator()
        )
        val listOne: ArrayList<Feed> = ArrayList<Feed>()

        for (category in testOne) {
            // Fixed feeds are left out of the editable grid; the save step places them ahead of
            // these by offsetting the indexes.
            if (!category.fixed) {
                listOne.add(category)
            }
        }

        var listTwo = testOne.size
        var listThree = listOne.size

        // Clearing and refilling keeps the same list instance, so the adapter and the close
        // listener still see it.
        feeds.clear()
        feeds.addAll(listOne)
        adapter.notifyDataSetChanged()
    }

    override fun initView() {
        // With cancelling turned off, back and outside taps do not dismiss the sheet, and the
        // close button is left as the way out.
        setCancelable(false)
        binding.closeButton.setOnClickListener(SaveSelectedCategoryListener(this))
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        ItemTouchHelper(DragItemTouchCallback()).attachToRecyclerView(binding.recyclerView)
        adapter = FeedEditAdapter(feeds)
        binding.recyclerView.adapter = adapter

        // Spacing between items
        val spacing = ViewUtils.dpToPx(4.0f)
        binding.recyclerView.addItemDecoration(
            SpacingItemDecoration(spacing, spacing, spacing, spacing)
        )
    }
}
